/*
 * Binds the views HomeFragment needs by looking up each id in the source layout and storing the
 * typed view in the matching field, including the four homeLayout rows. unbind reverses this by
 * nulling every field and the target, and throws IllegalStateException if called again. A lookup
 * fails when its id is missing or its view is not the stated type.
 */
package com.brataro.community.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brataro.community.R;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mainSearch = Utils.findRequiredViewAsType(source, R.id.main_search, "field 'mainSearch'", LinearLayout.class);
    target.theMessageNumber = Utils.findRequiredViewAsType(source, R.id.the_message_number, "field 'theMessageNumber'", TextView.class);
    target.messageLayout = Utils.findRequiredViewAsType(source, R.id.message_layout, "field 'messageLayout'", RelativeLayout.class);
    target.topLayout1 = Utils.findRequiredViewAsType(source, R.id.top_layout1, "field 'topLayout1'", LinearLayout.class);
    target.topLayout2 = Utils.findRequiredViewAsType(source, R.id.top_layout2, "field 'topLayout2'", LinearLayout.class);
    target.topLayout3 = Utils.findRequiredViewAsType(source, R.id.top_layout3, "field 'topLayout3'", LinearLayout.class);
    target.topLayout4 = Utils.findRequiredViewAsType(source, R.id.top_layout4, "field 'topLayout4'", LinearLayout.class);
    // These four home rows are the fields not shared with the HomeFragment2 binding.
    target.homeLayout1 = Utils.findRequiredViewAsType(source, R.id.home_layout1, "field 'homeLayout1'", LinearLayout.class);
    target.homeLayout2 = Utils.findRequiredViewAsType(source, R.id.home_layout2, "field 'homeLayout2'", LinearLayout.class);
    target.homeLayout3 = Utils.findRequiredViewAsType(source, R.id.home_layout3, "field 'homeLayout3'", LinearLayout.class);
    target.homeLayout4 = Utils.findRequiredViewAsType(source, R.id.home_layout4, "field 'homeLayout4'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after the target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mainSearch = null;
    target.theMessageNumber = null;
    target.messageLayout = null;
    target.topLayout1 = null;
    target.topLayout2 = null;
    target.topLayout3 = null;
    target.topLayout4 = null;
    target.homeLayout1 = null;
    target.homeLayout2 = null;
    target.homeLayout3 = null;
    target.homeLayout4 = null;

    this.target = null;
  }
}
