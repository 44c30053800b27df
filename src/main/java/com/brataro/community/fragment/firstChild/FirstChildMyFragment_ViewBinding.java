/*
 * Finds the pager, dot container, child-fragment container and animated header of a
 * FirstChildMyFragment in its root view and stores them in the fragment's fields. unbind nulls
 * those fields and then the target, so a second call throws.
 */
package com.brataro.community.fragment.firstChild;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brataro.community.R;

public class FirstChildMyFragment_ViewBinding<T extends FirstChildMyFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FirstChildMyFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field if its id is missing from the
    // layout.
    target.theViewpager = Utils.findRequiredViewAsType(source, R.id.the_viewpager, "field 'theViewpager'", ViewPager.class);
    target.thePoints = Utils.findRequiredViewAsType(source, R.id.the_points, "field 'thePoints'", LinearLayout.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fragment_children_frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.theViewpager = null;
    target.thePoints = null;
    target.frameLayout = null;
    target.relativeLayout = null;

    // A null target is the cleared state that the guard above checks for.
    this.target = null;
  }
}
