/*
 * Callbacks, by item position, for a row, a view inside it, its switch and its seek value.
 */
package com.brataro.community.interfaces;

/**
 * listview 点击事件
 */
public interface OnListViewItemClickListener {
    void itemClick(int pos);

    void itemViewClick(int pos);

    void itemSwitchClick(int pos);

    void itemSeekClick(int pos, int pr);
}
