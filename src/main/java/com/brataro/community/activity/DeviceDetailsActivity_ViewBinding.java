/*
 * Looks up the views of a DeviceDetailsActivity layout and stores each one in a field of that
 * activity. Each clickable view is first found as a plain View, then cast to its field type. That
 * same object is remembered in a private field here and given a listener that forwards the clicked
 * view to the activity. unbind() nulls all of the activity's fields, then detaches each listener
 * through the remembered views, and finally drops target.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brataro.community.R;
import com.brataro.community.view.EaseTitleBar;

/**
 * Binds the views of DeviceDetailsActivity by id and sends clicks on 12 views to onViewClicked().
 * Each lookup throws if the id is missing or the view has another type.
 */
public class DeviceDetailsActivity_ViewBinding<T extends DeviceDetailsActivity> implements Unbinder {
  /**
   * The activity whose fields are filled and which every listener calls; it is null once unbind()
   * has run.
   */
  protected T target;

  /**
   * The clickable views are kept so that unbind() can detach their listeners.
   */
  private View viewChargeNumber1;

  /**
   * Each of these is assigned once in the constructor and is non-null afterwards. unbind() relies
   * on that when it calls setOnClickListener on them without a null check.
   */
  private View viewChargeNumber2;

  private View viewChargeNumber3;

  private View viewChargeNumber4;

  private View viewChargeNumber5;

  private View viewChargeNumber6;

  private View viewPayRightNow;

  private View viewDeviceNote;

  private View viewUserPreMoney;

  private View viewDeviceAccredit;

  private View viewLookRule;

  private View viewDevicePre;

