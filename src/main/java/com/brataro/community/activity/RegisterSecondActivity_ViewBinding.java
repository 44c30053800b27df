package com.brataro.community.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brataro.community.R;
import com.brataro.community.view.EaseTitleBar;

/**
 * Binds the views of RegisterSecondActivity by id and sends clicks on button_two and
 * password_visible to onClick(). Each lookup throws if the id is missing or the view has another
 * type.
 */
public class RegisterSecondActivity_ViewBinding<T extends RegisterSecondActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept so that unbind() can detach their listeners.
   */
  private View viewButtonTwo;

  private View viewPasswordVisible;

  @UiThread
  public RegisterSecondActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.password = Utils.findRequiredViewAsType(source, R.id.activity_register_editText_password, "field 'password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.button_two, "field 'button' and method 'onClick'");
    target.button = Utils.castView(view, R.id.button_two, "field 'button'", Button.class);
    viewButtonTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iconPwd = Utils.findRequiredViewAsType(source, R.id.icon_pwd, "field 'iconPwd'", ImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    view = Utils.findRequiredView(source, R.id.password_visible, "method 'onClick'");
    viewPasswordVisible = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.password = null;
    target.button = null;
    target.iconPwd = null;
    target.titleBar = null;

    // The listeners hold target, so they are removed before the views are dropped.
    viewButtonTwo.setOnClickListener(null);
    viewButtonTwo = null;
    viewPasswordVisible.setOnClickListener(null);
    viewPasswordVisible = null;

    this.target = null;
  }
}
