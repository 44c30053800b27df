/*
 * Looks up each @BindView view of DeviceBuckleActivity in the given root and assigns it to the
 * matching activity field, then sets those fields back to null on unbind.
 */
package com.brataro.community.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brataro.community.R;
import com.brataro.community.view.EaseTitleBar;

/**
 * 代扣设置
 */

public class DeviceBuckleActivity_ViewBinding<T extends DeviceBuckleActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind, and null marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public DeviceBuckleActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name if the id is absent or the view has
    // another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.payUnits = Utils.findRequiredViewAsType(source, R.id.pay_units, "field 'payUnits'", TextView.class);
    target.userNumber = Utils.findRequiredViewAsType(source, R.id.user_number, "field 'userNumber'", TextView.class);
    target.userType = Utils.findRequiredViewAsType(source, R.id.user_type, "field 'userType'", TextView.class);
    target.userAddress = Utils.findRequiredViewAsType(source, R.id.user_address, "field 'userAddress'", TextView.class);
    target.userBuckle = Utils.findRequiredViewAsType(source, R.id.user_buckle, "field 'userBuckle'", TextView.class);
    target.userDate = Utils.findRequiredViewAsType(source, R.id.user_date, "field 'userDate'", TextView.class);
    target.buckleText = Utils.findRequiredViewAsType(source, R.id.buckle_text, "field 'buckleText'", TextView.class);
    target.setBuckle = Utils.findRequiredViewAsType(source, R.id.set_buckle, "field 'setBuckle'", Button.class);
    target.setLayout = Utils.findRequiredViewAsType(source, R.id.money_set_layout, "field 'setLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.payUnits = null;
    target.userNumber = null;
    target.userType = null;
    target.userAddress = null;
    target.userBuckle = null;
    target.userDate = null;
    target.buckleText = null;
    target.setBuckle = null;
    target.setLayout = null;

    // Dropping the reference makes any later unbind hit the check above.
    this.target = null;
  }
}
