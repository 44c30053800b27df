/*
 * Binds ObtainMoneyActivity's five view fields by looking each id up in the source view and
 * checking its type. unbind sets those fields to null and drops the target. A second unbind throws
 * instead of passing silently.
 */
package com.brataro.community.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brataro.community.R;
import com.brataro.community.view.EaseTitleBar;

public class ObtainMoneyActivity_ViewBinding<T extends ObtainMoneyActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ObtainMoneyActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A required lookup fails right away if the id is missing or the view has a different type;
    // the quoted field name is used in that error.
    target.harvestQrcode = Utils.findRequiredViewAsType(source, R.id.harvest_qrcode, "field 'harvestQrcode'", ImageView.class);
    target.harvestSet = Utils.findRequiredViewAsType(source, R.id.harvest_set, "field 'harvestSet'", TextView.class);
    target.harvestSave = Utils.findRequiredViewAsType(source, R.id.harvest_save, "field 'harvestSave'", TextView.class);
    target.theSetMoney = Utils.findRequiredViewAsType(source, R.id.the_set_money, "field 'theSetMoney'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.harvestQrcode = null;
    target.harvestSet = null;
    target.harvestSave = null;
    target.theSetMoney = null;
    target.titleBar = null;

    // Dropping the target marks this binding as used, which is what the check above relies on.
    this.target = null;
  }
}
