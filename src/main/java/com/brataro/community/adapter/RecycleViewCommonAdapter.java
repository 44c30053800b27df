/*
 * Shows each item of an untyped list as an item_view row with its toString text and a rounded
 * image. The image is loaded through Glide with no fade animation, shows the app logo as a
 * placeholder while loading, and has GlideRoundTransform applied.
 */
package com.brataro.community.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brataro.community.R;
import com.brataro.community.base.BaseContent;
import com.brataro.community.utils.glide.GlideRoundTransform;

public class RecycleViewCommonAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    public RecycleViewCommonAdapter() {
        super(R.layout.item_view);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {

        // Any object can be listed, since only its toString text is used.
        helper.setText(R.id.item_name, item.toString());

        // The image URL is built from an empty path rather than from the item, so every row
        // requests the same image.
        Glide.with(mContext).
                load(BaseContent.getCompleteImageUrl("")).
                dontAnimate().
                placeholder(R.mipmap.logo).
                transform(new GlideRoundTransform(mContext)).
                into((ImageView) helper.getView(R.id.item_image));
    }
}
