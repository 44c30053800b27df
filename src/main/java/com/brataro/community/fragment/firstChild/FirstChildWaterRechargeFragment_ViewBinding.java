/*
 * Connects the water-recharge screen's layout views to the fields of a
 * FirstChildWaterRechargeFragment. The constructor finds each required view in the inflated layout
 * by its id and stores it in the matching field of the target. unbind() later sets those fields
 * back to null and drops the target. The two calls must happen in that order, and only once each.
 */
package com.brataro.community.fragment.firstChild;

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

/**
 * The type parameter lets the same binding serve the fragment class or any subclass of it, since
 * only the declared fields are touched.
 */
public class FirstChildWaterRechargeFragment_ViewBinding<T extends FirstChildWaterRechargeFragment> implements Unbinder {
  /**
   * Holds the bound fragment until unbind() runs; unbind() uses null here to tell that the
   * bindings were already cleared.
   */
  protected T target;

  @UiThread
  public FirstChildWaterRechargeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.leftBackImg = Utils.findRequiredViewAsType(source, R.id.left_back_img, "field 'leftBackImg'", ImageView.class);
    target.titleViewTitle = Utils.findRequiredViewAsType(source, R.id.title_view_title, "field 'titleViewTitle'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.theAddress = Utils.findRequiredViewAsType(source, R.id.the_address, "field 'theAddress'", TextView.class);
    target.rightDownImg = Utils.findRequiredViewAsType(source, R.id.right_down_img, "field 'rightDownImg'", ImageView.class);
    target.debtText = Utils.findRequiredViewAsType(source, R.id.debt_text, "field 'debtText'", TextView.class);
    target.userNumber = Utils.findRequiredViewAsType(source, R.id.user_number, "field 'userNumber'", TextView.class);
    target.userDate = Utils.findRequiredViewAsType(source, R.id.user_date, "field 'userDate'", TextView.class);
    target.userLevel = Utils.findRequiredViewAsType(source, R.id.user_level, "field 'userLevel'", TextView.class);
    target.userPreMoney = Utils.findRequiredViewAsType(source, R.id.user_pre_money, "field 'userPreMoney'", TextView.class);
    target.userLayout = Utils.findRequiredViewAsType(source, R.id.user_layout, "field 'userLayout'", LinearLayout.class);
    // The field name and the layout id differ here (tishi against the_tishi). Renaming one means
    // updating the lookup string as well.
    target.tishi = Utils.findRequiredViewAsType(source, R.id.the_tishi, "field 'tishi'", TextView.class);
    target.remindLayout = Utils.findRequiredViewAsType(source, R.id.remind_layout, "field 'remindLayout'", LinearLayout.class);
    target.lookRule = Utils.findRequiredViewAsType(source, R.id.look_rule, "field 'lookRule'", TextView.class);
    target.chargeNumber1 = Utils.findRequiredViewAsType(source, R.id.charge_number1, "field 'chargeNumber1'", TextView.class);
    target.chargeNumber2 = Utils.findRequiredViewAsType(source, R.id.charge_number2, "field 'chargeNumber2'", TextView.class);
    target.chargeNumber3 = Utils.findRequiredViewAsType(source, R.id.charge_number3, "field 'chargeNumber3'", TextView.class);
    target.chargeNumber4 = Utils.findRequiredViewAsType(source, R.id.charge_number4, "field 'chargeNumber4'", TextView.class);
    target.chargeNumber5 = Utils.findRequiredViewAsType(source, R.id.charge_number5, "field 'chargeNumber5'", TextView.class);
    target.chargeNumber6 = Utils.findRequiredViewAsType(source, R.id.charge_number6, "field 'chargeNumber6'", TextView.class);
    // Both payment buttons are bound as Button, so the layout must declare these ids as Button or
    // a subclass of it.
    target.payRightNow = Utils.findRequiredViewAsType(source, R.id.pay_rightNow, "field 'payRightNow'", Button.class);
    target.paySetting = Utils.findRequiredViewAsType(source, R.id.pay_setting, "field 'paySetting'", Button.class);
    target.explainLayout = Utils.findRequiredViewAsType(source, R.id.explain_layout, "field 'explainLayout'", LinearLayout.class);
    target.deductMoney = Utils.findRequiredViewAsType(source, R.id.deduct_money, "field 'deductMoney'", TextView.class);
    target.deductDate = Utils.findRequiredViewAsType(source, R.id.deduct_date, "field 'deductDate'", TextView.class);
  }

  /**
   * Subclasses that override unbind() must call this version so the base fields are cleared too.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind() fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every view reference stops the fragment keeping the old view tree alive after its
    // view is destroyed.
    target.leftBackImg = null;
    target.titleViewTitle = null;
    target.rightText = null;
    target.theAddress = null;
    target.rightDownImg = null;
    target.debtText = null;
    target.userNumber = null;
    target.userDate = null;
    target.userLevel = null;
    target.userPreMoney = null;
    target.userLayout = null;
    target.tishi = null;
    target.remindLayout = null;
    target.lookRule = null;
    target.chargeNumber1 = null;
    target.chargeNumber2 = null;
    target.chargeNumber3 = null;
    target.chargeNumber4 = null;
    target.chargeNumber5 = null;
    target.chargeNumber6 = null;
    target.payRightNow = null;
    target.paySetting = null;
    target.explainLayout = null;
    target.deductMoney = null;
    target.deductDate = null;

    // Clearing the target last is what makes the guard above reject any later unbind() call.
    this.target = null;
  }
}
