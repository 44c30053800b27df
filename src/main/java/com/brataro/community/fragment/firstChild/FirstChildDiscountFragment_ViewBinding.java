package com.brataro.community.fragment.firstChild;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brataro.community.R;

/**
 * Binds the views of FirstChildDiscountFragment by id. Each lookup throws if the id is missing or
 * the view has another type.
 */
public class FirstChildDiscountFragment_ViewBinding<T extends FirstChildDiscountFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FirstChildDiscountFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.leftBack = Utils.findRequiredViewAsType(source, R.id.left_back, "field 'leftBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftBack = null;

    this.target = null;
  }
}
