/*
 * Binds seven views from a source view to fields on a MoneyPayActivity and later releases them.
 * The constructor must run on the UI thread with a view tree that holds every listed id. unbind
 * reverses the binding once, after which the target's view fields are null.
 */
package com.brataro.community.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brataro.community.R;
import com.brataro.community.view.EaseTitleBar;

public class MoneyPayActivity_ViewBinding<T extends MoneyPayActivity> implements Unbinder {
  /**
   * Held only between construction and unbind; null marks a binding that has been released.
   */
  protected T target;

  @UiThread
  public MoneyPayActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the stated class, and the
    // quoted field name appears in that error.
    target.moneyEdit = Utils.findRequiredViewAsType(source, R.id.money_edit, "field 'moneyEdit'", EditText.class);
    target.nextStep = Utils.findRequiredViewAsType(source, R.id.next_step, "field 'nextStep'", Button.class);
    target.imageAccount = Utils.findRequiredViewAsType(source, R.id.image_account, "field 'imageAccount'", ImageView.class);
    target.moneyAccount = Utils.findRequiredViewAsType(source, R.id.money_account, "field 'moneyAccount'", TextView.class);
    target.phoneAccount = Utils.findRequiredViewAsType(source, R.id.phone_account, "field 'phoneAccount'", TextView.class);
    target.helperLayout = Utils.findRequiredViewAsType(source, R.id.helper_layout, "field 'helperLayout'", LinearLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.moneyEdit = null;
    target.nextStep = null;
    target.imageAccount = null;
    target.moneyAccount = null;
    target.phoneAccount = null;
    target.helperLayout = null;
    target.titleBar = null;

    this.target = null;
  }
}
