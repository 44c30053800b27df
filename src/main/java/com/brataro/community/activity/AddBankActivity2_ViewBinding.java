/*
 * Butter Knife view binding for AddBankActivity2. The constructor looks up each required view by
 * id in source and assigns it, type-checked, to the matching package-visible field of target;
 * unbind sets those same fields back to null. Utils.findRequiredViewAsType fails with an error
 * naming the field when an id is missing or has the wrong class.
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

/**
 * Typed on T so the same binding also fills the fields of a subclass of AddBankActivity2.
 */
public class AddBankActivity2_ViewBinding<T extends AddBankActivity2> implements Unbinder {
  protected T target;

  @UiThread
  public AddBankActivity2_ViewBinding(T target, View source) {
    this.target = target;

    // Each id must exist in source with the stated class or a subclass, otherwise binding fails on
    // that line; the quoted field name is used only in the error message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.cardName = Utils.findRequiredViewAsType(source, R.id.card_name, "field 'cardName'", EditText.class);
    target.nameReminder = Utils.findRequiredViewAsType(source, R.id.name_reminder, "field 'nameReminder'", ImageView.class);
    target.idsEdittext = Utils.findRequiredViewAsType(source, R.id.ids_edittext, "field 'idsEdittext'", EditText.class);
    target.cardNumber = Utils.findRequiredViewAsType(source, R.id.card_number, "field 'cardNumber'", EditText.class);
    target.cardBankLayout = Utils.findRequiredViewAsType(source, R.id.card_bank_layout, "field 'cardBankLayout'", LinearLayout.class);
    target.cardBank = Utils.findRequiredViewAsType(source, R.id.card_bank, "field 'cardBank'", TextView.class);
    target.phoneEdittext = Utils.findRequiredViewAsType(source, R.id.phone_edittext, "field 'phoneEdittext'", EditText.class);
    target.codeEdittext = Utils.findRequiredViewAsType(source, R.id.code_edittext, "field 'codeEdittext'", EditText.class);
    target.getCode = Utils.findRequiredViewAsType(source, R.id.bank_button_getCode, "field 'getCode'", Button.class);
    target.nextStep = Utils.findRequiredViewAsType(source, R.id.next_step, "field 'nextStep'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works only once; a second call throws because target was cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.cardName = null;
    target.nameReminder = null;
    target.idsEdittext = null;
    target.cardNumber = null;
    target.cardBankLayout = null;
    target.cardBank = null;
    target.phoneEdittext = null;
    target.codeEdittext = null;
    target.getCode = null;
    target.nextStep = null;

    // Dropping the reference to the activity lets it be collected and makes a repeated unbind hit
    // the check above.
    this.target = null;
  }
}
