package com.brataro.community.fragment.firstChild;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brataro.community.R;

/**
 * Binds the views of FirstChildImageFragment by id. Each lookup throws if the id is missing or the
 * view has another type.
 */
public class FirstChildImageFragment_ViewBinding<T extends FirstChildImageFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FirstChildImageFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image = null;

    this.target = null;
  }
}
