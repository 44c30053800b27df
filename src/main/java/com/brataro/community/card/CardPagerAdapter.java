/*
 * Builds each carousel page in code from a list of items and keeps the live CardView for every
 * position, or null while that page does not exist, so a transformer can look cards up by index.
 * addCardItem appends to both lists together, so index i in views always matches index i in data.
 * The first page that is built fixes the base elevation, and each card's maximum elevation is that
 * base times MAX_ELEVATION_FACTOR.
 */
package com.brataro.community.card;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.CardView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 卡片轮播适配器：每页是一张带阴影的 CardView，里面是图片（有标题时在底部显示标题）。
 * 页面在代码里创建；记录每个位置的 CardView 供 ShadowTransformer 缩放和调整阴影。
 */
public class CardPagerAdapter extends PagerAdapter implements CardAdapter {

    /**
     * views and data always have the same length; views holds null at every position that has no
     * live page.
     */
    private final List<CardView> views = new ArrayList<>();
    private final List<CardItem> data = new ArrayList<>();
    /**
     * Stays 0 until the first instantiateItem, so getBaseElevation returns 0 before any page
     * exists.
     */
    private float baseElevation;

    public void addCardItem(CardItem item) {
        // The null placeholder keeps views as long as data, so views.set in instantiateItem never
        // goes out of range.
        views.add(null);
        data.add(item);
    }

    @Override
    public float getBaseElevation() {
        return baseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        // Out-of-range positions return null instead of throwing, so callers can ask for any
        // index, including one past the last page.
        if (position < 0 || position >= views.size()) {
            return null;
        }
        return views.get(position);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the wrapping FrameLayout, so the key object for each page is
        // that view itself.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Context context = container.getContext();
        // Sizes are given in dp and multiplied by density; at density 2 the radius 8 becomes 16 px
        // and the side margin 24 becomes 48 px.
        float density = context.getResources().getDisplayMetrics().density;

        FrameLayout page = new FrameLayout(context);
        CardView cardView = new CardView(context);
        cardView.setRadius(8 * density);
        cardView.setCardElevation(2 * density);
        // Compat padding sizes the card's inner padding from its maximum elevation, so the shadow
        // has room when ShadowTransformer raises the elevation.
        cardView.setUseCompatPadding(true);
        FrameLayout.LayoutParams cardParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The int cast truncates, so at density 2.625 the 12 dp vertical margin becomes 31 px, not
        // 31.5.
        int horizontal = (int) (24 * density);
        int vertical = (int) (12 * density);
        cardParams.setMargins(horizontal, vertical, horizontal, vertical);
        page.addView(cardView, cardParams);

        CardItem item = data.get(position);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(item.getImage());
        cardView.addView(imageView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // 标题为 0 时不设置文字，避免找不到资源
        if (item.getTitle() != 0) {
            TextView title = new TextView(context);
            title.setText(item.getTitle());
            title.setTextColor(0xFFFFFFFF);
            title.setBackgroundColor(0x66000000);
            title.setPadding((int) (8 * density), (int) (4 * density), (int) (8 * density), (int) (4 * density));
            cardView.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }

        // Only the first card sets the base; every card is built with the same elevation from the
        // same density, so later pages would give the same value.
        if (baseElevation == 0) {
            baseElevation = cardView.getCardElevation();
        }
        cardView.setMaxCardElevation(baseElevation * MAX_ELEVATION_FACTOR);
        // Recording the card lets ShadowTransformer change its scale and elevation while the page
        // exists.
        views.set(position, cardView);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Clearing the slot drops the removed card, so getCardViewAt returns null for this
        // position until the page is built again.
        views.set(position, null);
    }
}
