/*
 * Holds two working folders, PIC and IMG, under one root: the app's external files directory, or
 * the internal files directory when there is none. The root is read once, when the class loads,
 * from the application instance. The delete methods remove files inside these folders.
 */
package com.brataro.community.utils;

import android.content.Context;

import com.brataro.community.MyApplication;

import java.io.File;

/**
 * 图片的临时目录：PIC 放相机拍的原图，IMG 放压缩和裁剪后的图片。
 * 都在应用自己的外部文件目录下（没有外部存储时在内部 files 目录下）。
 */
public class FileUtil {

    public static String PIC = getRoot() + "/pic";

    public static String IMG = getRoot() + "/img";

    private static String getRoot() {
        Context context = MyApplication.getInstance();
        if (context == null) {
            // When the application instance is still null at class load, the JVM temp directory is
            // used as the root instead.
            return System.getProperty("java.io.tmpdir") + "/community";
        }
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }

    /**
     * 删除两个临时目录里的全部文件。
     */
    public static void deleteAllDir() {
        deleteFiles(new File(IMG));
        deleteFiles(new File(PIC));
    }

    /**
     * 删除 IMG 目录下名为 fileName 的文件。
     */
    public static void delFile(String fileName) {
        File file = new File(IMG, fileName);
        if (file.isFile()) {
            file.delete();
        }
    }

    /**
     * Only the content is removed, so IMG and PIC themselves stay; a folder that does not exist is
     * skipped because listFiles returns null.
     */
    private static void deleteFiles(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                deleteFiles(f);
            }
            f.delete();
        }
    }
}
