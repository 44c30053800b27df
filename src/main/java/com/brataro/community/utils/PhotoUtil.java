/*
 * Launches the camera or a single-photo picker and then, in onResult, turns the chosen image into
 * a cropped file with a caller-given aspect ratio. A camera shot is written to a new file in
 * FileUtil.PIC, compressed with Luban and then cropped; a picked photo is cropped directly. Both
 * paths write the crop into a new time-stamped file under FileUtil.IMG. The static paths carry
 * state from launch to result, so onResult must be called from the same activity's
 * onActivityResult with the request codes defined here.
 */
package com.brataro.community.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.widget.Toast;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.brataro.community.photo.activity.ChoosePicActivity;
import com.brataro.community.view.CustomProgress;

import java.io.File;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnCompressListener;

/**
 * 首先需要了解3个对象，
 * 系统相机对象：通过startActivityForResult回调返回
 * Luban图片压缩裁剪对象：onSucess回调返回
 * CropImage裁剪图片vo对象：如果需要最后存取最终裁剪后的图片，则需使用onActivityResult（）回调
 */

public class PhotoUtil {
    /**
     * photoPath is set by takePhoto and read back in onResult, since the camera writes the image
     * there; mFilePath is rebuilt as the crop destination on each result.
     */
    public static String photoPath, mFilePath;
    /**
     * Request codes that onResult switches on: 0 for the picker and 1 for the camera.
     */
    public static final int TAKE_PICTURE = 1, PHOTO_ZOOM = 0;

    /**
     * 调用系统相机
     */
    public static void takePhoto(Activity activity) {
        // The folder is created first so the camera app has a place to write the file.
        photoPath = FileUtil.PIC;
        File myFile = new File(photoPath);
        if (!myFile.exists()) {
            myFile.mkdirs();
        }
        // A millisecond time-stamp name gives each capture its own file.
        photoPath = photoPath + "/" + System.currentTimeMillis() + ".jpg";
        File file = new File(photoPath);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri;
        // 判断当前Android版本号，7.0以上通过FileProvider.getUriForFile获取Uri
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            uri = Uri.fromFile(file);
        } else {
            // The authority must match a FileProvider declared for the app, or getUriForFile
            // throws IllegalArgumentException.
            uri = FileProvider.getUriForFile(activity, "com.brataro.community.fileProvider", file);
        }
        // With EXTRA_OUTPUT set, the camera writes the full image to this file instead of
        // returning it in the result intent, which is why onResult reads photoPath.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        //返回消息给onActivityResult
        activity.startActivityForResult(intent, TAKE_PICTURE);
    }


    /**
     * 調用相冊
     */
    public static void choosePhoto(Activity activity) {
        // The picker replies with CHOOSESINGLEPHOTORESULT and a "uri" extra, which onResult reads.
        Intent i = new Intent(activity, ChoosePicActivity.class);
        // 单选
        i.putExtra("isSingle", true);
        activity.startActivityForResult(i, PHOTO_ZOOM);
    }


    /**
     * @param requestCode onActivityResult中的请求码
     * @param resultCode  onActivityResult中的返回码
     * @param data        onActivityResult中获取文件路径
     * @param w           裁减比例
     * @param h           裁减比例
     */
    public static void onResult(final Activity activity, int requestCode, int resultCode, Intent data, final int w, final int h) {
        switch (requestCode) {
            case PHOTO_ZOOM:
                // Only result code CHOOSESINGLEPHOTORESULT from the picker is handled. Any other code, including
                // cancel, does nothing.
                if (resultCode == ChoosePicActivity.CHOOSESINGLEPHOTORESULT) {
                    if (data != null) {
                        // The "uri" extra is used as a file path and turned into a file Uri.
                        String file = data.getExtras().getString("uri");
                        /**相册选取图片*/
                        File srcFile = new File(file);
                        Uri srcUri = Uri.fromFile(srcFile);
                        mFilePath = FileUtil.IMG;
                        File ff = new File(mFilePath);
                        if (!ff.exists()) {
                            ff.mkdirs();
                        }
                        mFilePath = mFilePath + "/" + System.currentTimeMillis() + ".jpg";
                        Uri dstUri = Uri.fromFile(new File(mFilePath));
                        // The crop screen is started on the caller's activity, and its result
                        // comes back through that activity's onActivityResult under CropImage's
                        // own request code, which this method does not handle.
                        CropImage.activity(srcUri)    //  设置源图片
                                .setAspectRatio(w, h)       //  设置宽高比例
                                .setCropShape(CropImageView.CropShape.RECTANGLE)
                                .setOutputUri(dstUri)
                                .setAllowFlipping(false)
                                .start(activity);
                    }
                }
                break;
            case TAKE_PICTURE: {
                if (resultCode == Activity.RESULT_OK) {
                    // Without a stored path there is no image to compress, so nothing happens.
                    if (!TextUtils.isEmpty(photoPath)) {
                        File f = new File(photoPath);
                        // Compression runs asynchronously: onStart fires first, then either
                        // onSuccess or onError.
                        Luban.compress(activity, f)
                                .putGear(3)      //  设定压缩档次
                                .launch(new OnCompressListener() {
                                    //  压缩开始前调用，可以在方法内启动 loading UI
                                    @Override
                                    public void onStart() {
                                        CustomProgress.show(activity, "压缩中...", true, null);
                                        // Resets mFilePath to the folder; onSuccess appends the
                                        // file name, so it relies on onStart having run first.
                                        mFilePath = FileUtil.IMG;
                                        File ff2 = new File(mFilePath);
                                        if (!ff2.exists()) {
                                            ff2.mkdirs();
                                        }
                                    }

                                    //  压缩成功后调用，返回压缩后的图片文件
                                    @Override
                                    public void onSuccess(File file) {
                                        if (CustomProgress.dialogIshowing()) {
                                            CustomProgress.hideProgress();
                                        }
                                        //裁剪图片
                                        Uri srcUri = Uri.fromFile(file);
                                        mFilePath = mFilePath + "/" + System.currentTimeMillis() + ".jpg";
                                        // The crop writes to a new time-stamped file, leaving the
                                        // compressed source unchanged.
                                        Uri dstUri = Uri.fromFile(new File(mFilePath));
                                        CropImage.activity(srcUri)    //  设置源图片
                                                .setAspectRatio(w, h)       //  设置宽高比例
                                                .setCropShape(CropImageView.CropShape.RECTANGLE)
                                                .setOutputUri(dstUri)
                                                .setAllowFlipping(false)
                                                .start(activity);
                                    }

                                    //  当压缩过程出现问题时调用
                                    @Override
                                    public void onError(Throwable e) {
                                        // On failure the progress dialog is closed and no crop
                                        // starts.
                                        if (CustomProgress.dialogIshowing()) {
                                            CustomProgress.hideProgress();
                                            Toast.makeText(activity, "获取图片失败", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                    }
                }
                break;
            }
        }

    }

}
