/*
 * Only forwards the context to its parent, whose getView draws every row.
 */
package com.brataro.community.adapter;

import android.content.Context;

/**
 * 交通工具列表（带距离）。行的显示与 FragmentChildListAdapter 相同。
 */
public class FragmentChildListViewAdapter extends FragmentChildListAdapter {

    public FragmentChildListViewAdapter(Context context) {
        super(context);
    }
}
