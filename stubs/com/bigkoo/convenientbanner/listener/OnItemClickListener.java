// Stand-in for ConvenientBanner 2.0.x's click listener (com.bigkoo.convenientbanner.listener.OnItemClickListener), written from the app's calls.
package com.bigkoo.convenientbanner.listener;

/**
 * 点击第 position 页（数据下标）。
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
