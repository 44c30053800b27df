/*
 * ButterKnife binder that assigns FourthFragment's five TextView fields from the inflated view and
 * clears them again in unbind.
 */
package com.brataro.community.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brataro.community.R;

public class FourthFragment_ViewBinding<T extends FourthFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FourthFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not a TextView; the quoted
    // field name is used in that error.
    target.incomeMoney = Utils.findRequiredViewAsType(source, R.id.income_money, "field 'incomeMoney'", TextView.class);
    target.accountMoney = Utils.findRequiredViewAsType(source, R.id.account_money, "field 'accountMoney'", TextView.class);
    target.incomeTotalMoney = Utils.findRequiredViewAsType(source, R.id.income_total_money, "field 'incomeTotalMoney'", TextView.class);
    target.buttonInto = Utils.findRequiredViewAsType(source, R.id.button_into, "field 'buttonInto'", TextView.class);
    target.buttonChange = Utils.findRequiredViewAsType(source, R.id.button_change, "field 'buttonChange'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so each binding can be cleared only once;
    // nulling the fields drops the fragment's references to its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.incomeMoney = null;
    target.accountMoney = null;
    target.incomeTotalMoney = null;
    target.buttonInto = null;
    target.buttonChange = null;

    this.target = null;
  }
}
