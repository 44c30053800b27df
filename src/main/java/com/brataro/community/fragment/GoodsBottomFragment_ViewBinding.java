package com.brataro.community.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brataro.community.R;
import com.brataro.community.view.slide.CustWebView;

/**
 * Binds the views of GoodsBottomFragment by id. Each lookup throws if the id is missing or the view
 * has another type.
 */
public class GoodsBottomFragment_ViewBinding<T extends GoodsBottomFragment> implements Unbinder {
  protected T target;

  @UiThread
  public GoodsBottomFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.cusWebView = Utils.findRequiredViewAsType(source, R.id.cusWebView, "field 'cusWebView'", CustWebView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cusWebView = null;
    target.progressbar = null;

    this.target = null;
  }
}
