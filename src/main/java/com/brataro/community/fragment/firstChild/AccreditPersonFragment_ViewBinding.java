package com.brataro.community.fragment.firstChild;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brataro.community.R;

/**
 * Binds the views of AccreditPersonFragment by id. Each lookup throws if the id is missing or the
 * view has another type.
 */
public class AccreditPersonFragment_ViewBinding<T extends AccreditPersonFragment> implements Unbinder {
  protected T target;

  @UiThread
  public AccreditPersonFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;

    this.target = null;
  }
}
