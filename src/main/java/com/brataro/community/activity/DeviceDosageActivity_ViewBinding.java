/*
 * Binds the fourteen view fields of a DeviceDosageActivity to views found under a given root, and
 * clears them again on unbind. The constructor must run before the activity reads any of those
 * fields. Unbind works once: it nulls the stored target, and a second call throws.
 */
package com.brataro.community.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.brataro.community.R;
import com.brataro.community.view.EaseTitleBar;

public class DeviceDosageActivity_ViewBinding<T extends DeviceDosageActivity> implements Unbinder {
  /**
   * Activity whose fields this binding fills. It is set to null by unbind, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  @UiThread
  public DeviceDosageActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class,
    // and the quoted field name goes into the message. A layout that drops or retypes one of these
    // views therefore fails at binding time, not at first use.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.dosageDate = Utils.findRequiredViewAsType(source, R.id.dosage_date, "field 'dosageDate'", TextView.class);
    // The field helpLayout pairs with the id helper_layout, so renaming either one must keep this
    // pairing.
    target.helpLayout = Utils.findRequiredViewAsType(source, R.id.helper_layout, "field 'helpLayout'", LinearLayout.class);
    target.conditionLayout = Utils.findRequiredViewAsType(source, R.id.condition_layout, "field 'conditionLayout'", LinearLayout.class);
    target.conditionFront = Utils.findRequiredViewAsType(source, R.id.condition_front, "field 'conditionFront'", TextView.class);
    target.iconCondition = Utils.findRequiredViewAsType(source, R.id.icon_condition, "field 'iconCondition'", ImageView.class);
    target.conditionBack = Utils.findRequiredViewAsType(source, R.id.condition_back, "field 'conditionBack'", TextView.class);
    target.allMoney = Utils.findRequiredViewAsType(source, R.id.all_money, "field 'allMoney'", TextView.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", LineChart.class);
    target.unitMoney = Utils.findRequiredViewAsType(source, R.id.unit_money, "field 'unitMoney'", TextView.class);
    target.allUsed = Utils.findRequiredViewAsType(source, R.id.all_used, "field 'allUsed'", TextView.class);
    target.barChart = Utils.findRequiredViewAsType(source, R.id.barChart, "field 'barChart'", BarChart.class);
    target.unitQuantity = Utils.findRequiredViewAsType(source, R.id.unit_quantity, "field 'unitQuantity'", TextView.class);
    target.updateTime = Utils.findRequiredViewAsType(source, R.id.update_time, "field 'updateTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guard so that unbinding twice is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's references into the view tree, so the views are no
    // longer held through the activity after unbind.
    target.titleBar = null;
    target.dosageDate = null;
    target.helpLayout = null;
    target.conditionLayout = null;
    target.conditionFront = null;
    target.iconCondition = null;
    target.conditionBack = null;
    target.allMoney = null;
    target.lineChart = null;
    target.unitMoney = null;
    target.allUsed = null;
    target.barChart = null;
    target.unitQuantity = null;
    target.updateTime = null;

    this.target = null;
  }
}
