/*
 * Connects SearchActivity's annotated fields to views in the source layout and sends clicks on the
 * cancel text and clear icon to SearchActivity.onClick. The constructor fills the fields and sets
 * the listeners; unbind nulls them again and may be called only once.
 */
package com.brataro.community.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brataro.community.R;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the cancel listener. viewActivitySearchIvClear does the same for the clear
   * icon.
   */
  private View viewActivitySearchTvCancel;

  private View viewActivitySearchIvClear;

  @UiThread
  public SearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.activity_search_ll_title, "field 'll_title'", LinearLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.activity_search_et, "field 'et_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activity_search_tv_cancel, "field 'tv_cancel' and method 'onClick'");
    target.tv_cancel = Utils.castView(view, R.id.activity_search_tv_cancel, "field 'tv_cancel'", TextView.class);
    viewActivitySearchTvCancel = view;
    // DebouncingOnClickListener ignores rapid repeated taps and then forwards to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.activity_search_sv, "field 'mScrollView'", ScrollView.class);
    target.historyLayout = Utils.findRequiredViewAsType(source, R.id.history_layout, "field 'historyLayout'", LinearLayout.class);
    target.hotRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_search_rv_hot, "field 'hotRecyclerView'", RecyclerView.class);
    target.recentRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_search_rv_recent, "field 'recentRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.activity_search_iv_clear, "method 'onClick'");
    viewActivitySearchIvClear = view;
    // The clear icon has no field in the activity; it is only kept here for its click listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so unbind must run at most once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_title = null;
    target.et_search = null;
    target.tv_cancel = null;
    target.mScrollView = null;
    target.historyLayout = null;
    target.hotRecyclerView = null;
    target.recentRecyclerView = null;

    // Removing the listeners stops the kept views from holding a reference to the activity through
    // the click callbacks.
    viewActivitySearchTvCancel.setOnClickListener(null);
    viewActivitySearchTvCancel = null;
    viewActivitySearchIvClear.setOnClickListener(null);
    viewActivitySearchIvClear = null;

    this.target = null;
  }
}
