/*
 * Binds DebitNoPayActivity's annotated view fields: the constructor looks up each id under source
 * and stores the view in the matching field. unbind clears them all so the activity stops holding
 * the views.
 */
package com.brataro.community.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brataro.community.R;
import com.brataro.community.view.EaseTitleBar;

public class DebitNoPayActivity_ViewBinding<T extends DebitNoPayActivity> implements Unbinder {
  /**
   * Activity being bound; it becomes null after unbind, which marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public DebitNoPayActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup needs the view to exist with the given type; the quoted field name is used in
    // the failure message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.recentDate = Utils.findRequiredViewAsType(source, R.id.recent_date, "field 'recentDate'", TextView.class);
    target.recentMoney = Utils.findRequiredViewAsType(source, R.id.recent_money, "field 'recentMoney'", TextView.class);
    target.userCompany = Utils.findRequiredViewAsType(source, R.id.user_company, "field 'userCompany'", TextView.class);
    target.deviceIds = Utils.findRequiredViewAsType(source, R.id.device_ids, "field 'deviceIds'", TextView.class);
    target.userAddress = Utils.findRequiredViewAsType(source, R.id.user_address, "field 'userAddress'", TextView.class);
    target.helperLayout = Utils.findRequiredViewAsType(source, R.id.helper_layout, "field 'helperLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.recentDate = null;
    target.recentMoney = null;
    target.userCompany = null;
    target.deviceIds = null;
    target.userAddress = null;
    target.helperLayout = null;

    this.target = null;
  }
}
