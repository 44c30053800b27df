package com.brataro.community.fragment.firstChild;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brataro.community.R;
import com.brataro.community.view.NoScrollListView;

/**
 * Binds the views of FirstChildControllerFragment by id. Each lookup throws if the id is missing or
 * the view has another type.
 */
public class FirstChildControllerFragment_ViewBinding<T extends FirstChildControllerFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FirstChildControllerFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.addLayout = Utils.findRequiredViewAsType(source, R.id.add_layout, "field 'addLayout'", LinearLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", NoScrollListView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.SwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.helpLayout = Utils.findRequiredViewAsType(source, R.id.helpLayout, "field 'helpLayout'", LinearLayout.class);
    target.textShebei = Utils.findRequiredViewAsType(source, R.id.text_shebei, "field 'textShebei'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.addLayout = null;
    target.listView = null;
    target.mSwipeRefreshLayout = null;
    target.helpLayout = null;
    target.textShebei = null;

    this.target = null;
  }
}
