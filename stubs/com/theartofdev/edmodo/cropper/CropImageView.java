// Stand-in for Android-Image-Cropper's CropImageView (com.theartofdev.edmodo.cropper): only its CropShape enum is used by the app.
package com.theartofdev.edmodo.cropper;

/**
 * 只保留裁剪形状枚举；裁剪界面见 CropImageActivity。
 */
public final class CropImageView {

    /** OVAL 只影响预览的遮罩，输出仍是矩形 JPEG */
    public enum CropShape {
        RECTANGLE,
        OVAL
    }

    private CropImageView() {
    }
}
