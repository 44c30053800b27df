/*
 * Assigns each annotated view field of PayPasswordActivity from the inflated layout, and clears
 * those fields again on unbind. The constructor runs when the activity calls ButterKnife.bind.
 * unbind can succeed once only, because it drops its target reference.
 */
package com.brataro.community.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tuo.customview.VerificationCodeView;
import com.brataro.community.R;
import com.brataro.community.view.EaseTitleBar;

public class PayPasswordActivity_ViewBinding<T extends PayPasswordActivity> implements Unbinder
{
  protected T target;

  /**
   * Each lookup requires its id in source with the given type. When one is missing, the quoted
   * field text names it in the error, so a layout without any of these eight ids fails at bind
   * time.
   */
  @UiThread public PayPasswordActivity_ViewBinding(T target, View source)
  {
    this.target = target;

    target.payText =
        Utils.findRequiredViewAsType(source, R.id.pay_text, "field 'payText'", TextView.class);
    target.layoutAgain =
        Utils.findRequiredViewAsType(source, R.id.layout_again, "field 'layoutAgain'",
            LinearLayout.class);
    target.newIcv = Utils.findRequiredViewAsType(source, R.id.newIcv, "field 'newIcv'",
        VerificationCodeView.class);
    target.icv = Utils.findRequiredViewAsType(source, R.id.icv, "field 'icv'",
        VerificationCodeView.class);
    target.sureSetting =
        Utils.findRequiredViewAsType(source, R.id.sure_setting, "field 'sureSetting'", Button.class);
    target.tv =
        Utils.findRequiredViewAsType(source, R.id.forget_pay_password, "field 'tv'",
            TextView.class);
    target.titleBar =
        Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.payTextAgain =
        Utils.findRequiredViewAsType(source, R.id.pay_text_again, "field 'payTextAgain'", TextView.class);
  }

  @Override @CallSuper public void unbind()
  {
    T target = this.target;
    // A second unbind finds target null and throws rather than clearing an already released
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.payText = null;
    target.layoutAgain = null;
    target.newIcv = null;
    target.icv = null;
    target.sureSetting = null;
    target.tv = null;
    target.titleBar = null;
    target.payTextAgain = null;

    this.target = null;
  }
}
