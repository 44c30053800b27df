package com.brataro.community.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nanchen.wavesidebar.SearchEditText;
import com.nanchen.wavesidebar.WaveSideBarView;
import com.brataro.community.R;
import com.brataro.community.view.EaseTitleBar;

/**
 * Binds the views of FriendActivity by id. Each lookup throws if the id is missing or the view has
 * another type.
 */
public class FriendActivity_ViewBinding<T extends FriendActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FriendActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.main_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mWaveSideBarView = Utils.findRequiredViewAsType(source, R.id.main_side_bar, "field 'mWaveSideBarView'", WaveSideBarView.class);
    target.mSearchEditText = Utils.findRequiredViewAsType(source, R.id.friend_search, "field 'mSearchEditText'", SearchEditText.class);
    target.helperLayout = Utils.findRequiredViewAsType(source, R.id.helper_layout, "field 'helperLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.mRecyclerView = null;
    target.mWaveSideBarView = null;
    target.mSearchEditText = null;
    target.helperLayout = null;

    this.target = null;
  }
}
