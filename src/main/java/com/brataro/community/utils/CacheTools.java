/*
 * Measures and empties the app's internal and external cache directories. Sizes are summed by
 * walking each tree recursively, then formatted as a two-decimal KB, MB or GB string. Clearing
 * walks the same trees and deletes files, then the folders they leave empty, but keeps the two
 * top-level cache directories.
 */
package com.brataro.community.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * 应用缓存（内部和外部 cache 目录，包括图片缓存）的大小与清除。
 */
public class CacheTools {

    /**
     * 缓存大小，如 "0KB"、"1.25MB"。
     */
    public static String getHttpCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        // getExternalCacheDir can return null when there is no external storage; getFolderSize
        // then counts that directory as 0.
        size += getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    /**
     * 清除缓存目录里的所有文件。
     */
    public static void clearAppCache(Context context) {
        deleteDirContent(context.getCacheDir());
        deleteDirContent(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        // listFiles gives null when a folder cannot be read, and such a folder adds nothing to the
        // size.
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    private static void deleteDirContent(File dir) {
        if (dir == null) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                deleteDirContent(f);
            }
            // A folder is deleted after its content, because File.delete fails on a non-empty
            // folder; any failed delete is ignored.
            f.delete();
        }
    }

    private static String getFormatSize(long size) {
        double kiloByte = size / 1024.0;
        // Under 1024 bytes gives "0KB". For 1310720 bytes: 1280 KB, then 1.25 MB, so the result is
        // "1.25MB".
        if (kiloByte < 1) {
            return "0KB";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return new BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(gigaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
