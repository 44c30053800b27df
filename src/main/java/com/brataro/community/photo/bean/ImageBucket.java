package com.brataro.community.photo.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个相册（图片所在的文件夹）
 */
public class ImageBucket {

    public int count = 0;
    public String bucketName;
    /**
     * 始终是 ArrayList，调用方把它当 Serializable 放进 Intent
     */
    public List<ImageItem> imageList = new ArrayList<>();
}
