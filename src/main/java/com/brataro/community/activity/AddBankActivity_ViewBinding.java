/*
 * Butter Knife view binding for AddBankActivity. The constructor assigns its five required views
 * by id from source, type-checked, to the activity's fields. unbind nulls the same fields and may
 * run only once.
 */
package com.brataro.community.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brataro.community.R;
import com.brataro.community.view.EaseTitleBar;

public class AddBankActivity_ViewBinding<T extends AddBankActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AddBankActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class fails here, with the quoted field name in the
    // error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.cardHolder = Utils.findRequiredViewAsType(source, R.id.card_holder, "field 'cardHolder'", TextView.class);
    target.cardReminder = Utils.findRequiredViewAsType(source, R.id.card_reminder, "field 'cardReminder'", ImageView.class);
    target.cardEdittext = Utils.findRequiredViewAsType(source, R.id.card_edittext, "field 'cardEdittext'", EditText.class);
    target.nextStep = Utils.findRequiredViewAsType(source, R.id.next_step, "field 'nextStep'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null after a first unbind, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.cardHolder = null;
    target.cardReminder = null;
    target.cardEdittext = null;
    target.nextStep = null;

    this.target = null;
  }
}
