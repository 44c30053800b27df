/*
 * ButterKnife binding for CompanyDetailActivity. The constructor finds each view by id under
 * source and assigns it to the matching activity field, and unbind sets those fields back to null.
 * findRequiredViewAsType throws when a view is missing or has another type, so the layout must
 * contain all six ids. unbind may run only once: target is cleared at the end, so a second call
 * throws IllegalStateException.
 */
package com.brataro.community.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brataro.community.R;
import com.brataro.community.view.EaseTitleBar;

public class CompanyDetailActivity_ViewBinding<T extends CompanyDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CompanyDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.theMoney = Utils.findRequiredViewAsType(source, R.id.the_money, "field 'theMoney'", TextView.class);
    target.backUp = Utils.findRequiredViewAsType(source, R.id.back_up, "field 'backUp'", Button.class);
    target.helperLayout = Utils.findRequiredViewAsType(source, R.id.helper_layout, "field 'helperLayout'", LinearLayout.class);
    target.payImage = Utils.findRequiredViewAsType(source, R.id.pay_image, "field 'payImage'", ImageView.class);
    target.payText = Utils.findRequiredViewAsType(source, R.id.pay_text, "field 'payText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.theMoney = null;
    target.backUp = null;
    target.helperLayout = null;
    target.payImage = null;
    target.payText = null;

    this.target = null;
  }
}
