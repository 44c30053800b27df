/*
 * Connects the pay-password screen's four views to the fields of a FristPayPasswordFragment. The
 * constructor finds each view by id and checks its class. unbind() nulls the fields and then the
 * target, so any later call fails.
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

import com.tuo.customview.VerificationCodeView;
import com.brataro.community.R;

public class FristPayPasswordFragment_ViewBinding<T extends FristPayPasswordFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FristPayPasswordFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.leftBack = Utils.findRequiredViewAsType(source, R.id.left_back, "field 'leftBack'", ImageView.class);
    target.payText = Utils.findRequiredViewAsType(source, R.id.pay_text, "field 'payText'", TextView.class);
    // The code input is a custom view class, so the layout must use that same class for this id or
    // the lookup fails.
    target.icv = Utils.findRequiredViewAsType(source, R.id.icv, "field 'icv'", VerificationCodeView.class);
    target.sureSetting = Utils.findRequiredViewAsType(source, R.id.sure_setting, "field 'sureSetting'", Button.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Bindings can be cleared only once. A second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftBack = null;
    target.payText = null;
    target.icv = null;
    target.sureSetting = null;

    this.target = null;
  }
}
