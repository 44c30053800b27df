/*
 * Binds the record-list fragment's five views from its inflated layout and clears them again on
 * unbind, for the Butter Knife library.
 */
package com.brataro.community.fragment.firstChild;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brataro.community.R;

public class FirstChildRecodeListFragment_ViewBinding<T extends FirstChildRecodeListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FirstChildRecodeListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at once if the layout lacks the id or the view has a different type, so a
    // layout change shows up at bind time.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.RecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.SwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.leftBackImg = Utils.findRequiredViewAsType(source, R.id.left_back_img, "field 'leftBackImg'", ImageView.class);
    target.titleViewTitle = Utils.findRequiredViewAsType(source, R.id.title_view_title, "field 'titleViewTitle'", TextView.class);
    target.rightScreen = Utils.findRequiredViewAsType(source, R.id.right_screen, "field 'rightScreen'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once. A second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.leftBackImg = null;
    target.titleViewTitle = null;
    target.rightScreen = null;

    // Dropping the target reference lets the fragment be collected and marks this binding as
    // spent.
    this.target = null;
  }
}
