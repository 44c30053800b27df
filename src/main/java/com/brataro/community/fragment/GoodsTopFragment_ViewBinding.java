/*
 * Connects the six annotated view fields of a GoodsTopFragment to views found by id in source, and
 * clears them in unbind. The constructor is marked for the UI thread and needs a view tree holding
 * all six ids.
 */
package com.brataro.community.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.brataro.community.R;

public class GoodsTopFragment_ViewBinding<T extends GoodsTopFragment> implements Unbinder {
    protected T target;

    @UiThread
    public GoodsTopFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an error naming the quoted field when the id is
        // missing or the view has another type.
        target.goodsBanner = Utils.findRequiredViewAsType(source, R.id.goods_banner, "field 'goodsBanner'", ConvenientBanner.class);
        target.deliveryType = Utils.findRequiredViewAsType(source, R.id.delivery_type, "field 'deliveryType'", TextView.class);
        target.deliveryNumber = Utils.findRequiredViewAsType(source, R.id.delivery_number, "field 'deliveryNumber'", TextView.class);
        target.deliveryPlace = Utils.findRequiredViewAsType(source, R.id.delivery_place, "field 'deliveryPlace'", TextView.class);
        target.goodsLayout = Utils.findRequiredViewAsType(source, R.id.goods_layout, "field 'goodsLayout'", LinearLayout.class);
        target.selectType = Utils.findRequiredViewAsType(source, R.id.select_type, "field 'selectType'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.goodsBanner = null;
        target.deliveryType = null;
        target.deliveryNumber = null;
        target.deliveryPlace = null;
        target.goodsLayout = null;
        target.selectType = null;

        // Dropping the reference lets the fragment be collected and marks the binding as cleared.
        this.target = null;
    }
}
