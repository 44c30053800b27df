/*
 * Looks up each view HomeFragment2 needs by id in the inflated layout and assigns it to the
 * fragment's fields, then clears those fields again on unbind. Utils.findRequiredViewAsType fails
 * when a view is missing or of the wrong type, using the quoted field description in its message.
 * The target reference doubles as the bound state: unbind nulls it, so a second unbind throws
 * IllegalStateException.
 */
package com.brataro.community.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brataro.community.R;

public class HomeFragment2_ViewBinding<T extends HomeFragment2> implements Unbinder {
  protected T target;

  @UiThread
  public HomeFragment2_ViewBinding(T target, View source) {
    this.target = target;

    // Each id here must exist in the fragment's layout with the stated widget type, or the lookup
    // fails when the view is created.
    target.mainSearch = Utils.findRequiredViewAsType(source, R.id.main_search, "field 'mainSearch'", LinearLayout.class);
    target.theMessageNumber = Utils.findRequiredViewAsType(source, R.id.the_message_number, "field 'theMessageNumber'", TextView.class);
    target.messageLayout = Utils.findRequiredViewAsType(source, R.id.message_layout, "field 'messageLayout'", RelativeLayout.class);
    target.topLayout1 = Utils.findRequiredViewAsType(source, R.id.top_layout1, "field 'topLayout1'", LinearLayout.class);
    target.topLayout2 = Utils.findRequiredViewAsType(source, R.id.top_layout2, "field 'topLayout2'", LinearLayout.class);
    target.topLayout3 = Utils.findRequiredViewAsType(source, R.id.top_layout3, "field 'topLayout3'", LinearLayout.class);
    target.topLayout4 = Utils.findRequiredViewAsType(source, R.id.top_layout4, "field 'topLayout4'", LinearLayout.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", LinearLayout.class);
    target.horScrollView = Utils.findRequiredViewAsType(source, R.id.horScrollView, "field 'horScrollView'", HorizontalScrollView.class);
    target.tongxunluImg = Utils.findRequiredViewAsType(source, R.id.tongxunlu_img, "field 'tongxunluImg'", ImageView.class);
    target.indexAddImg = Utils.findRequiredViewAsType(source, R.id.index_add_img, "field 'indexAddImg'", ImageView.class);
    target.childrenFrameLayout = Utils.findRequiredViewAsType(source, R.id.children_frameLayout, "field 'childrenFrameLayout'", FrameLayout.class);
    target.imgSpeak = Utils.findRequiredViewAsType(source, R.id.img_speak, "field 'imgSpeak'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call is refused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the fragment's references to the old views, which must not be used
    // after this point.
    target.mainSearch = null;
    target.theMessageNumber = null;
    target.messageLayout = null;
    target.topLayout1 = null;
    target.topLayout2 = null;
    target.topLayout3 = null;
    target.topLayout4 = null;
    target.parentLayout = null;
    target.horScrollView = null;
    target.tongxunluImg = null;
    target.indexAddImg = null;
    target.childrenFrameLayout = null;
    target.imgSpeak = null;

    this.target = null;
  }
}
