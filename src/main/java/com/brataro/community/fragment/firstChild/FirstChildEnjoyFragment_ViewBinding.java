/*
 * ButterKnife view binding for FirstChildEnjoyFragment. The constructor looks up each view by id
 * in the source view and assigns it to the matching field on the target. unbind sets those fields
 * to null again and drops the target reference. Binding and unbinding must happen once each, in
 * that order.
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

public class FirstChildEnjoyFragment_ViewBinding<T extends FirstChildEnjoyFragment> implements Unbinder {
  /**
   * Held from construction until unbind, and used to clear the same instance's fields.
   */
  protected T target;

  @UiThread
  public FirstChildEnjoyFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // and its error message names the field.
    target.typeImg1 = Utils.findRequiredViewAsType(source, R.id.type_img1, "field 'typeImg1'", ImageView.class);
    target.type1 = Utils.findRequiredViewAsType(source, R.id.type1, "field 'type1'", TextView.class);
    target.typeImg2 = Utils.findRequiredViewAsType(source, R.id.type_img2, "field 'typeImg2'", ImageView.class);
    target.type2 = Utils.findRequiredViewAsType(source, R.id.type2, "field 'type2'", TextView.class);
    target.typeLayout1 = Utils.findRequiredViewAsType(source, R.id.type_layout1, "field 'typeLayout1'", LinearLayout.class);
    target.layoutOne = Utils.findRequiredViewAsType(source, R.id.layout_one, "field 'layoutOne'", LinearLayout.class);
    target.layoutTwo = Utils.findRequiredViewAsType(source, R.id.layout_two, "field 'layoutTwo'", LinearLayout.class);
    target.layoutThree = Utils.findRequiredViewAsType(source, R.id.layout_three, "field 'layoutThree'", LinearLayout.class);
    target.layoutFour = Utils.findRequiredViewAsType(source, R.id.layout_four, "field 'layoutFour'", LinearLayout.class);
    target.layoutFive = Utils.findRequiredViewAsType(source, R.id.layout_five, "field 'layoutFive'", LinearLayout.class);
    target.layoutSix = Utils.findRequiredViewAsType(source, R.id.layout_six, "field 'layoutSix'", LinearLayout.class);
    target.layoutSeven = Utils.findRequiredViewAsType(source, R.id.layout_seven, "field 'layoutSeven'", LinearLayout.class);
    target.layoutEight = Utils.findRequiredViewAsType(source, R.id.layout_eight, "field 'layoutEight'", LinearLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", NoScrollListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first unbind sets target to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every bound field drops the fragment's references to the old view tree.
    target.typeImg1 = null;
    target.type1 = null;
    target.typeImg2 = null;
    target.type2 = null;
    target.typeLayout1 = null;
    target.layoutOne = null;
    target.layoutTwo = null;
    target.layoutThree = null;
    target.layoutFour = null;
    target.layoutFive = null;
    target.layoutSix = null;
    target.layoutSeven = null;
    target.layoutEight = null;
    target.listView = null;

    // Marks the bindings as released, which the check at the start of unbind relies on.
    this.target = null;
  }
}
