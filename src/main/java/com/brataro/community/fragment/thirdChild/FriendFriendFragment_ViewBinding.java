package com.brataro.community.fragment.thirdChild;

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

/**
 * Binds the views of FriendFriendFragment by id. Each lookup throws if the id is missing or the
 * view has another type.
 */
public class FriendFriendFragment_ViewBinding<T extends FriendFriendFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FriendFriendFragment_ViewBinding(T target, View source) {
    this.target = target;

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

    target.mRecyclerView = null;
    target.mWaveSideBarView = null;
    target.mSearchEditText = null;
    target.helperLayout = null;

    this.target = null;
  }
}