  /**
   * target is final so the anonymous listeners can capture it. Each listener therefore holds the
   * activity directly rather than reading it through this binding.
   */
  @UiThread
  public DeviceDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // view is reused for every clickable view. It holds the findRequiredView result until the
    // cast, the stored reference and the listener for that view are done.
    View view;
    // Display-only views are found and type-checked in one call; only the clickable ones go
    // through the two-step path below.
    target.userNumber = Utils.findRequiredViewAsType(source, R.id.user_number, "field 'userNumber'", TextView.class);
    target.userDate = Utils.findRequiredViewAsType(source, R.id.user_date, "field 'userDate'", TextView.class);
    target.userType = Utils.findRequiredViewAsType(source, R.id.user_type, "field 'userType'", TextView.class);
    target.theAddress = Utils.findRequiredViewAsType(source, R.id.the_address, "field 'theAddress'", TextView.class);
    target.theTishi = Utils.findRequiredViewAsType(source, R.id.the_tishi, "field 'theTishi'", TextView.class);
    // findRequiredView throws if charge_number1 is missing. Its message names both the field and
    // onViewClicked, so the error points at every use of this id.
    view = Utils.findRequiredView(source, R.id.charge_number1, "field 'chargeNumber1' and method 'onViewClicked'");
    // castView throws if the view is not a TextView. The uncast View object is what gets
    // remembered and given the listener.
    target.chargeNumber1 = Utils.castView(view, R.id.charge_number1, "field 'chargeNumber1'", TextView.class);
    viewChargeNumber1 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run its posted
    // re-enable. A quick double tap therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view. All twelve listeners make this same call, so onViewClicked can
        // tell them apart only through that argument.
        target.onViewClicked(p0);
      }
    });
    // charge_number2 through charge_number6 repeat the same four steps, each with its own id,
    // field and remembered view.
    view = Utils.findRequiredView(source, R.id.charge_number2, "field 'chargeNumber2' and method 'onViewClicked'");
    target.chargeNumber2 = Utils.castView(view, R.id.charge_number2, "field 'chargeNumber2'", TextView.class);
    viewChargeNumber2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.charge_number3, "field 'chargeNumber3' and method 'onViewClicked'");
    target.chargeNumber3 = Utils.castView(view, R.id.charge_number3, "field 'chargeNumber3'", TextView.class);
    viewChargeNumber3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.charge_number4, "field 'chargeNumber4' and method 'onViewClicked'");
    target.chargeNumber4 = Utils.castView(view, R.id.charge_number4, "field 'chargeNumber4'", TextView.class);
    viewChargeNumber4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.charge_number5, "field 'chargeNumber5' and method 'onViewClicked'");
    target.chargeNumber5 = Utils.castView(view, R.id.charge_number5, "field 'chargeNumber5'", TextView.class);
    viewChargeNumber5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.charge_number6, "field 'chargeNumber6' and method 'onViewClicked'");
    target.chargeNumber6 = Utils.castView(view, R.id.charge_number6, "field 'chargeNumber6'", TextView.class);
    viewChargeNumber6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // pay_rightNow is checked as a Button, not a TextView. A layout that declares it as a plain
    // TextView makes this cast throw.
    view = Utils.findRequiredView(source, R.id.pay_rightNow, "field 'payRightNow' and method 'onViewClicked'");
    target.payRightNow = Utils.castView(view, R.id.pay_rightNow, "field 'payRightNow'", Button.class);
    viewPayRightNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.device_note, "field 'deviceNote' and method 'onViewClicked'");
    target.deviceNote = Utils.castView(view, R.id.device_note, "field 'deviceNote'", TextView.class);
    viewDeviceNote = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Lookup order has no effect on the result when all ids exist. It only decides which missing
    // or mistyped id is reported first.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.debtText = Utils.findRequiredViewAsType(source, R.id.debt_text, "field 'debtText'", TextView.class);
    target.totalText = Utils.findRequiredViewAsType(source, R.id.total_text, "field 'totalText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_pre_money, "field 'userPreMoney' and method 'onViewClicked'");
    target.userPreMoney = Utils.castView(view, R.id.user_pre_money, "field 'userPreMoney'", TextView.class);
    viewUserPreMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    // bottomLine is kept as a plain View, so no type check is made on it.
    target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
    view = Utils.findRequiredView(source, R.id.device_accredit, "field 'deviceAccredit' and method 'onViewClicked'");
    target.deviceAccredit = Utils.castView(view, R.id.device_accredit, "field 'deviceAccredit'", TextView.class);
    viewDeviceAccredit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.autoLayout = Utils.findRequiredViewAsType(source, R.id.auto_layout, "field 'autoLayout'", LinearLayout.class);
    target.payUnits = Utils.findRequiredViewAsType(source, R.id.pay_units, "field 'payUnits'", TextView.class);
    view = Utils.findRequiredView(source, R.id.look_rule, "field 'lookRule' and method 'onViewClicked'");
    target.lookRule = Utils.castView(view, R.id.look_rule, "field 'lookRule'", TextView.class);
    viewLookRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.device_pre, "field 'devicePre' and method 'onViewClicked'");
    target.devicePre = Utils.castView(view, R.id.device_pre, "field 'devicePre'", TextView.class);
    viewDevicePre = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These last three lookups are display-only. After them, every activity field cleared in
    // unbind() has been assigned.
    target.preMessage = Utils.findRequiredViewAsType(source, R.id.preMessage, "field 'preMessage'", TextView.class);
    target.preMessageUnit = Utils.findRequiredViewAsType(source, R.id.preMessage_unit, "field 'preMessageUnit'", TextView.class);
    target.ownerIcon = Utils.findRequiredViewAsType(source, R.id.owner_icon, "field 'ownerIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // this.target is read once into a local so the check and all the writes below use the same
    // reference.
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All 27 activity fields set by the constructor are nulled here, the twelve clickable ones
    // included. Their listeners are removed separately below.
    target.userNumber = null;
    target.userDate = null;
    target.userType = null;
    target.theAddress = null;
    target.theTishi = null;
    target.chargeNumber1 = null;
    target.chargeNumber2 = null;
    target.chargeNumber3 = null;
    target.chargeNumber4 = null;
    target.chargeNumber5 = null;
    target.chargeNumber6 = null;
    target.payRightNow = null;
    target.deviceNote = null;
    target.titleBar = null;
    target.debtText = null;
    target.totalText = null;
    target.userPreMoney = null;
    target.bottomLayout = null;
    target.bottomLine = null;
    target.deviceAccredit = null;
    target.autoLayout = null;
    target.payUnits = null;
    target.lookRule = null;
    target.devicePre = null;
    target.preMessage = null;
    target.preMessageUnit = null;
    target.ownerIcon = null;

    // The listeners hold target, so they are removed before the views are dropped.
    viewChargeNumber1.setOnClickListener(null);
    // Listeners are removed through the remembered View, because target.chargeNumber1 was already
    // nulled above.
    viewChargeNumber1 = null;
    viewChargeNumber2.setOnClickListener(null);
    viewChargeNumber2 = null;
    viewChargeNumber3.setOnClickListener(null);
    viewChargeNumber3 = null;
    viewChargeNumber4.setOnClickListener(null);
    viewChargeNumber4 = null;
    viewChargeNumber5.setOnClickListener(null);
    viewChargeNumber5 = null;
    viewChargeNumber6.setOnClickListener(null);
    viewChargeNumber6 = null;
    viewPayRightNow.setOnClickListener(null);
    viewPayRightNow = null;
    viewDeviceNote.setOnClickListener(null);
    viewDeviceNote = null;
    viewUserPreMoney.setOnClickListener(null);
    viewUserPreMoney = null;
    viewDeviceAccredit.setOnClickListener(null);
    viewDeviceAccredit = null;
    viewLookRule.setOnClickListener(null);
    viewLookRule = null;
    viewDevicePre.setOnClickListener(null);
    viewDevicePre = null;

    // From this point the binding holds neither the activity nor any view.
    this.target = null;
  }
}
