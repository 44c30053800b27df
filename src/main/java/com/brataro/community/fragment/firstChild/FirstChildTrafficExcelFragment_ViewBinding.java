/*
 * Binds the trip-table fragment's two layout containers from its inflated view and clears them on
 * unbind, for the Butter Knife library.
 */
package com.brataro.community.fragment.firstChild;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brataro.community.R;

public class FirstChildTrafficExcelFragment_ViewBinding<T extends FirstChildTrafficExcelFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FirstChildTrafficExcelFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Both lookups throw at bind time if the id is missing or is not a LinearLayout.
    target.contentView = Utils.findRequiredViewAsType(source, R.id.device_contentView, "field 'contentView'", LinearLayout.class);
    target.helpLayout = Utils.findRequiredViewAsType(source, R.id.helpLayout, "field 'helpLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target was dropped the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contentView = null;
    target.helpLayout = null;

    this.target = null;
  }
}
