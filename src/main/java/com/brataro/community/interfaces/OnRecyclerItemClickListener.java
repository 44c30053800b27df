/*
 * A single callback that reports which position in a list was tapped.
 */
package com.brataro.community.interfaces;

/**
 * recyclerview 点击事件
 */
public interface OnRecyclerItemClickListener {
    void itemClick(int pos);
}
