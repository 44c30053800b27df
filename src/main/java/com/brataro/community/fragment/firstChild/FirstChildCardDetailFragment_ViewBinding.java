/*
 * Binds and clears the eight view fields of FirstChildCardDetailFragment. The constructor finds
 * each view by id in source and casts it to the field's type. unbind sets all eight fields and the
 * target to null, and calling it a second time throws.
 */
package com.brataro.community.fragment.firstChild;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brataro.community.R;

public class FirstChildCardDetailFragment_ViewBinding<T extends FirstChildCardDetailFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FirstChildCardDetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with a message naming the field if the layout lacks the id or the view has
    // a different type. This means the layout must contain all eight ids.
    target.imgBank = Utils.findRequiredViewAsType(source, R.id.img_bank, "field 'imgBank'", ImageView.class);
    target.leftBack = Utils.findRequiredViewAsType(source, R.id.left_back, "field 'leftBack'", ImageView.class);
    target.rightAddImg = Utils.findRequiredViewAsType(source, R.id.right_add_img, "field 'rightAddImg'", ImageView.class);
    target.textBankName = Utils.findRequiredViewAsType(source, R.id.text_bank_name, "field 'textBankName'", TextView.class);
    target.textBankNumber = Utils.findRequiredViewAsType(source, R.id.text_bank_number, "field 'textBankNumber'", TextView.class);
    target.outMoney = Utils.findRequiredViewAsType(source, R.id.out_money, "field 'outMoney'", Button.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so any later call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBank = null;
    target.leftBack = null;
    target.rightAddImg = null;
    target.textBankName = null;
    target.textBankNumber = null;
    target.outMoney = null;
    target.text1 = null;
    target.text2 = null;

    // Clearing target is what makes a repeated unbind throw instead of silently nulling fields
    // again.
    this.target = null;
  }
}
