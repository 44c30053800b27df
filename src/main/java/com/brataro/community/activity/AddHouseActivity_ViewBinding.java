package com.brataro.community.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brataro.community.R;
import com.brataro.community.view.EaseTitleBar;

/**
 * Binds the views of AddHouseActivity by id. Each lookup throws if the id is missing or the view
 * has another type.
 */
public class AddHouseActivity_ViewBinding<T extends AddHouseActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AddHouseActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.imgFront = Utils.findRequiredViewAsType(source, R.id.img_front, "field 'imgFront'", ImageView.class);
    target.imgBehind = Utils.findRequiredViewAsType(source, R.id.img_behind, "field 'imgBehind'", ImageView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.sure_upload, "field 'button'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.imgFront = null;
    target.imgBehind = null;
    target.button = null;

    this.target = null;
  }
}
