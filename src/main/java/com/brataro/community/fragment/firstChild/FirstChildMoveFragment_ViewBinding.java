/*
 * Looks up the views of a FirstChildMoveFragment layout and assigns them to the fragment's fields,
 * then clears those fields again on unbind. The constructor does every lookup at once from the
 * given root view. unbind nulls each field and then the stored target, so it can run only once per
 * binding object. Calling it again throws.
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

/**
 * The type parameter lets the same binding fill a subclass of FirstChildMoveFragment, and keeping
 * the target lets unbind reach the same fields later.
 */
public class FirstChildMoveFragment_ViewBinding<T extends FirstChildMoveFragment> implements Unbinder {
  /**
   * This is non-null from construction until unbind, and null marks bindings that were already
   * cleared.
   */
  protected T target;

  @UiThread
  public FirstChildMoveFragment_ViewBinding(T target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType searches the source subtree for the id and casts the
    // view to the given class. It throws an IllegalStateException naming the field when the id is
    // missing, so a layout change that drops one of these ids fails here.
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
    // These eight LinearLayout fields all come from the same source view, so every id must exist
    // in that one layout.
    target.layoutOne = Utils.findRequiredViewAsType(source, R.id.layout_one, "field 'layoutOne'", LinearLayout.class);
    target.layoutTwo = Utils.findRequiredViewAsType(source, R.id.layout_two, "field 'layoutTwo'", LinearLayout.class);
    target.layoutThree = Utils.findRequiredViewAsType(source, R.id.layout_three, "field 'layoutThree'", LinearLayout.class);
    target.layoutFour = Utils.findRequiredViewAsType(source, R.id.layout_four, "field 'layoutFour'", LinearLayout.class);
    target.layoutFive = Utils.findRequiredViewAsType(source, R.id.layout_five, "field 'layoutFive'", LinearLayout.class);
    target.layoutSix = Utils.findRequiredViewAsType(source, R.id.layout_six, "field 'layoutSix'", LinearLayout.class);
    target.layoutSeven = Utils.findRequiredViewAsType(source, R.id.layout_seven, "field 'layoutSeven'", LinearLayout.class);
    target.layoutEight = Utils.findRequiredViewAsType(source, R.id.layout_eight, "field 'layoutEight'", LinearLayout.class);
    // The cast is to NoScrollListView, so the view with this id must be that class or a subclass.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", NoScrollListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the fragment's references to views of a layout it no longer shows.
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
    target.layoutOne = null;
    target.layoutTwo = null;
    target.layoutThree = null;
    target.layoutFour = null;
    target.layoutFive = null;
    target.layoutSix = null;
    target.layoutSeven = null;
    target.layoutEight = null;
    target.listView = null;

    // Clearing the reference is what makes the guard above trip on any later call.
    this.target = null;
  }
}
