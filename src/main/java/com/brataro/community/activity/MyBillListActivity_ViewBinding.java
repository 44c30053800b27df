/*
 * Connects MyBillListActivity's fields to views found in the inflated layout, and releases them
 * again. The constructor fills six fields in one pass, so source must already hold the whole
 * layout. unbind() clears the same six fields and then drops its own reference to the activity, so
 * the activity keeps none of these views.
 */
package com.brataro.community.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import com.brataro.community.R;
import com.brataro.community.view.EaseTitleBar;

/**
 * Binds the views of MyBillListActivity by id. Each lookup throws if the id is missing or the view
 * has another type.
 */
public class MyBillListActivity_ViewBinding<T extends MyBillListActivity> implements Unbinder {
  /**
   * Non-null from construction until the first unbind(), which uses the null to refuse a second
   * call.
   */
  protected T target;

  @UiThread
  public MyBillListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.SwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // The id sticky_list is cast to StickyListHeadersListView, so the layout must declare that
    // class or a subclass; a plain ListView makes this lookup throw.
    target.listView = Utils.findRequiredViewAsType(source, R.id.sticky_list, "field 'listView'", StickyListHeadersListView.class);
    target.buttonClassify = Utils.findRequiredViewAsType(source, R.id.button_classify, "field 'buttonClassify'", TextView.class);
    target.buttonScreen = Utils.findRequiredViewAsType(source, R.id.button_screen, "field 'buttonScreen'", TextView.class);
    target.popLayout = Utils.findRequiredViewAsType(source, R.id.pop_layout, "field 'popLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the activity's fields are cleared here; the views themselves stay attached to source,
    // untouched.
    target.titleBar = null;
    target.mSwipeRefreshLayout = null;
    target.listView = null;
    target.buttonClassify = null;
    target.buttonScreen = null;
    target.popLayout = null;

    this.target = null;
  }
}
