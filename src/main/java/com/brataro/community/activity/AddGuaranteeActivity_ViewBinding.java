/*
 * Connects the views of an AddGuaranteeActivity to its fields and later clears them. The
 * constructor finds each view by id inside the given source view, checks it against the expected
 * class and assigns it to the matching field on the target. unbind then sets every one of those
 * fields to null and drops the target, so it can succeed only once.
 */
package com.brataro.community.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brataro.community.R;
import com.brataro.community.view.EaseTitleBar;

public class AddGuaranteeActivity_ViewBinding<T extends AddGuaranteeActivity> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required: findRequiredViewAsType throws, naming the field, when the id is
   * absent from the layout or the view has a different class. A layout change that drops or
   * retypes one of these views therefore fails here, at bind time.
   */
  @UiThread
  public AddGuaranteeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.sureNext = Utils.findRequiredViewAsType(source, R.id.sure_next, "field 'sureNext'", Button.class);
    target.layoutInsurancePerson = Utils.findRequiredViewAsType(source, R.id.layout_insurance_person, "field 'layoutInsurancePerson'", LinearLayout.class);
    target.layoutInsuranceCompany = Utils.findRequiredViewAsType(source, R.id.layout_insurance_company, "field 'layoutInsuranceCompany'", LinearLayout.class);
    target.layoutInsuranceType = Utils.findRequiredViewAsType(source, R.id.layout_insurance_type, "field 'layoutInsuranceType'", LinearLayout.class);
    target.layoutInsuranceStart = Utils.findRequiredViewAsType(source, R.id.layout_insurance_start, "field 'layoutInsuranceStart'", LinearLayout.class);
    target.layoutInsuranceEnd = Utils.findRequiredViewAsType(source, R.id.layout_insurance_end, "field 'layoutInsuranceEnd'", LinearLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.insurancePerson = Utils.findRequiredViewAsType(source, R.id.insurance_person, "field 'insurancePerson'", TextView.class);
    target.insuranceCompany = Utils.findRequiredViewAsType(source, R.id.insurance_company, "field 'insuranceCompany'", TextView.class);
    target.insuranceType = Utils.findRequiredViewAsType(source, R.id.insurance_type, "field 'insuranceType'", TextView.class);
    target.insuranceName = Utils.findRequiredViewAsType(source, R.id.insurance_name, "field 'insuranceName'", EditText.class);
    target.insuranceNum = Utils.findRequiredViewAsType(source, R.id.insurance_num, "field 'insuranceNum'", EditText.class);
    target.insuranceStart = Utils.findRequiredViewAsType(source, R.id.insurance_start, "field 'insuranceStart'", TextView.class);
    target.insuranceEnd = Utils.findRequiredViewAsType(source, R.id.insurance_end, "field 'insuranceEnd'", TextView.class);
    target.insuranceMoney = Utils.findRequiredViewAsType(source, R.id.insurance_money, "field 'insuranceMoney'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sureNext = null;
    target.layoutInsurancePerson = null;
    target.layoutInsuranceCompany = null;
    target.layoutInsuranceType = null;
    target.layoutInsuranceStart = null;
    target.layoutInsuranceEnd = null;
    target.titleBar = null;
    target.insurancePerson = null;
    target.insuranceCompany = null;
    target.insuranceType = null;
    target.insuranceName = null;
    target.insuranceNum = null;
    target.insuranceStart = null;
    target.insuranceEnd = null;
    target.insuranceMoney = null;

    // Clearing target last is what the null check above relies on to detect bindings that were
    // already released.
    this.target = null;
  }
}
