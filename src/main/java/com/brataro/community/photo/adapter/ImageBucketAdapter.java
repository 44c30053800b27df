/*
 * Shows one row per album in a list, loading the album's first image as its cover with Glide and
 * filling in the album name and photo count. A tap on the row is reported as a child click on
 * item_image_bucket_layout, so the host needs an OnItemChildClickListener and not an item click
 * listener.
 */
package com.brataro.community.photo.adapter;

import android.widget.ImageView;

import com.brataro.community.R;
import com.brataro.community.photo.bean.ImageBucket;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.File;
import java.util.List;

/**
 * 相册列表：封面为相册第一张图片，整行点击走 OnItemChildClickListener
 */
public class ImageBucketAdapter extends BaseQuickAdapter<ImageBucket, BaseViewHolder> {

    public ImageBucketAdapter(List<ImageBucket> data) {
        super(R.layout.item_image_bucket, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageBucket item) {
        ImageView cover = helper.getView(R.id.item_image_bucket_iv);
        // An album whose image list is null or empty gets the empty-picture drawable and no Glide
        // request.
        if (item.imageList != null && !item.imageList.isEmpty()) {
            Glide.with(mContext).load(new File(item.imageList.get(0).getImagePath()))
                    .centerCrop()
                    .placeholder(R.color.image_gray)
                    .error(R.drawable.ic_empty_picture)
                    .into(cover);
        } else {
            cover.setImageResource(R.drawable.ic_empty_picture);
        }
        // The shown count is the bucket's own count field; it is not taken from imageList.size()
        // here.
        helper.setText(R.id.item_image_bucket_name, item.bucketName)
                .setText(R.id.item_image_bucket_count, item.count + "张")
                .addOnClickListener(R.id.item_image_bucket_layout);
    }
}
