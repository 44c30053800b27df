/*
 * Connects seven view fields of a MainActivity to the views with matching ids under source, and
 * clears them again in unbind(). The constructor runs first, then unbind() at most once; until
 * then, target holds the activity and the activity holds its views through these fields.
 */
package com.brataro.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brataro.community.R;

/**
 * Binds the views of MainActivity by id. Each lookup throws if the id is missing or the view has
 * another type.
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * Not null from construction until the first unbind(); null afterwards marks the binding as
   * cleared.
   */
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Lookups run in this order, and if one throws, the fields assigned before it stay set on
    // target, because the constructor never returns a binding that could clear them.
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", LinearLayout.class);
    target.msgNum = Utils.findRequiredViewAsType(source, R.id.msg_num, "field 'msgNum'", TextView.class);
    target.mainTabOne = Utils.findRequiredViewAsType(source, R.id.main_tab_one, "field 'mainTabOne'", RelativeLayout.class);
    target.mainTabTwo = Utils.findRequiredViewAsType(source, R.id.main_tab_two, "field 'mainTabTwo'", RelativeLayout.class);
    target.mainTabThree = Utils.findRequiredViewAsType(source, R.id.main_tab_three, "field 'mainTabThree'", RelativeLayout.class);
    target.mainTabFour = Utils.findRequiredViewAsType(source, R.id.main_tab_four, "field 'mainTabFour'", RelativeLayout.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only target's fields are cleared here. The binding holds no view references of its own, so
    // nothing else is left to release.
    target.parentLayout = null;
    target.msgNum = null;
    target.mainTabOne = null;
    target.mainTabTwo = null;
    target.mainTabThree = null;
    target.mainTabFour = null;
    target.frameLayout = null;

    this.target = null;
  }
}
