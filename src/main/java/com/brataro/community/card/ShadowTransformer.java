/*
 * Listens to page scrolls on one ViewPager and, for each live card of the adapter, blends scale
 * and elevation between the page being left and the page coming in. The constructor registers the
 * object as a scroll listener, so creating it is enough to start the effect; transformPage and the
 * other two callbacks do nothing.
 */
package com.brataro.community.card;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;

/**
 * 卡片轮播的阴影和缩放：滑动时当前卡片逐渐变回原样，下一张卡片逐渐放大（最多 1.1 倍）并加深阴影
 */
public class ShadowTransformer implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {

    /**
     * The extra scale at full weight, so a weight of 1 gives a scale of 1.1.
     */
    private static final float MAX_SCALE = 0.1f;

    private final ViewPager viewPager;
    private final CardAdapter adapter;
    private boolean scalingEnabled;

    public ShadowTransformer(ViewPager viewPager, CardAdapter adapter) {
        this.viewPager = viewPager;
        this.adapter = adapter;
        viewPager.addOnPageChangeListener(this);
    }

    public void enableScaling(boolean enable) {
        scalingEnabled = enable;
        // Only the current card is animated here; other cards take their scale on the next
        // onPageScrolled.
        CardView current = adapter.getCardViewAt(viewPager.getCurrentItem());
        if (current != null) {
            float scale = enable ? 1 + MAX_SCALE : 1f;
            current.animate().scaleX(scale).scaleY(scale);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int count = adapter.getCount();
        float base = adapter.getBaseElevation();
        for (int i = 0; i < count; i++) {
            CardView card = adapter.getCardViewAt(i);
            if (card == null) {
                continue;
            }
            // 当前页占 (1 - offset)，下一页占 offset，其余为 0
            float weight;
            if (i == position) {
                // At position 2 with offset 0.25, card 2 gets weight 0.75 and scale 1.075, card 3
                // gets 0.25 and scale 1.025, and every other card gets 0 and scale 1.
                weight = 1 - positionOffset;
            } else if (i == position + 1) {
                weight = positionOffset;
            } else {
                weight = 0;
            }
            if (scalingEnabled) {
                card.setScaleX(1 + MAX_SCALE * weight);
                card.setScaleY(1 + MAX_SCALE * weight);
            }
            // Equals base times (1 + (MAX_ELEVATION_FACTOR - 1) times weight), so elevation runs
            // from base at weight 0 to base times MAX_ELEVATION_FACTOR at weight 1.
            card.setCardElevation(base + base * (CardAdapter.MAX_ELEVATION_FACTOR - 1) * weight);
        }
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void transformPage(View page, float position) {
    }
}
