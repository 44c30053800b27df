/*
 * Connects eight view fields of an AddAccreditActivity to the views with matching ids under
 * source, and clears them in unbind(). The constructor runs first, then unbind() at most once.
 */
package com.brataro.community.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brataro.community.R;
import com.brataro.community.view.CircleImageView;
import com.brataro.community.view.EaseTitleBar;

/**
 * Binds the views of AddAccreditActivity by id. Each lookup throws if the id is missing or the view
 * has another type.
 */
public class AddAccreditActivity_ViewBinding<T extends AddAccreditActivity> implements Unbinder {
  /**
   * Not null from construction until the first unbind(); null afterwards marks the binding as
   * cleared.
   */
  protected T target;

  @UiThread
  public AddAccreditActivity_ViewBinding(T target, View source) {
    this.target = target;

    // If any lookup throws, the fields assigned before it stay set on target, since the caller
    // gets no binding object that could clear them.
    target.activitySearchEt = Utils.findRequiredViewAsType(source, R.id.activity_search_et, "field 'activitySearchEt'", EditText.class);
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.circleImageView, "field 'circleImageView'", CircleImageView.class);
    target.accreditName = Utils.findRequiredViewAsType(source, R.id.accredit_name, "field 'accreditName'", TextView.class);
    target.accreditNumber = Utils.findRequiredViewAsType(source, R.id.accredit_number, "field 'accreditNumber'", TextView.class);
    target.resultLayout = Utils.findRequiredViewAsType(source, R.id.result_layout, "field 'resultLayout'", LinearLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.searchButton = Utils.findRequiredViewAsType(source, R.id.search_button, "field 'searchButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears every field the constructor set, so after unbind() the activity no longer holds any
    // of these views.
    target.activitySearchEt = null;
    target.rightIcon = null;
    target.circleImageView = null;
    target.accreditName = null;
    target.accreditNumber = null;
    target.resultLayout = null;
    target.titleBar = null;
    target.searchButton = null;

    this.target = null;
  }
}
