// Stand-in for ConvenientBanner 2.0.x's page holder (com.bigkoo.convenientbanner.holder.Holder), written from the app's calls.
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * 一页 banner：createView 建出页面 View，UpdateUI 把第 position 条数据填进去。
 */
public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
