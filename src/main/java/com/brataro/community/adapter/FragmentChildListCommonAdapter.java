/*
 * Adds nothing to its parent; it only gives the same row drawing a separate type.
 */
package com.brataro.community.adapter;

import android.content.Context;

/**
 * 生活分类列表（不带距离）。行的显示与 FragmentChildListAdapter 相同，距离为空时自动隐藏。
 */
public class FragmentChildListCommonAdapter extends FragmentChildListAdapter {

    public FragmentChildListCommonAdapter(Context context) {
        super(context);
    }
}
