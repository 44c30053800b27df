/*
 * Connects the views of AddPersonalIdActivity to its fields and later releases them. The
 * constructor finds each view by id under source and stores it on target, failing if a view is
 * missing or of the wrong type. unbind nulls every field and then target itself, so calling it
 * twice throws.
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

/**
 * Generic in T so the binding also accepts subclasses of AddPersonalIdActivity.
 */
public class AddPersonalIdActivity_ViewBinding<T extends AddPersonalIdActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AddPersonalIdActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view is of another type, and its message
    // names the field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.nameId = Utils.findRequiredViewAsType(source, R.id.name_id, "field 'nameId'", EditText.class);
    target.cardEdittext = Utils.findRequiredViewAsType(source, R.id.card_edittext, "field 'cardEdittext'", EditText.class);
    target.imgFront = Utils.findRequiredViewAsType(source, R.id.activity_authentication_iv_front, "field 'imgFront'", ImageView.class);
    target.imgBehind = Utils.findRequiredViewAsType(source, R.id.activity_authentication_iv_behind, "field 'imgBehind'", ImageView.class);
    // The submit button is found under activity_authentication_btn, the id this screen's onClick
    // handles.
    target.button = Utils.findRequiredViewAsType(source, R.id.activity_authentication_btn, "field 'button'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind; target is null only after a previous call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.nameId = null;
    target.cardEdittext = null;
    target.imgFront = null;
    target.imgBehind = null;
    target.button = null;

    // Clearing target last is what lets the guard above detect a second call.
    this.target = null;
  }
}
