/*
 * Looks up each view of AccountActivity's layout by resource id and stores it in the matching
 * field of the activity, then clears those fields again on unbind. The constructor fills seventeen
 * fields from the given root view, and unbind sets the same seventeen to null and drops its
 * activity reference, so it can succeed only once per binding. The activity's view fields are
 * usable only between these two calls.
 */
package com.brataro.community.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.brataro.community.R;
import com.brataro.community.view.EaseTitleBar;

/**
 * The type parameter lets one binding serve AccountActivity or a subclass while still writing the
 * fields declared on AccountActivity.
 */
public class AccountActivity_ViewBinding<T extends AccountActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, and that null is how a second unbind
   * is detected.
   */
  protected T target;

  /**
   * Must run on the UI thread, with source being a root that holds every id below. A missing id or
   * a view of the wrong class makes the Butter Knife lookup throw, and the description string
   * names the field in that message.
   */
  @UiThread
  public AccountActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    // Looked up without a type, so lineLine stays a plain View and no class is checked.
    target.lineLine = Utils.findRequiredView(source, R.id.line_line, "field 'lineLine'");
    target.accountMoney = Utils.findRequiredViewAsType(source, R.id.account_money, "field 'accountMoney'", TextView.class);
    target.incomeMoney = Utils.findRequiredViewAsType(source, R.id.income_money, "field 'incomeMoney'", TextView.class);
    target.incomeTotalMoney = Utils.findRequiredViewAsType(source, R.id.income_total_money, "field 'incomeTotalMoney'", TextView.class);
    target.buttonInto = Utils.findRequiredViewAsType(source, R.id.button_into, "field 'buttonInto'", TextView.class);
    target.buttonChange = Utils.findRequiredViewAsType(source, R.id.button_change, "field 'buttonChange'", TextView.class);
    target.accountBank = Utils.findRequiredViewAsType(source, R.id.account_bank, "field 'accountBank'", TextView.class);
    target.accountDeal = Utils.findRequiredViewAsType(source, R.id.account_deal, "field 'accountDeal'", TextView.class);
    target.accountTrans = Utils.findRequiredViewAsType(source, R.id.account_trans, "field 'accountTrans'", TextView.class);
    target.interestLayout = Utils.findRequiredViewAsType(source, R.id.interest_layout, "field 'interestLayout'", RelativeLayout.class);
    target.investLayout = Utils.findRequiredViewAsType(source, R.id.invest_layout, "field 'investLayout'", RelativeLayout.class);
    target.shiftToLayout = Utils.findRequiredViewAsType(source, R.id.shift_to_layout, "field 'shiftToLayout'", RelativeLayout.class);
    target.shiftOutLayout = Utils.findRequiredViewAsType(source, R.id.shift_out_layout, "field 'shiftOutLayout'", RelativeLayout.class);
    target.entrustInvestLayout = Utils.findRequiredViewAsType(source, R.id.entrust_invest_layout, "field 'entrustInvestLayout'", RelativeLayout.class);
    target.entrustOperationLayout = Utils.findRequiredViewAsType(source, R.id.entrust_operation_layout, "field 'entrustOperationLayout'", RelativeLayout.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", LineChart.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // The first call nulls this.target at its end, so a second call stops here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.lineLine = null;
    target.accountMoney = null;
    target.incomeMoney = null;
    target.incomeTotalMoney = null;
    target.buttonInto = null;
    target.buttonChange = null;
    target.accountBank = null;
    target.accountDeal = null;
    target.accountTrans = null;
    target.interestLayout = null;
    target.investLayout = null;
    target.shiftToLayout = null;
    target.shiftOutLayout = null;
    target.entrustInvestLayout = null;
    target.entrustOperationLayout = null;
    target.lineChart = null;

    this.target = null;
  }
}
