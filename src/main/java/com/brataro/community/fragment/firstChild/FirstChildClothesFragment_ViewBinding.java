/*
 * Fills all sixteen view fields of the clothes fragment from its layout and nulls them on unbind,
 * so those fields hold views only between construction of this binding and the unbind call.
 */
package com.brataro.community.fragment.firstChild;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brataro.community.R;
import com.brataro.community.view.NoScrollGridView;

public class FirstChildClothesFragment_ViewBinding<T extends FirstChildClothesFragment> implements Unbinder {
  /**
   * The only state this binding keeps; it is set in the constructor and cleared at the end of
   * unbind.
   */
  protected T target;

  @UiThread
  public FirstChildClothesFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Fields are assigned one by one in declaration order, so a failing lookup leaves the earlier
    // fields already set on the target.
    target.typeImg1 = Utils.findRequiredViewAsType(source, R.id.type_img1, "field 'typeImg1'", ImageView.class);
    target.type1 = Utils.findRequiredViewAsType(source, R.id.type1, "field 'type1'", TextView.class);
    target.typeImg2 = Utils.findRequiredViewAsType(source, R.id.type_img2, "field 'typeImg2'", ImageView.class);
    target.type2 = Utils.findRequiredViewAsType(source, R.id.type2, "field 'type2'", TextView.class);
    target.typeLayout1 = Utils.findRequiredViewAsType(source, R.id.type_layout1, "field 'typeLayout1'", LinearLayout.class);
    target.clothsMyLayout = Utils.findRequiredViewAsType(source, R.id.cloths_my_layout, "field 'clothsMyLayout'", LinearLayout.class);
    target.clothsText1 = Utils.findRequiredViewAsType(source, R.id.cloths_text1, "field 'clothsText1'", TextView.class);
    target.clothsText2 = Utils.findRequiredViewAsType(source, R.id.cloths_text2, "field 'clothsText2'", TextView.class);
    target.clothsText3 = Utils.findRequiredViewAsType(source, R.id.cloths_text3, "field 'clothsText3'", TextView.class);
    target.clothsText4 = Utils.findRequiredViewAsType(source, R.id.cloths_text4, "field 'clothsText4'", TextView.class);
    target.clothsText5 = Utils.findRequiredViewAsType(source, R.id.cloths_text5, "field 'clothsText5'", TextView.class);
    target.clothsMy = Utils.findRequiredViewAsType(source, R.id.cloths_my, "field 'clothsMy'", LinearLayout.class);
    target.allClothsType = Utils.findRequiredViewAsType(source, R.id.all_cloths_type, "field 'allClothsType'", LinearLayout.class);
    // gridView, lookMore and scrollView are the fields initData reads, so their views must exist
    // in the layout for the page to set up.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", NoScrollGridView.class);
    target.lookMore = Utils.findRequiredViewAsType(source, R.id.look_more, "field 'lookMore'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field drops the fragment's references to the views, so reading any of them
    // after unbind gives null.
    target.typeImg1 = null;
    target.type1 = null;
    target.typeImg2 = null;
    target.type2 = null;
    target.typeLayout1 = null;
    target.clothsMyLayout = null;
    target.clothsText1 = null;
    target.clothsText2 = null;
    target.clothsText3 = null;
    target.clothsText4 = null;
    target.clothsText5 = null;
    target.clothsMy = null;
    target.allClothsType = null;
    target.gridView = null;
    target.lookMore = null;
    target.scrollView = null;

    // Clearing target last means a second unbind reaches the check above and throws instead of
    // nulling fields again.
    this.target = null;
  }
}
