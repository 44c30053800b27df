package com.brataro.community.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brataro.community.R;
import com.brataro.community.view.EaseTitleBar;

/**
 * Binds the views of ChangePasswordActivity by id and sends clicks on exit_button to onClick().
 * Each lookup throws if the id is missing or the view has another type.
 */
public class ChangePasswordActivity_ViewBinding<T extends ChangePasswordActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept so that unbind() can detach their listeners.
   */
  private View viewExitButton;

  @UiThread
  public ChangePasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.et_old = Utils.findRequiredViewAsType(source, R.id.change_pwd_et, "field 'et_old'", EditText.class);
    target.et_new = Utils.findRequiredViewAsType(source, R.id.change_pwd_et_new, "field 'et_new'", EditText.class);
    target.et_validate = Utils.findRequiredViewAsType(source, R.id.change_pwd_et_next, "field 'et_validate'", EditText.class);
    view = Utils.findRequiredView(source, R.id.exit_button, "method 'onClick'");
    viewExitButton = view;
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

    target.titleBar = null;
    target.et_old = null;
    target.et_new = null;
    target.et_validate = null;

    // The listeners hold target, so they are removed before the views are dropped.
    viewExitButton.setOnClickListener(null);
    viewExitButton = null;

    this.target = null;
  }
}
