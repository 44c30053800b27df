/*
 * Binds the eleven views of a FirstChildWaterDetailFragment, which include the back image, title,
 * address, amount, order, user and deduction views. The constructor finds each one by resource id
 * under source and assigns it to the target's field of the same name. unbind sets the same fields
 * to null and then releases the target. A second unbind throws instead of repeating the work.
 */
package com.brataro.community.fragment.firstChild;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brataro.community.R;

public class FirstChildWaterDetailFragment_ViewBinding<T extends FirstChildWaterDetailFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FirstChildWaterDetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup throws an exception naming the quoted field when the id is missing under source
    // or the view has a different class. The string serves only that message.
    target.leftBackImg = Utils.findRequiredViewAsType(source, R.id.left_back_img, "field 'leftBackImg'", ImageView.class);
    target.titleViewTitle = Utils.findRequiredViewAsType(source, R.id.title_view_title, "field 'titleViewTitle'", TextView.class);
    target.theAddress = Utils.findRequiredViewAsType(source, R.id.the_address, "field 'theAddress'", TextView.class);
    target.debtText = Utils.findRequiredViewAsType(source, R.id.debt_text, "field 'debtText'", TextView.class);
    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'orderNumber'", TextView.class);
    target.orderDate = Utils.findRequiredViewAsType(source, R.id.order_date, "field 'orderDate'", TextView.class);
    target.userLevel = Utils.findRequiredViewAsType(source, R.id.user_level, "field 'userLevel'", TextView.class);
    target.userAddress = Utils.findRequiredViewAsType(source, R.id.user_address, "field 'userAddress'", TextView.class);
    target.waterNumber = Utils.findRequiredViewAsType(source, R.id.water_number, "field 'waterNumber'", TextView.class);
    // userLayout is the only LinearLayout here. Every other view except leftBackImg is a TextView.
    target.userLayout = Utils.findRequiredViewAsType(source, R.id.user_layout, "field 'userLayout'", LinearLayout.class);
    target.deduction = Utils.findRequiredViewAsType(source, R.id.deduction, "field 'deduction'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target becomes null only at the end of an earlier unbind, so this check rejects repeated
    // calls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftBackImg = null;
    target.titleViewTitle = null;
    target.theAddress = null;
    target.debtText = null;
    target.orderNumber = null;
    target.orderDate = null;
    target.userLevel = null;
    target.userAddress = null;
    target.waterNumber = null;
    target.userLayout = null;
    target.deduction = null;

    // The target is released after its fields are cleared, so the binding no longer references the
    // fragment.
    this.target = null;
  }
}
