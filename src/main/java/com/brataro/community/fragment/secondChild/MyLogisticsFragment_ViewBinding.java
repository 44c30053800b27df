/*
 * Assigns MyLogisticsFragment's two LinearLayout fields from views looked up by id in the given
 * root view, and sets them back to null in unbind. Each lookup is required and of a fixed type, so
 * a missing view stops the binding. A second unbind on the same binding throws.
 */
package com.brataro.community.fragment.secondChild;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brataro.community.R;

public class MyLogisticsFragment_ViewBinding<T extends MyLogisticsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyLogisticsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mContentView = Utils.findRequiredViewAsType(source, R.id.linearLayout1, "field 'mContentView'", LinearLayout.class);
    target.helpLayout = Utils.findRequiredViewAsType(source, R.id.helpLayout, "field 'helpLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContentView = null;
    target.helpLayout = null;

    this.target = null;
  }
}
