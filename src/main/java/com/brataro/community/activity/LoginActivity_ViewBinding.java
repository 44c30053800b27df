/*
 * Binds fifteen views of the login screen into the fields of a LoginActivity and later releases
 * them. The constructor finds each view by its resource id inside the given source view and stores
 * it on the target, cast to the expected widget type. unbind then nulls the same fields and drops
 * the target. The two calls must come in that order, and unbind may run only once.
 */
package com.brataro.community.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brataro.community.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Set in the constructor and kept until unbind, which sets it back to null to mark the bindings
   * as cleared.
   */
  protected T target;

  @UiThread
  public LoginActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes ButterKnife throw,
    // with the quoted field description in the message. The layout passed in as source must
    // therefore contain every id listed below.
    target.loginId = Utils.findRequiredViewAsType(source, R.id.login_id, "field 'loginId'", TextView.class);
    target.loginPhone = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'loginPhone'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.activity_login_editText_username, "field 'etName'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.activity_login_editText_password, "field 'etPassword'", EditText.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", ImageView.class);
    target.login = Utils.findRequiredViewAsType(source, R.id.activity_login_button_login, "field 'login'", Button.class);
    target.goRegister = Utils.findRequiredViewAsType(source, R.id.goRegister, "field 'goRegister'", TextView.class);
    target.forgetPassword = Utils.findRequiredViewAsType(source, R.id.forget_password, "field 'forgetPassword'", TextView.class);
    target.loginImgWeixin = Utils.findRequiredViewAsType(source, R.id.login_img_weixin, "field 'loginImgWeixin'", ImageView.class);
    target.loginImgQq = Utils.findRequiredViewAsType(source, R.id.login_img_qq, "field 'loginImgQq'", ImageView.class);
    target.nameIcon = Utils.findRequiredViewAsType(source, R.id.name_icon, "field 'nameIcon'", ImageView.class);
    target.codeIcon = Utils.findRequiredViewAsType(source, R.id.code_icon, "field 'codeIcon'", ImageView.class);
    target.passwordVisible = Utils.findRequiredViewAsType(source, R.id.password_visible, "field 'passwordVisible'", LinearLayout.class);
    target.getCodeButton = Utils.findRequiredViewAsType(source, R.id.getCode_button, "field 'getCodeButton'", Button.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loginId = null;
    target.loginPhone = null;
    target.etName = null;
    target.etPassword = null;
    target.img3 = null;
    target.login = null;
    target.goRegister = null;
    target.forgetPassword = null;
    target.loginImgWeixin = null;
    target.loginImgQq = null;
    target.nameIcon = null;
    target.codeIcon = null;
    target.passwordVisible = null;
    target.getCodeButton = null;
    target.rightLayout = null;

    // Dropping the reference means this binder no longer keeps the activity or its views reachable
    // once unbinding is done.
    this.target = null;
  }
}
