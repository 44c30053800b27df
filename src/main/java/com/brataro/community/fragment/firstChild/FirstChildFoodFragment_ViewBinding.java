/*
 * Connects FirstChildFoodFragment's @BindView fields to views in an inflated layout and releases
 * them later. The constructor looks up each id in source and writes the view straight into the
 * target's package-private fields. unbind sets those fields back to null and drops the target.
 * Each instance can be unbound only once.
 */
package com.brataro.community.fragment.firstChild;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brataro.community.R;
import com.brataro.community.view.NoScrollListView;

public class FirstChildFoodFragment_ViewBinding<T extends FirstChildFoodFragment> implements Unbinder {
  /**
   * Stays non-null from construction until unbind; after that, null marks the binding as already
   * cleared.
   */
  protected T target;

  @UiThread
  public FirstChildFoodFragment_ViewBinding(T target, View source) {
    this.target = target;

    // A lookup throws if the id is missing from source or the view is not the given class. The
    // quoted field name appears in that error, so a layout mismatch fails here instead of showing
    // up later as a null field.
    target.typeImg1 = Utils.findRequiredViewAsType(source, R.id.type_img1, "field 'typeImg1'", ImageView.class);
    target.type1 = Utils.findRequiredViewAsType(source, R.id.type1, "field 'type1'", TextView.class);
    target.typeImg2 = Utils.findRequiredViewAsType(source, R.id.type_img2, "field 'typeImg2'", ImageView.class);
    target.type2 = Utils.findRequiredViewAsType(source, R.id.type2, "field 'type2'", TextView.class);
    target.typeLayout1 = Utils.findRequiredViewAsType(source, R.id.type_layout1, "field 'typeLayout1'", LinearLayout.class);
    target.typeImg3 = Utils.findRequiredViewAsType(source, R.id.type_img3, "field 'typeImg3'", ImageView.class);
    target.type3 = Utils.findRequiredViewAsType(source, R.id.type3, "field 'type3'", TextView.class);
    target.typeImg4 = Utils.findRequiredViewAsType(source, R.id.type_img4, "field 'typeImg4'", ImageView.class);
    target.type4 = Utils.findRequiredViewAsType(source, R.id.type4, "field 'type4'", TextView.class);
    target.typeLayout2 = Utils.findRequiredViewAsType(source, R.id.type_layout2, "field 'typeLayout2'", LinearLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", NoScrollListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.typeImg1 = null;
    target.type1 = null;
    target.typeImg2 = null;
    target.type2 = null;
    target.typeLayout1 = null;
    target.typeImg3 = null;
    target.type3 = null;
    target.typeImg4 = null;
    target.type4 = null;
    target.typeLayout2 = null;
    target.listView = null;

    // Drops the reference to the fragment itself, in addition to its view fields.
    this.target = null;
  }
}
