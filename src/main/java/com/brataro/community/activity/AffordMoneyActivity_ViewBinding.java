package com.brataro.community.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brataro.community.R;
import com.brataro.community.view.EaseTitleBar;

/**
 * Binds the views of AffordMoneyActivity by id. Each lookup throws if the id is missing or the view
 * has another type.
 */
public class AffordMoneyActivity_ViewBinding<T extends AffordMoneyActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AffordMoneyActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.gathering = Utils.findRequiredViewAsType(source, R.id.go_gathering, "field 'gathering'", TextView.class);
    target.payQrcode = Utils.findRequiredViewAsType(source, R.id.pay_qrcode, "field 'payQrcode'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.gathering = null;
    target.payQrcode = null;

    this.target = null;
  }
}
