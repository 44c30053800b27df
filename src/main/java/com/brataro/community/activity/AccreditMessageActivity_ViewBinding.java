/*
 * Binds the seven views of AccreditMessageActivity's layout into the activity's @BindView fields
 * by resource id, and clears them on unbind. The constructor must run on the UI thread with a root
 * holding every id; a missing or wrongly typed view makes the lookup throw with the field name.
 * Unbind nulls the same seven fields and its stored activity, so a second call throws
 * IllegalStateException.
 */
package com.brataro.community.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.suke.widget.SwitchButton;
import com.brataro.community.R;
import com.brataro.community.view.EaseTitleBar;

public class AccreditMessageActivity_ViewBinding<T extends AccreditMessageActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AccreditMessageActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.deviceId = Utils.findRequiredViewAsType(source, R.id.device_id, "field 'deviceId'", TextView.class);
    target.deviceType = Utils.findRequiredViewAsType(source, R.id.device_type, "field 'deviceType'", TextView.class);
    target.dateLimit = Utils.findRequiredViewAsType(source, R.id.date_limit, "field 'dateLimit'", TextView.class);
    target.dateLayout = Utils.findRequiredViewAsType(source, R.id.date_layout, "field 'dateLayout'", LinearLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.saveData = Utils.findRequiredViewAsType(source, R.id.save_data, "field 'saveData'", Button.class);
    // Cast to the SwitchButton widget class, so the layout must use that widget under this id.
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.deviceId = null;
    target.deviceType = null;
    target.dateLimit = null;
    target.dateLayout = null;
    target.titleBar = null;
    target.saveData = null;
    target.switchButton = null;

    this.target = null;
  }
}
