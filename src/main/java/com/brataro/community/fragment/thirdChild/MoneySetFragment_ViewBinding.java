/*
 * Looks up the back icon, amount field and next button in the source view and stores them in
 * MoneySetFragment's fields, and sets them back to null on unbind. Calling unbind a second time
 * throws IllegalStateException.
 */
package com.brataro.community.fragment.thirdChild;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brataro.community.R;

public class MoneySetFragment_ViewBinding<T extends MoneySetFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MoneySetFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or has another type, naming the field in the
    // message.
    target.leftBackImg = Utils.findRequiredViewAsType(source, R.id.left_back_img, "field 'leftBackImg'", ImageView.class);
    target.moneyEdit = Utils.findRequiredViewAsType(source, R.id.money_edit, "field 'moneyEdit'", EditText.class);
    target.nextStep = Utils.findRequiredViewAsType(source, R.id.next_step, "field 'nextStep'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftBackImg = null;
    target.moneyEdit = null;
    target.nextStep = null;

    // Clearing the target is what makes a second unbind call fail.
    this.target = null;
  }
}
