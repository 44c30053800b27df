/*
 * Assigns the six annotated views of PaySuccessActivity and clears them on unbind, in the same way
 * as the other binding classes. Its ids come from the layout it shares with PayResultActivity,
 * which also holds the recharge views that this class leaves unbound.
 */
package com.brataro.community.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brataro.community.R;
import com.brataro.community.view.EaseTitleBar;

public class PaySuccessActivity_ViewBinding<T extends PaySuccessActivity> implements Unbinder
{
  protected T target;

  /**
   * Each required lookup throws if its id is missing or the view has another type, and the message
   * names the field.
   */
  @UiThread
  public PaySuccessActivity_ViewBinding(T target, View source) {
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
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Clearing twice is refused: once target is null, the next unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.circleImageView = null;
    target.moneyNumber = null;
    target.payType = null;
    target.deviceLayout = null;
    target.accountLayout = null;

    this.target = null;
  }
}
