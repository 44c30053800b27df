/*
 * Finds FriendFragment's title bar and three tab labels in source by id and writes them into the
 * target's fields; unbind sets those fields and the target back to null.
 */
package com.brataro.community.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brataro.community.R;
import com.brataro.community.view.EaseTitleBar;

public class FriendFragment_ViewBinding<T extends FriendFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FriendFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws when source lacks the id or the view is of another class, so the layout
    // must hold all four.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.tabOne = Utils.findRequiredViewAsType(source, R.id.friend_tab_one, "field 'tabOne'", TextView.class);
    target.tabTwo = Utils.findRequiredViewAsType(source, R.id.friend_tab_two, "field 'tabTwo'", TextView.class);
    target.tabThree = Utils.findRequiredViewAsType(source, R.id.friend_tab_three, "field 'tabThree'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind leaves target null, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.tabOne = null;
    target.tabTwo = null;
    target.tabThree = null;

    this.target = null;
  }
}
