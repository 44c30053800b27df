package com.brataro.community.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brataro.community.R;
import com.brataro.community.view.EaseTitleBar;

/**
 * Binds the views of SafetyCenterActivity by id and sends clicks on change_password and
 * set_pay_password to onViewClicked(). Each lookup throws if the id is missing or the view has
 * another type.
 */
public class SafetyCenterActivity_ViewBinding<T extends SafetyCenterActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept so that unbind() can detach their listeners.
   */
  private View viewChangePassword;

  private View viewSetPayPassword;

  @UiThread
  public SafetyCenterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    view = Utils.findRequiredView(source, R.id.change_password, "field 'changePassword' and method 'onViewClicked'");
    target.changePassword = Utils.castView(view, R.id.change_password, "field 'changePassword'", LinearLayout.class);
    viewChangePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.payPasswordText = Utils.findRequiredViewAsType(source, R.id.pay_password_text, "field 'payPasswordText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.set_pay_password, "field 'setPayPassword' and method 'onViewClicked'");
    target.setPayPassword = Utils.castView(view, R.id.set_pay_password, "field 'setPayPassword'", LinearLayout.class);
    viewSetPayPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.changePassword = null;
    target.payPasswordText = null;
    target.setPayPassword = null;

    // The listeners hold target, so they are removed before the views are dropped.
    viewChangePassword.setOnClickListener(null);
    viewChangePassword = null;
    viewSetPayPassword.setOnClickListener(null);
    viewSetPayPassword = null;

    this.target = null;
  }
}
