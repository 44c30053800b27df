/*
 * Shows the multi-select image grid. Each cell is a square one third of the screen wide, with the
 * local file loaded by Glide and a round check mark coloured by the item's selected flag.
 * Selection lives on the ImageItem objects and is set from a list of selected paths when the
 * adapter is built and again on each setData call. Taps on the image and on the corner area are
 * child clicks that the host tells apart by view id.
 */
package com.brataro.community.photo.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brataro.community.R;
import com.brataro.community.photo.bean.ImageItem;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.File;
import java.util.List;

/**
 * 多选图片格子：点图片（item_image_grid_iv）看大图，点右上角（item_image_grid_rl）选中或取消
 */
public class ImageGridAdapter extends BaseQuickAdapter<ImageItem, BaseViewHolder> {

    /**
     * @param drr 已选中图片的路径，据此标记图片是否选中
     */
    public ImageGridAdapter(List<ImageItem> data, List<String> drr) {
        super(R.layout.item_image_grid, data);
        // Runs after super so that getData() already returns the passed list; matching is by exact
        // path string through contains.
        markSelected(drr);
    }

    /**
     * 换成新的已选列表，并按它重新标记每张图片是否选中
     */
    public void setData(List<String> drr) {
        markSelected(drr);
        notifyDataSetChanged();
    }

    private void markSelected(List<String> drr) {
        for (ImageItem item : getData()) {
            // A null list clears every mark, and duplicate paths in drr do no harm.
            item.setSelected(drr != null && drr.contains(item.getImagePath()));
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageItem item) {
        bindImage(helper, item);
        View check = helper.getView(R.id.item_image_grid_check);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        if (item.isSelected()) {
            circle.setColor(mContext.getResources().getColor(R.color.colorPrimary));
        } else {
            // An unselected mark is a translucent black circle with a white ring whose width is
            // densityDpi / 160 pixels, e.g. 480 dpi gives 3 px, and never less than 1 px.
            circle.setColor(0x55000000);
            circle.setStroke(Math.max(1, mContext.getResources().getDisplayMetrics().densityDpi / 160), 0xFFFFFFFF);
        }
        check.setBackground(circle);
        check.setSelected(item.isSelected());
        helper.addOnClickListener(R.id.item_image_grid_rl)
                .addOnClickListener(R.id.item_image_grid_iv);
    }

    /**
     * 格子做成正方形（三列），用 Glide 加载本地图片
     */
    static void bindImage(BaseViewHolder helper, ImageItem item) {
        ViewGroup.LayoutParams params = helper.itemView.getLayoutParams();
        // The side is a third of the screen width, e.g. 1080 px gives 360 px; only the height is
        // set here, so the width comes from the layout.
        int side = helper.itemView.getResources().getDisplayMetrics().widthPixels / 3;
        // The layout params are written only when the height differs, so a recycled cell that
        // already has this height is not laid out again.
        if (params != null && params.height != side) {
            params.height = side;
            helper.itemView.setLayoutParams(params);
        }
        ImageView image = helper.getView(R.id.item_image_grid_iv);
        Glide.with(image.getContext()).load(new File(item.getImagePath()))
                .centerCrop()
                .placeholder(R.color.image_gray)
                .error(R.drawable.ic_empty_picture)
                .into(image);
    }
}
