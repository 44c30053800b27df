/*
 * Binds the five layout and list views of a FirstChildTravelFragment to its fields and clears them
 * again later. The constructor looks up each view by resource id under source and stores it
 * straight into the target's fields. unbind sets the same fields to null and then drops the
 * target. A binding can therefore be unbound only once.
 */
package com.brataro.community.fragment.firstChild;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brataro.community.R;
import com.brataro.community.view.NoScrollListView;

public class FirstChildTravelFragment_ViewBinding<T extends FirstChildTravelFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FirstChildTravelFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is not found under source
    // or the view is not of the requested class. The quoted string is used only in that message.
    target.layoutOne = Utils.findRequiredViewAsType(source, R.id.layout_one, "field 'layoutOne'", LinearLayout.class);
    target.layoutTwo = Utils.findRequiredViewAsType(source, R.id.layout_two, "field 'layoutTwo'", LinearLayout.class);
    target.layoutThree = Utils.findRequiredViewAsType(source, R.id.layout_three, "field 'layoutThree'", LinearLayout.class);
    target.layoutFour = Utils.findRequiredViewAsType(source, R.id.layout_four, "field 'layoutFour'", LinearLayout.class);
    // listView is typed as NoScrollListView, so the view with id listView in the layout must be
    // that class or a subclass.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", NoScrollListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws here, before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutOne = null;
    target.layoutTwo = null;
    target.layoutThree = null;
    target.layoutFour = null;
    target.listView = null;

    // Dropping the target reference is what makes the check above catch a repeated unbind.
    this.target = null;
  }
}
