/*
 * Supplies one banner page: createView makes a center-cropped ImageView and keeps it, and UpdateUI
 * has Glide load data.getImgurl() into that same view.
 */
package com.brataro.community.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.brataro.community.bean.BannerBean;
import com.bumptech.glide.Glide;

/**
 * 轮播图的一页：用 Glide 加载网络图片
 */
public class NetworkImageHolderView implements Holder<BannerBean> {

    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, BannerBean data) {
        // This relies on createView having run first on this holder.
        Glide.with(context).load(data.getImgurl()).into(imageView);
    }
}
