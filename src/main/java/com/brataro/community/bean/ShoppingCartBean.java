/*
 * Holds one cart row: store fields, goods fields kept as text, and four boolean flags, each with a
 * plain getter and setter.
 */
package com.brataro.community.bean;

/**
 * description 购物车实体类
 * parentId groups goods of one store under one header.
 */
public class ShoppingCartBean {

    /**
     * parentId is the only numeric field and defaults to 0 when a row never has it set.
     */
    long parentId;
    String parentName;
    String goodsUrl;
    String goodsId;
    String goodsName;
    String goodsStyle;
    String goodsSize;
    /**
     * goodsPrice and goodsNum are text, so a row total needs both parsed; for example price 2.50
     * with num 3 gives 7.50.
     */
    String goodsPrice;
    /**
     * goodsNum is text, so any step up or down needs it converted to a number and back.
     */
    String goodsNum;
    /**
     * goodsStatus and parentStatus are independent fields; setting one never changes the other, so
     * keeping the group flag in line with its rows is up to the caller.
     */
    boolean goodsStatus;
    boolean parentStatus;
    /**
     * Only addEnable has an initializer, true; every other flag starts false.
     */
    boolean addEnable = true;
    boolean reduceEnable;

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getGoodsUrl() {
        return goodsUrl;
    }

    public void setGoodsUrl(String goodsUrl) {
        this.goodsUrl = goodsUrl;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsStyle() {
        return goodsStyle;
    }

    public void setGoodsStyle(String goodsStyle) {
        this.goodsStyle = goodsStyle;
    }

    public String getGoodsSize() {
        return goodsSize;
    }

    public void setGoodsSize(String goodsSize) {
        this.goodsSize = goodsSize;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(String goodsNum) {
        this.goodsNum = goodsNum;
    }

    public boolean isGoodsStatus() {
        return goodsStatus;
    }

    public void setGoodsStatus(boolean goodsStatus) {
        this.goodsStatus = goodsStatus;
    }

    public boolean isParentStatus() {
        return parentStatus;
    }

    public void setParentStatus(boolean parentStatus) {
        this.parentStatus = parentStatus;
    }

    public boolean isAddEnable() {
        return addEnable;
    }

    public void setAddEnable(boolean addEnable) {
        this.addEnable = addEnable;
    }

    public boolean isReduceEnable() {
        return reduceEnable;
    }

    public void setReduceEnable(boolean reduceEnable) {
        this.reduceEnable = reduceEnable;
    }
}
