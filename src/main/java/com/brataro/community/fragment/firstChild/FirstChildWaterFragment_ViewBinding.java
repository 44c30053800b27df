/*
 * Binds the thirteen views of a FirstChildWaterFragment: back image, title, right text, address,
 * reminder text, arrow image, debt text, deduction date and amount, the explain and remind
 * layouts, and the pay and change buttons. The constructor finds each one by resource id under
 * source and stores it into the target's field. unbind sets every one of those fields to null and
 * then releases the target. A binding can be unbound only once, and a second call throws.
 */
package com.brataro.community.fragment.firstChild;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brataro.community.R;

public class FirstChildWaterFragment_ViewBinding<T extends FirstChildWaterFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FirstChildWaterFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each call throws an exception naming the quoted field if the id is missing under source or
    // the found view is not of the given class.
    target.leftBackImg = Utils.findRequiredViewAsType(source, R.id.left_back_img, "field 'leftBackImg'", ImageView.class);
    target.titleViewTitle = Utils.findRequiredViewAsType(source, R.id.title_view_title, "field 'titleViewTitle'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.theAddress = Utils.findRequiredViewAsType(source, R.id.the_address, "field 'theAddress'", TextView.class);
    target.remindText = Utils.findRequiredViewAsType(source, R.id.remind_text, "field 'remindText'", TextView.class);
    target.rightDownImg = Utils.findRequiredViewAsType(source, R.id.right_down_img, "field 'rightDownImg'", ImageView.class);
    target.debtText = Utils.findRequiredViewAsType(source, R.id.debt_text, "field 'debtText'", TextView.class);
    target.deductDate = Utils.findRequiredViewAsType(source, R.id.deduct_date, "field 'deductDate'", TextView.class);
    target.deductMoney = Utils.findRequiredViewAsType(source, R.id.deduct_money, "field 'deductMoney'", TextView.class);
    // The explain and remind layouts are the pair whose visibility changeView switches. Both must
    // exist in the layout, or construction fails here.
    target.explainLayout = Utils.findRequiredViewAsType(source, R.id.explain_layout, "field 'explainLayout'", LinearLayout.class);
    target.remindLayout = Utils.findRequiredViewAsType(source, R.id.remind_layout, "field 'remindLayout'", LinearLayout.class);
    // Both buttons are bound as Button. btnChange's text is set at runtime, and btnPay only gets a
    // click listener.
    target.btnPay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btnPay'", Button.class);
    target.btnChange = Utils.findRequiredViewAsType(source, R.id.btn_change, "field 'btnChange'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared by an earlier unbind, so this call
    // throws instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftBackImg = null;
    target.titleViewTitle = null;
    target.rightText = null;
    target.theAddress = null;
    target.remindText = null;
    target.rightDownImg = null;
    target.debtText = null;
    target.deductDate = null;
    target.deductMoney = null;
    target.explainLayout = null;
    target.remindLayout = null;
    target.btnPay = null;
    target.btnChange = null;

    // The target is released last, after the fields are cleared, so that a later call hits the
    // check above.
    this.target = null;
  }
}
