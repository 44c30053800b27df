package com.brataro.community.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brataro.community.R;
import com.brataro.community.view.EaseTitleBar;

/**
 * Binds the views of AboutUsActivity by id and sends clicks on layout_my_contact and
 * activity_about_us_agreement to onClick(). Each lookup throws if the id is missing or the view has
 * another type.
 */
public class AboutUsActivity_ViewBinding<T extends AboutUsActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept so that unbind() can detach their listeners.
   */
  private View viewLayoutMyContact;

  private View viewActivityAboutUsAgreement;

  @UiThread
  public AboutUsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_level = Utils.findRequiredViewAsType(source, R.id.activity_about_us_level, "field 'tv_level'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    view = Utils.findRequiredView(source, R.id.layout_my_contact, "method 'onClick'");
    viewLayoutMyContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_about_us_agreement, "method 'onClick'");
    viewActivityAboutUsAgreement = view;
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

    target.tv_level = null;
    target.titleBar = null;

    // The listeners hold target, so they are removed before the views are dropped.
    viewLayoutMyContact.setOnClickListener(null);
    viewLayoutMyContact = null;
    viewActivityAboutUsAgreement.setOnClickListener(null);
    viewActivityAboutUsAgreement = null;

    this.target = null;
  }
}
