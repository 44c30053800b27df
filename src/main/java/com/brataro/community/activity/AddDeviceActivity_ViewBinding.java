/*
 * Binds and clears the five annotated view fields of AddDeviceActivity. The constructor looks up
 * each view by id in the given root view, checks its type and stores it in the target's field.
 * unbind nulls those fields and drops the target.
 */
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

public class AddDeviceActivity_ViewBinding<T extends AddDeviceActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AddDeviceActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the layout or has another view type,
    // and the quoted field name goes into that error message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.deviceBack = Utils.findRequiredViewAsType(source, R.id.device_back, "field 'deviceBack'", EditText.class);
    target.deviceNumber = Utils.findRequiredViewAsType(source, R.id.device_number, "field 'deviceNumber'", EditText.class);
    target.scanAdd = Utils.findRequiredViewAsType(source, R.id.scan_add, "field 'scanAdd'", ImageView.class);
    target.sureAdd = Utils.findRequiredViewAsType(source, R.id.sure_add, "field 'sureAdd'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.titleBar = null;
    target.deviceBack = null;
    target.deviceNumber = null;
    target.scanAdd = null;
    target.sureAdd = null;

    this.target = null;
  }
}
