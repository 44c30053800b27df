/*
 * Carries one carousel image address in imgurl, with a getter and a setter.
 */
package com.brataro.community.bean;

/**
 * description 轮播图实体类
 */
public class BannerBean {

    String imgurl;

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }
}
