/*
 * Looks up nine views in a layout root and stores them in fields of a RecordDetailsActivity, then
 * clears those same fields on unbind. The constructor must run first, on the UI thread, and unbind
 * can then succeed once. No click listeners are attached.
 */
package com.brataro.community.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brataro.community.R;
import com.brataro.community.view.EaseTitleBar;

/**
 * Binds the views of RecordDetailsActivity by id. Each lookup throws if the id is missing or the
 * view has another type.
 */
public class RecordDetailsActivity_ViewBinding<T extends RecordDetailsActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind, so a non-null value means the
   * bindings are live.
   */
  protected T target;

  @UiThread
  public RecordDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Every view is looked up in source, not in target, so source must be the root that holds all
    // nine ids.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.theCompany = Utils.findRequiredViewAsType(source, R.id.the_company, "field 'theCompany'", TextView.class);
    target.textType = Utils.findRequiredViewAsType(source, R.id.text_type, "field 'textType'", TextView.class);
    target.dealMoney = Utils.findRequiredViewAsType(source, R.id.deal_money, "field 'dealMoney'", TextView.class);
    target.dealStatus = Utils.findRequiredViewAsType(source, R.id.deal_status, "field 'dealStatus'", TextView.class);
    target.payType = Utils.findRequiredViewAsType(source, R.id.pay_type, "field 'payType'", TextView.class);
    target.payTime = Utils.findRequiredViewAsType(source, R.id.pay_time, "field 'payTime'", TextView.class);
    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'orderNumber'", TextView.class);
    target.payDevice = Utils.findRequiredViewAsType(source, R.id.pay_device, "field 'payDevice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls exactly the nine fields the constructor filled, so target no longer holds views of the
    // old layout.
    target.titleBar = null;
    target.theCompany = null;
    target.textType = null;
    target.dealMoney = null;
    target.dealStatus = null;
    target.payType = null;
    target.payTime = null;
    target.orderNumber = null;
    target.payDevice = null;

    this.target = null;
  }
}
