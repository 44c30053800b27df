/*
 * Holds a label text, an int index and an int image value, each with a plain getter and setter.
 */
package com.brataro.community.bean;

/**
 * description 分类按钮实体类
 * imgResouse is a drawable id.
 */
public class ViewPagerBean {

    String text;
    /**
     * index and imgResouse both default to 0 when never set.
     */
    int index;
    int imgResouse;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getImgResouse() {
        return imgResouse;
    }

    public void setImgResouse(int imgResouse) {
        this.imgResouse = imgResouse;
    }
}
