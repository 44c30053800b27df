/*
 * Holds one picture's file path plus two flags, error and selected; the grid adapters read and set
 * the selected flag. It is Serializable, so lists of items can be put into an Intent.
 */
package com.brataro.community.photo.bean;

import java.io.Serializable;

/**
 * 相册里的一张图片
 */
public class ImageItem implements Serializable {

    private String imagePath;
    /**
     * 文件不存在或为空
     */
    private boolean error;
    private boolean selected;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
