package com.brataro.community.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.suke.widget.SwitchButton;
import com.brataro.community.R;
import com.brataro.community.view.EaseTitleBar;

/**
 * Binds the views of NotificationSwitchActivity by id. Each lookup throws if the id is missing or
 * the view has another type.
 */
public class NotificationSwitchActivity_ViewBinding<T extends NotificationSwitchActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NotificationSwitchActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
    target.switchView = Utils.findRequiredView(source, R.id.switchView, "field 'switchView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.switchButton = null;
    target.switchView = null;

    this.target = null;
  }
}
