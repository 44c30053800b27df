package com.brataro.community.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brataro.community.R;
import com.brataro.community.view.EaseTitleBar;

/**
 * Binds the views of AddEducationActivity by id. Each lookup throws if the id is missing or the
 * view has another type.
 */
public class AddEducationActivity_ViewBinding<T extends AddEducationActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AddEducationActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.imgFront = Utils.findRequiredViewAsType(source, R.id.img_front, "field 'imgFront'", ImageView.class);
    target.sureUpload = Utils.findRequiredViewAsType(source, R.id.sure_upload, "field 'sureUpload'", Button.class);
    target.eduNumber = Utils.findRequiredViewAsType(source, R.id.edu_number, "field 'eduNumber'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.imgFront = null;
    target.sureUpload = null;
    target.eduNumber = null;

    this.target = null;
  }
}
