/*
 * Binds DeviceSettingActivity's fourteen view fields from a root view and routes clicks on
 * choice_layout, daikou_layout and charge_set to its onViewClicked. Those three views are also
 * kept here, so unbind can detach their listeners after nulling the fields. Unbind works once: it
 * clears the target, and a second call throws.
 */
package com.brataro.community.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brataro.community.R;
import com.brataro.community.view.EaseTitleBar;

public class DeviceSettingActivity_ViewBinding<T extends DeviceSettingActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click listener set on this view.
   */
  private View viewChoiceLayout;

  private View viewDaikouLayout;

  private View viewChargeSet;

  @UiThread
  public DeviceSettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each of the three clickable views, since each is needed both as a field and as a
    // click source.
    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.textStatus1 = Utils.findRequiredViewAsType(source, R.id.text_status1, "field 'textStatus1'", TextView.class);
    target.theDate = Utils.findRequiredViewAsType(source, R.id.the_date, "field 'theDate'", TextView.class);
    // The view is looked up untyped first, then cast. castView throws if the view is not of the
    // stated class, naming the field.
    view = Utils.findRequiredView(source, R.id.choice_layout, "field 'choiceLayout' and method 'onViewClicked'");
    target.choiceLayout = Utils.castView(view, R.id.choice_layout, "field 'choiceLayout'", LinearLayout.class);
    viewChoiceLayout = view;
    // ButterKnife's debouncing listener drops further clicks until the main thread has handled the
    // current one, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same method, which relies on the view id to tell the
        // sources apart.
        target.onViewClicked(p0);
      }
    });
    target.textStatus2 = Utils.findRequiredViewAsType(source, R.id.text_status2, "field 'textStatus2'", TextView.class);
    target.daikouMoney = Utils.findRequiredViewAsType(source, R.id.daikou_money, "field 'daikouMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.daikou_layout, "field 'daikouLayout' and method 'onViewClicked'");
    target.daikouLayout = Utils.castView(view, R.id.daikou_layout, "field 'daikouLayout'", LinearLayout.class);
    viewDaikouLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Any change to these ids must match the case labels in onViewClicked, or clicks reach the
    // method without taking any branch.
    view = Utils.findRequiredView(source, R.id.charge_set, "field 'chargeSet' and method 'onViewClicked'");
    target.chargeSet = Utils.castView(view, R.id.charge_set, "field 'chargeSet'", Button.class);
    viewChargeSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.payUnits = Utils.findRequiredViewAsType(source, R.id.pay_units, "field 'payUnits'", TextView.class);
    target.userNumber = Utils.findRequiredViewAsType(source, R.id.user_number, "field 'userNumber'", TextView.class);
    target.userType = Utils.findRequiredViewAsType(source, R.id.user_type, "field 'userType'", TextView.class);
    target.userAddress = Utils.findRequiredViewAsType(source, R.id.user_address, "field 'userAddress'", TextView.class);
    target.userBuckle = Utils.findRequiredViewAsType(source, R.id.user_buckle, "field 'userBuckle'", TextView.class);
    target.userDate = Utils.findRequiredViewAsType(source, R.id.user_date, "field 'userDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guard so that a second unbind fails loudly instead of touching already-cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every field the constructor filled, so the activity no longer holds the views.
    target.titleBar = null;
    target.textStatus1 = null;
    target.theDate = null;
    target.choiceLayout = null;
    target.textStatus2 = null;
    target.daikouMoney = null;
    target.daikouLayout = null;
    target.chargeSet = null;
    target.payUnits = null;
    target.userNumber = null;
    target.userType = null;
    target.userAddress = null;
    target.userBuckle = null;
    target.userDate = null;

    // Listeners are removed before the references are dropped. Otherwise the views would keep
    // calling into the activity through the captured target.
    viewChoiceLayout.setOnClickListener(null);
    viewChoiceLayout = null;
    viewDaikouLayout.setOnClickListener(null);
    viewDaikouLayout = null;
    viewChargeSet.setOnClickListener(null);
    viewChargeSet = null;

    this.target = null;
  }
}
