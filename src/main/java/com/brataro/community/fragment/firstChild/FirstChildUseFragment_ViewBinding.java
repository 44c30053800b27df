/*
 * Binds the ten image, text, layout and list views of a FirstChildUseFragment to its fields. The
 * constructor finds each view by resource id under source and writes it into the target. unbind
 * sets every one of those fields back to null and then forgets the target. Each binding object can
 * be unbound only once, and the fields it fills must keep package or wider access so they can be
 * set from here.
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

public class FirstChildUseFragment_ViewBinding<T extends FirstChildUseFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FirstChildUseFragment_ViewBinding(T target, View source) {
    this.target = target;

    // If an id is absent under source, or its view is not the requested class, the lookup throws
    // an exception that names the quoted field.
    target.typeImg1 = Utils.findRequiredViewAsType(source, R.id.type_img1, "field 'typeImg1'", ImageView.class);
    target.type1 = Utils.findRequiredViewAsType(source, R.id.type1, "field 'type1'", TextView.class);
    target.typeImg2 = Utils.findRequiredViewAsType(source, R.id.type_img2, "field 'typeImg2'", ImageView.class);
    target.type2 = Utils.findRequiredViewAsType(source, R.id.type2, "field 'type2'", TextView.class);
    // typeLayout1 and the four layoutOne to layoutFour fields are all LinearLayouts. Their ids
    // have to match the ones in the fragment's layout file.
    target.typeLayout1 = Utils.findRequiredViewAsType(source, R.id.type_layout1, "field 'typeLayout1'", LinearLayout.class);
    target.layoutOne = Utils.findRequiredViewAsType(source, R.id.layout_one, "field 'layoutOne'", LinearLayout.class);
    target.layoutTwo = Utils.findRequiredViewAsType(source, R.id.layout_two, "field 'layoutTwo'", LinearLayout.class);
    target.layoutThree = Utils.findRequiredViewAsType(source, R.id.layout_three, "field 'layoutThree'", LinearLayout.class);
    target.layoutFour = Utils.findRequiredViewAsType(source, R.id.layout_four, "field 'layoutFour'", LinearLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", NoScrollListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is null only after an earlier unbind, so a repeated call fails here instead of
    // nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.typeImg1 = null;
    target.type1 = null;
    target.typeImg2 = null;
    target.type2 = null;
    target.typeLayout1 = null;
    target.layoutOne = null;
    target.layoutTwo = null;
    target.layoutThree = null;
    target.layoutFour = null;
    target.listView = null;

    // Clearing the reference last, after the fields, is what arms the check above for any later
    // call.
    this.target = null;
  }
}
