/*
 * Queries MediaStore for every external image, newest modified first, and groups the rows into
 * ImageBucket objects by bucket id. getHelper hands out one shared instance. init must give that
 * instance a ContentResolver before getImagesBucketList is called, or the method returns an empty
 * list. Each call runs a new query and builds new buckets and items.
 */
package com.brataro.community.photo;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.brataro.community.photo.bean.ImageBucket;
import com.brataro.community.photo.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 从 MediaStore 读取本机图片，按所在相册分组，新图片在前
 */
public class AlbumHelper {

    /**
     * Created lazily in getHelper, whose class lock keeps two threads from making two instances.
     */
    private static AlbumHelper instance;
    private ContentResolver resolver;

    private AlbumHelper() {
    }

    public static synchronized AlbumHelper getHelper() {
        if (instance == null) {
            instance = new AlbumHelper();
        }
        return instance;
    }

    public void init(Context context) {
        resolver = context.getContentResolver();
    }

    /**
     * 每次调用都重新查询；没有权限或查询失败时返回空列表
     */
    public List<ImageBucket> getImagesBucketList() {
        List<ImageBucket> list = new ArrayList<>();
        if (resolver == null) {
            return list;
        }
        String[] columns = {
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.SIZE
        };
        // Insertion order keeps buckets in the order their first image appears, so the bucket
        // holding the newest image comes first. Example: rows a/1, b/2, a/3 give [a: 1, 3] then
        // [b: 2].
        Map<String, ImageBucket> buckets = new LinkedHashMap<>();
        Cursor cursor = null;
        try {
            cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                    MediaStore.Images.Media.DATE_MODIFIED + " DESC");
            if (cursor == null) {
                return list;
            }
            // getColumnIndex yields -1 for an absent column, and each read below then falls back
            // instead of throwing.
            int dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            int bucketIdIndex = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
            int bucketNameIndex = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            int sizeIndex = cursor.getColumnIndex(MediaStore.Images.Media.SIZE);
            while (cursor.moveToNext()) {
                String path = dataIndex < 0 ? null : cursor.getString(dataIndex);
                if (TextUtils.isEmpty(path)) {
                    continue;
                }
                String bucketId = bucketIdIndex < 0 ? null : cursor.getString(bucketIdIndex);
                String bucketName = bucketNameIndex < 0 ? null : cursor.getString(bucketNameIndex);
                // Without the bucket columns, the parent directory stands in: /sdcard/DCIM/x.jpg
                // gives the id /sdcard/DCIM and the name DCIM.
                if (bucketId == null) {
                    bucketId = new File(path).getParent();
                }
                if (bucketName == null) {
                    File parent = new File(path).getParentFile();
                    bucketName = parent == null ? "" : parent.getName();
                }
                ImageBucket bucket = buckets.get(bucketId);
                if (bucket == null) {
                    bucket = new ImageBucket();
                    bucket.bucketName = bucketName;
                    buckets.put(bucketId, bucket);
                }
                ImageItem item = new ImageItem();
                item.setImagePath(path);
                File file = new File(path);
                long size = sizeIndex < 0 ? file.length() : cursor.getLong(sizeIndex);
                // A file of size 0, or one that no longer exists, is still listed and counted but
                // marked as an error.
                item.setError(!file.exists() || size <= 0);
                bucket.imageList.add(item);
                bucket.count++;
            }
        } catch (RuntimeException e) {
            // 没有读取存储权限等情况
            return list;
        } finally {
            // This runs on every exit, including the early returns and the caught exception, so
            // the cursor is closed each time.
            if (cursor != null) {
                cursor.close();
            }
        }
        list.addAll(buckets.values());
        return list;
    }
}
