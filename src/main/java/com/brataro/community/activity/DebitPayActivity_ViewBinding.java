/*
 * Connects DebitPayActivity's fields and click handlers to the views under a given root view, in
 * the form ButterKnife generates. The constructor looks up each required view by id and assigns it
 * to the target. It wires click listeners that forward to onViewClicked(View), or to
 * onViewClicked() for the root view. unbind reverses all of this and may run only once.
 */
package com.brataro.community.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brataro.community.R;
import com.brataro.community.view.EaseTitleBar;

public class DebitPayActivity_ViewBinding<T extends DebitPayActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second call is detected.
   */
  protected T target;

  /**
   * The four clicked views are kept so unbind can detach their listeners after the target's fields
   * have been cleared.
   */
  private View viewSurePay;

  private View viewDevicePre;

  private View viewDeviceAccredit;

  private View viewSource;

  @UiThread
  public DebitPayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the field name in the message when the id is absent or
    // the view has another type, so a layout mismatch shows up at bind time.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.dateTitle = Utils.findRequiredViewAsType(source, R.id.date_title, "field 'dateTitle'", TextView.class);
    target.theAddress = Utils.findRequiredViewAsType(source, R.id.the_address, "field 'theAddress'", TextView.class);
    target.ownerIcon = Utils.findRequiredViewAsType(source, R.id.owner_icon, "field 'ownerIcon'", ImageView.class);
    target.userCompany = Utils.findRequiredViewAsType(source, R.id.user_company, "field 'userCompany'", TextView.class);
    target.userNumber = Utils.findRequiredViewAsType(source, R.id.user_number, "field 'userNumber'", TextView.class);
    target.orderAcount = Utils.findRequiredViewAsType(source, R.id.order_acount, "field 'orderAcount'", TextView.class);
    target.deviceNote = Utils.findRequiredViewAsType(source, R.id.device_note, "field 'deviceNote'", TextView.class);
    target.userPreMoney = Utils.findRequiredViewAsType(source, R.id.user_pre_money, "field 'userPreMoney'", TextView.class);
    target.updateDate = Utils.findRequiredViewAsType(source, R.id.update_date, "field 'updateDate'", TextView.class);
    target.accountMoney = Utils.findRequiredViewAsType(source, R.id.account_money, "field 'accountMoney'", TextView.class);
    target.helperLayout = Utils.findRequiredViewAsType(source, R.id.helper_layout, "field 'helperLayout'", ScrollView.class);
    // Clickable views are looked up once as a plain View so the same object can fill the field and
    // receive the listener.
    view = Utils.findRequiredView(source, R.id.sure_pay, "field 'surePay' and method 'onViewClicked'");
    target.surePay = Utils.castView(view, R.id.sure_pay, "field 'surePay'", Button.class);
    viewSurePay = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled.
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
    view = Utils.findRequiredView(source, R.id.device_accredit, "field 'deviceAccredit' and method 'onViewClicked'");
    target.deviceAccredit = Utils.castView(view, R.id.device_accredit, "field 'deviceAccredit'", TextView.class);
    viewDeviceAccredit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    // The root view itself gets a listener for the parameterless onViewClicked, so taps that reach
    // the root open the payment dialog.
    view = source;
    viewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.dateTitle = null;
    target.theAddress = null;
    target.ownerIcon = null;
    target.userCompany = null;
    target.userNumber = null;
    target.orderAcount = null;
    target.deviceNote = null;
    target.userPreMoney = null;
    target.updateDate = null;
    target.accountMoney = null;
    target.helperLayout = null;
    target.surePay = null;
    target.devicePre = null;
    target.deviceAccredit = null;
    target.bottomLayout = null;

    // Removing the listeners stops these views from holding the anonymous classes, each of which
    // references the target.
    viewSurePay.setOnClickListener(null);
    viewSurePay = null;
    viewDevicePre.setOnClickListener(null);
    viewDevicePre = null;
    viewDeviceAccredit.setOnClickListener(null);
    viewDeviceAccredit = null;
    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
