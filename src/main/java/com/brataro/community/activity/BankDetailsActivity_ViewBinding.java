package com.brataro.community.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brataro.community.R;
import com.brataro.community.view.EaseTitleBar;

/**
 * Binds the views of BankDetailsActivity by id. Each lookup throws if the id is missing or the view
 * has another type.
 */
public class BankDetailsActivity_ViewBinding<T extends BankDetailsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BankDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.textBankName = Utils.findRequiredViewAsType(source, R.id.text_bank_name, "field 'textBankName'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    target.textBankNumber = Utils.findRequiredViewAsType(source, R.id.text_bank_number, "field 'textBankNumber'", TextView.class);
    target.outMoney = Utils.findRequiredViewAsType(source, R.id.out_money, "field 'outMoney'", Button.class);
    target.imgBank = Utils.findRequiredViewAsType(source, R.id.img_bank, "field 'imgBank'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.text1 = null;
    target.textBankName = null;
    target.text2 = null;
    target.textBankNumber = null;
    target.outMoney = null;
    target.imgBank = null;

    this.target = null;
  }
}
