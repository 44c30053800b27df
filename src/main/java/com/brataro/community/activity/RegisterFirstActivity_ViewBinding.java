/*
 * Wires a RegisterFirstActivity to its layout: six views are looked up in a root view and stored
 * on the activity, and five views get click listeners that all forward to the activity's onClick.
 * The constructor must run on the UI thread before unbind. Unbind clears the six fields, detaches
 * the listeners and then drops target. The next and go-login views are bound for clicks only and
 * are never stored on the activity.
 */
package com.brataro.community.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brataro.community.R;
import com.brataro.community.view.EaseTitleBar;

/**
 * Binds the views of RegisterFirstActivity by id and sends clicks on 5 views to onClick(). Each
 * lookup throws if the id is missing or the view has another type.
 */
public class RegisterFirstActivity_ViewBinding<T extends RegisterFirstActivity> implements Unbinder {
  /**
   * Live from construction until unbind finishes. The listeners capture the final constructor
   * parameter, not this field.
   */
  protected T target;

  /**
   * The clickable views are kept so that unbind() can detach their listeners.
   */
  private View viewActivityRegisterButtonGetValidate;

  private View viewActivityRegisterTextViewAgreement;

  private View viewActivityRegisterImgDelete;

  private View viewNextButtonRegister;

  private View viewActivityRegisterTextViewGoLogin;

  @UiThread
  public RegisterFirstActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Plain lookups like this throw on a missing id or a wrong type. Because the steps run in
    // order, a failure leaves every earlier field on target already assigned.
    target.phone = Utils.findRequiredViewAsType(source, R.id.activity_register_editText_phone, "field 'phone'", EditText.class);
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
    // The agreement view is both stored as target.text and made clickable, so it must be a
    // TextView. Its description names both bindings, so the error says which one broke.
    view = Utils.findRequiredView(source, R.id.activity_register_textView_agreement, "field 'text' and method 'onClick'");
    target.text = Utils.castView(view, R.id.activity_register_textView_agreement, "field 'text'", TextView.class);
    viewActivityRegisterTextViewAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    // With only a method bound, the view is never cast, so any View type is accepted here.
    view = Utils.findRequiredView(source, R.id.next_button_register, "method 'onClick'");
    viewNextButtonRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so one onClick serves all five views and must branch
        // on it.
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

    // Six fields are nulled here and five listeners are detached below. bt_validate, text and
    // img_delete are in both groups, while the next and go-login views are only in the second.
    target.phone = null;
    target.et_validate = null;
    target.bt_validate = null;
    target.text = null;
    target.img_delete = null;
    target.titleBar = null;

    // The listeners hold target, so they are removed before the views are dropped.
    viewActivityRegisterButtonGetValidate.setOnClickListener(null);
    viewActivityRegisterButtonGetValidate = null;
    viewActivityRegisterTextViewAgreement.setOnClickListener(null);
    viewActivityRegisterTextViewAgreement = null;
    viewActivityRegisterImgDelete.setOnClickListener(null);
    viewActivityRegisterImgDelete = null;
    viewNextButtonRegister.setOnClickListener(null);
    viewNextButtonRegister = null;
    viewActivityRegisterTextViewGoLogin.setOnClickListener(null);
    viewActivityRegisterTextViewGoLogin = null;

    this.target = null;
  }
}
