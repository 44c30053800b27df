/*
 * Pairs a title resource id with an image resource id; both are fixed at construction and have no
 * setters.
 */
package com.brataro.community.card;

/**
 * 卡片轮播的一页：标题文字资源（0 表示没有标题）和图片资源
 */
public class CardItem {

    private int titleResource;
    private int imageResource;

    /**
     * Arguments are stored as given, and any int is accepted.
     */
    public CardItem(int title, int image) {
        titleResource = title;
        imageResource = image;
    }

    public int getTitle() {
        return titleResource;
    }

    public int getImage() {
        return imageResource;
    }
}
