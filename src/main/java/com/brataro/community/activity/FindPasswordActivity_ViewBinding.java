/*
 * Connects FindPasswordActivity to its layout: the constructor finds each annotated view in
 * source, assigns it to the activity's field, and sends clicks on the delete icon and both buttons
 * to the activity's onClick. unbind undoes this. The three clickable views are kept in fields here
 * so their listeners can be removed later.
 */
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

public class FindPasswordActivity_ViewBinding<T extends FindPasswordActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind, which uses it to detect a second
   * call.
   */
  protected T target;

  private View viewActivityFindPasswordImgDelete;

  private View viewActivityFindPasswordButtonGetValidate;

  private View viewActivityFindPasswordButtonCommit;

  @UiThread
  public FindPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if source has no view with this id or the view is of another
    // type, so a layout mismatch fails here rather than leaving a null field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.et_username = Utils.findRequiredViewAsType(source, R.id.activity_find_password_editText_username, "field 'et_username'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activity_find_password_img_delete, "field 'img_delete' and method 'onClick'");
    target.img_delete = Utils.castView(view, R.id.activity_find_password_img_delete, "field 'img_delete'", ImageView.class);
    viewActivityFindPasswordImgDelete = view;
    // doClick passes the tapped view on, so the activity's single onClick can switch on its id;
    // the debouncing base class decides whether a click reaches doClick at all.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_validate = Utils.findRequiredViewAsType(source, R.id.activity_find_password_editText_validate, "field 'et_validate'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activity_find_password_button_getValidate, "field 'bt_validate' and method 'onClick'");
    target.bt_validate = Utils.castView(view, R.id.activity_find_password_button_getValidate, "field 'bt_validate'", Button.class);
    viewActivityFindPasswordButtonGetValidate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_password = Utils.findRequiredViewAsType(source, R.id.activity_find_password_editText_password, "field 'et_password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activity_find_password_button_commit, "field 'bt_commit' and method 'onClick'");
    target.bt_commit = Utils.castView(view, R.id.activity_find_password_button_commit, "field 'bt_commit'", Button.class);
    viewActivityFindPasswordButtonCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, since target is cleared at the end of this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.et_username = null;
    target.img_delete = null;
    target.et_validate = null;
    target.bt_validate = null;
    target.et_password = null;
    target.bt_commit = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the activity as target.
    viewActivityFindPasswordImgDelete.setOnClickListener(null);
    viewActivityFindPasswordImgDelete = null;
    viewActivityFindPasswordButtonGetValidate.setOnClickListener(null);
    viewActivityFindPasswordButtonGetValidate = null;
    viewActivityFindPasswordButtonCommit.setOnClickListener(null);
    viewActivityFindPasswordButtonCommit = null;

    this.target = null;
  }
}
