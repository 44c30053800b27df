/*
 * Wires a SettingActivity to its layout: eight views are looked up in a root view and stored on
 * the activity, and seven views get click listeners that all pass the clicked view to
 * onViewClicked. The constructor must run on the UI thread before unbind. Unbind clears the eight
 * fields, detaches the seven listeners and drops target, so it can run only once. The
 * layout_language view is bound for clicks only and has no field.
 */
package com.brataro.community.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brataro.community.R;
import com.brataro.community.view.EaseTitleBar;

/**
 * Binds the views of SettingActivity by id and sends clicks on 7 views to onViewClicked(). Each
 * lookup throws if the id is missing or the view has another type.
 */
public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared last in unbind. The listeners capture the final parameter
   * instead of this field.
   */
  protected T target;

  /**
   * The clickable views are kept so that unbind() can detach their listeners.
   */
  private View viewLayoutSafety;

  private View viewLayoutInform;

  private View viewLayoutOpinion;

  private View viewOutLogin;

  private View viewLayoutClear;

  private View viewLayoutVersion;

  private View viewLayoutLanguage;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view. The view is looked up once, cast for the field, kept in the
    // matching private field and given a listener, so the stored field and the listener host are
    // the same object.
    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    view = Utils.findRequiredView(source, R.id.layout_safety, "field 'layoutSafety' and method 'onViewClicked'");
    target.layoutSafety = Utils.castView(view, R.id.layout_safety, "field 'layoutSafety'", LinearLayout.class);
    viewLayoutSafety = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_inform, "field 'layoutInform' and method 'onViewClicked'");
    target.layoutInform = Utils.castView(view, R.id.layout_inform, "field 'layoutInform'", LinearLayout.class);
    viewLayoutInform = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_opinion, "field 'layoutOpinion' and method 'onViewClicked'");
    target.layoutOpinion = Utils.castView(view, R.id.layout_opinion, "field 'layoutOpinion'", LinearLayout.class);
    viewLayoutOpinion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // out_login is cast to Button, while the other stored clickable views are cast to
    // LinearLayout. castView throws if the layout gives it another type.
    view = Utils.findRequiredView(source, R.id.out_login, "field 'outLogin' and method 'onViewClicked'");
    target.outLogin = Utils.castView(view, R.id.out_login, "field 'outLogin'", Button.class);
    viewOutLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_clear is stored without a listener, so it is not one of the seven views whose clicks
    // reach onViewClicked.
    target.tvClear = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'tvClear'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_clear, "field 'layoutClear' and method 'onViewClicked'");
    target.layoutClear = Utils.castView(view, R.id.layout_clear, "field 'layoutClear'", LinearLayout.class);
    viewLayoutClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_version, "field 'layoutVersion' and method 'onViewClicked'");
    target.layoutVersion = Utils.castView(view, R.id.layout_version, "field 'layoutVersion'", LinearLayout.class);
    viewLayoutVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Method-only binding: the view is never cast, so any View type passes, and nothing on target
    // is assigned for it.
    view = Utils.findRequiredView(source, R.id.layout_language, "method 'onViewClicked'");
    viewLayoutLanguage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards its own view, so onViewClicked receives one of seven views and
        // has to branch on it.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // These eight fields match the views the constructor stored. layout_language has no field and
    // is handled only by the listener removal below.
    target.titleBar = null;
    target.layoutSafety = null;
    target.layoutInform = null;
    target.layoutOpinion = null;
    target.outLogin = null;
    target.tvClear = null;
    target.layoutClear = null;
    target.layoutVersion = null;

    // The listeners hold target, so they are removed before the views are dropped.
    viewLayoutSafety.setOnClickListener(null);
    viewLayoutSafety = null;
    viewLayoutInform.setOnClickListener(null);
    viewLayoutInform = null;
    viewLayoutOpinion.setOnClickListener(null);
    viewLayoutOpinion = null;
    viewOutLogin.setOnClickListener(null);
    viewOutLogin = null;
    viewLayoutClear.setOnClickListener(null);
    viewLayoutClear = null;
    viewLayoutVersion.setOnClickListener(null);
    viewLayoutVersion = null;
    viewLayoutLanguage.setOnClickListener(null);
    viewLayoutLanguage = null;

    this.target = null;
  }
}
