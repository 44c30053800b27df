/*
 * Binds each search result into the item_view layout, using the object's text as the name and
 * loading a rounded image through Glide with the logo as placeholder.
 */
package com.brataro.community.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brataro.community.R;
import com.brataro.community.base.BaseContent;
import com.brataro.community.utils.glide.GlideRoundTransform;

public class SearchResultAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    public SearchResultAdapter() {
        super(R.layout.item_view);
    }


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Any object type is accepted, but it must not be null, since toString is called on it
        // directly.
        helper.setText(R.id.item_name, item.toString());
        Glide.with(mContext).load(BaseContent.getCompleteImageUrl("")).dontAnimate()
                .placeholder(R.mipmap.logo).transform(new BitmapTransformation[]{new GlideRoundTransform(mContext)}).into((ImageView) helper.getView(R.id.item_image));
    }
}
