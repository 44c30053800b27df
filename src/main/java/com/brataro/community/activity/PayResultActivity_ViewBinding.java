/*
 * Assigns the eight annotated views of PayResultActivity from its inflated layout and releases
 * them on unbind. ButterKnife.bind in the activity's onCreate creates this class, so the field
 * names and types here must match the activity's fields.
 */
package com.brataro.community.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brataro.community.R;
import com.brataro.community.view.EaseTitleBar;

public class PayResultActivity_ViewBinding<T extends PayResultActivity> implements Unbinder
{
  protected T target;

  /**
   * Every view is required: a missing id, or a view of another type, makes the lookup throw with
   * the quoted field text in its message. The result screen therefore cannot open with part of the
   * layout.
   */
  @UiThread
  public PayResultActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleBar =
        Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.circleImageView =
        Utils.findRequiredViewAsType(source, R.id.circleImageView, "field 'circleImageView'",
            ImageView.class);
    target.moneyNumber =
        Utils.findRequiredViewAsType(source, R.id.money_number, "field 'moneyNumber'", TextView.class);
    target.payType =
        Utils.findRequiredViewAsType(source, R.id.pay_type, "field 'payType'", TextView.class);
    target.deviceLayout = Utils.findRequiredViewAsType(source, R.id.device_layout, "field 'deviceLayout'",
        LinearLayout.class);
    target.accountLayout =
        Utils.findRequiredViewAsType(source, R.id.account_layout, "field 'accountLayout'",
            LinearLayout.class);
    target.rechargeNum =
        Utils.findRequiredViewAsType(source, R.id.recharge_num, "field 'rechargeNum'", TextView.class);
    target.rechargeLayout = Utils.findRequiredViewAsType(source, R.id.recharge_layout, "field 'rechargeLayout'",
        RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // unbind nulls each field and then its own target, so a second call throws instead of acting
    // on a released activity.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.circleImageView = null;
    target.moneyNumber = null;
    target.payType = null;
    target.deviceLayout = null;
    target.accountLayout = null;
    target.rechargeNum = null;
    target.rechargeLayout = null;

    this.target = null;
  }
}
