/*
 * Binds and clears the three view fields of CommonFragment. The constructor looks up each view by
 * id in source and assigns it to the target's field; ButterKnife fails with a message naming the
 * field if a required view is missing or of the wrong type. unbind nulls the fields and the
 * target, so a second unbind throws IllegalStateException.
 */
package com.brataro.community.fragment.firstChild;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.suke.widget.SwitchButton;
import com.brataro.community.R;

public class CommonFragment_ViewBinding<T extends CommonFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CommonFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.switchView = Utils.findRequiredView(source, R.id.switchView, "field 'switchView'");
    target.leftBack = Utils.findRequiredViewAsType(source, R.id.left_back, "field 'leftBack'", ImageView.class);
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.switchView = null;
    target.leftBack = null;
    target.switchButton = null;

    this.target = null;
  }
}
