/*
 * Pager adapter for the guide pages that adds nothing to MyViewPagerAdapter; it passes its view
 * list straight to the parent.
 */
package com.brataro.community.adapter;

import android.view.View;

import java.util.List;

/**
 * 引导页 ViewPager 适配器，每页一张图片，行为与 MyViewPagerAdapter 相同。
 */
public class WelcomeViewPagerAdapter extends MyViewPagerAdapter {

    public WelcomeViewPagerAdapter(List<View> list) {
        super(list);
    }
}
