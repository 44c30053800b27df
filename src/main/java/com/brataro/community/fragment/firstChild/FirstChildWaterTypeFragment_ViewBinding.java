/*
 * Connects the meter-deduction screen's views to the fields of a FirstChildWaterTypeFragment. The
 * constructor looks up each required view by id in the inflated layout and assigns it to the
 * target. unbind() clears those references once, and after that call the binding refuses further
 * use.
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

/**
 * Generic over the fragment type so that subclasses of the fragment can reuse this binding.
 */
public class FirstChildWaterTypeFragment_ViewBinding<T extends FirstChildWaterTypeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FirstChildWaterTypeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.leftBackImg = Utils.findRequiredViewAsType(source, R.id.left_back_img, "field 'leftBackImg'", ImageView.class);
    target.titleViewTitle = Utils.findRequiredViewAsType(source, R.id.title_view_title, "field 'titleViewTitle'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.theAddress = Utils.findRequiredViewAsType(source, R.id.the_address, "field 'theAddress'", TextView.class);
    // status1 and status2 carry the deduction labels that the fragment rewrites according to the
    // meter type.
    target.status1 = Utils.findRequiredViewAsType(source, R.id.text_status1, "field 'status1'", TextView.class);
    target.status2 = Utils.findRequiredViewAsType(source, R.id.text_status2, "field 'status2'", TextView.class);
    target.rightDownImg = Utils.findRequiredViewAsType(source, R.id.right_down_img, "field 'rightDownImg'", ImageView.class);
    target.daikouMoney = Utils.findRequiredViewAsType(source, R.id.daikou_money, "field 'daikouMoney'", TextView.class);
    target.theDate = Utils.findRequiredViewAsType(source, R.id.the_date, "field 'theDate'", TextView.class);
    target.chargeSet = Utils.findRequiredViewAsType(source, R.id.charge_set, "field 'chargeSet'", Button.class);
    target.choiceLayout = Utils.findRequiredViewAsType(source, R.id.choice_layout, "field 'choiceLayout'", LinearLayout.class);
    target.daikouLayout = Utils.findRequiredViewAsType(source, R.id.daikou_layout, "field 'daikouLayout'", LinearLayout.class);
  }

  /**
   * Overrides in subclasses must call this so the fields declared here are also cleared.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() call is rejected by this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping the view references lets the destroyed view tree be garbage collected while the
    // fragment itself lives on.
    target.leftBackImg = null;
    target.titleViewTitle = null;
    target.rightText = null;
    target.theAddress = null;
    target.status1 = null;
    target.status2 = null;
    target.rightDownImg = null;
    target.daikouMoney = null;
    target.theDate = null;
    target.chargeSet = null;
    target.choiceLayout = null;
    target.daikouLayout = null;

    this.target = null;
  }
}
