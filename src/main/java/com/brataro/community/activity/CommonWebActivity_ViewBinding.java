package com.brataro.community.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brataro.community.R;
import com.brataro.community.view.EaseTitleBar;

/**
 * Binds the views of CommonWebActivity by id. Each lookup throws if the id is missing or the view
 * has another type.
 */
public class CommonWebActivity_ViewBinding<T extends CommonWebActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CommonWebActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mCommonWebview = Utils.findRequiredViewAsType(source, R.id.common_webview, "field 'mCommonWebview'", WebView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCommonWebview = null;
    target.titleBar = null;

    this.target = null;
  }
}
