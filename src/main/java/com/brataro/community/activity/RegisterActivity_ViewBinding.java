/*
 * Wires a RegisterActivity to its layout: ten views are looked up in a root view and stored on the
 * activity, and seven views get a click listener that passes the clicked view to the activity's
 * onClick. The constructor must run on the UI thread before unbind. Unbind clears the ten fields,
 * detaches the seven listeners and drops target, so it can succeed only once. The agreement,
 * register and go-login views are kept only here and have no field on the activity.
 */
package com.brataro.community.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brataro.community.R;
import com.brataro.community.view.EaseTitleBar;

/**
 * Binds the views of RegisterActivity by id and sends clicks on 7 views to onClick(). Each lookup
 * throws if the id is missing or the view has another type.
 */
public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  /**
   * Non-null from construction until the end of unbind. The listeners capture the constructor
   * parameter rather than this field, which is why that parameter is final.
   */
  protected T target;

  /**
   * The clickable views are kept so that unbind() can detach their listeners.
   */
  private View viewActivityRegisterImageViewAgree;

  private View viewActivityRegisterImgDelete;

  private View viewActivityRegisterUserDelete;

  private View viewActivityRegisterButtonGetValidate;

  private View viewActivityRegisterTextViewAgreement;

  private View viewActivityRegisterButtonRegister;

  private View viewActivityRegisterTextViewGoLogin;

  /**
   * Must run on the UI thread. Lookups run in source order, so if an id is absent the constructor
   * throws with the earlier fields on target already set and their listeners already attached.
   */
  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.et_password = Utils.findRequiredViewAsType(source, R.id.activity_register_editText_password, "field 'et_password'", EditText.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.rightNowLogin = Utils.findRequiredViewAsType(source, R.id.right_now_login, "field 'rightNowLogin'", LinearLayout.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.activity_register_editText_phone, "field 'phone'", EditText.class);
    target.et_username = Utils.findRequiredViewAsType(source, R.id.activity_register_editText_username, "field 'et_username'", EditText.class);
    // The view is found once and then type-checked by castView, so the same View object is both
    // target.iv_agree and the listener host. The description names both bindings, so a failure
    // message says which one was missing.
    view = Utils.findRequiredView(source, R.id.activity_register_imageView_agree, "field 'iv_agree' and method 'onClick'");
    target.iv_agree = Utils.castView(view, R.id.activity_register_imageView_agree, "field 'iv_agree'", ImageView.class);
    viewActivityRegisterImageViewAgree = view;
    // After a click, DebouncingOnClickListener disables all such listeners until a posted runnable
    // re-enables them, so two quick taps, even on different bound views, reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same onClick with the clicked view, so the handler must
        // tell them apart by that view.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_register_img_delete, "field 'img_delete' and method 'onClick'");
    target.img_delete = Utils.castView(view, R.id.activity_register_img_delete, "field 'img_delete'", ImageView.class);
    viewActivityRegisterImgDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_register_user_delete, "field 'deleteName' and method 'onClick'");
    target.deleteName = Utils.castView(view, R.id.activity_register_user_delete, "field 'deleteName'", ImageView.class);
    viewActivityRegisterUserDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_validate = Utils.findRequiredViewAsType(source, R.id.activity_register_editText_validate, "field 'et_validate'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activity_register_button_getValidate, "field 'bt_validate' and method 'onClick'");
    target.bt_validate = Utils.castView(view, R.id.activity_register_button_getValidate, "field 'bt_validate'", Button.class);
    viewActivityRegisterButtonGetValidate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a method only: the description names no field and nothing on target is assigned, so
    // unbind has no activity field to clear for this view.
    view = Utils.findRequiredView(source, R.id.activity_register_textView_agreement, "method 'onClick'");
    viewActivityRegisterTextViewAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_register_button_register, "method 'onClick'");
    viewActivityRegisterButtonRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_register_textView_goLogin, "method 'onClick'");
    viewActivityRegisterTextViewGoLogin = view;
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

    // Ten fields are cleared here and seven listeners are detached below. The three method-only
    // views appear only in the second group.
    target.et_password = null;
    target.titleBar = null;
    target.rightNowLogin = null;
    target.phone = null;
    target.et_username = null;
    target.iv_agree = null;
    target.img_delete = null;
    target.deleteName = null;
    target.et_validate = null;
    target.bt_validate = null;

    // The listeners hold target, so they are removed before the views are dropped.
    viewActivityRegisterImageViewAgree.setOnClickListener(null);
    viewActivityRegisterImageViewAgree = null;
    viewActivityRegisterImgDelete.setOnClickListener(null);
    viewActivityRegisterImgDelete = null;
    viewActivityRegisterUserDelete.setOnClickListener(null);
    viewActivityRegisterUserDelete = null;
    viewActivityRegisterButtonGetValidate.setOnClickListener(null);
    viewActivityRegisterButtonGetValidate = null;
    viewActivityRegisterTextViewAgreement.setOnClickListener(null);
    viewActivityRegisterTextViewAgreement = null;
    viewActivityRegisterButtonRegister.setOnClickListener(null);
    viewActivityRegisterButtonRegister = null;
    viewActivityRegisterTextViewGoLogin.setOnClickListener(null);
    viewActivityRegisterTextViewGoLogin = null;

    this.target = null;
  }
}
