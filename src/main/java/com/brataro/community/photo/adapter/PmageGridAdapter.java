/*
 * Shows the same square image grid for single picking: cells reuse ImageGridAdapter.bindImage, the
 * corner check area is hidden, and only the image reports a child click.
 */
package com.brataro.community.photo.adapter;

import com.brataro.community.R;
import com.brataro.community.photo.bean.ImageItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 单选图片格子：与 ImageGridAdapter 同一布局，不显示选中标记，点图片即选中
 */
public class PmageGridAdapter extends BaseQuickAdapter<ImageItem, BaseViewHolder> {

    public PmageGridAdapter(List<ImageItem> data) {
        super(R.layout.item_image_grid, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageItem item) {
        ImageGridAdapter.bindImage(helper, item);
        // With the toggle area hidden, a tap on the image is the only event a cell sends.
        helper.setVisible(R.id.item_image_grid_rl, false)
                .addOnClickListener(R.id.item_image_grid_iv);
    }
}
