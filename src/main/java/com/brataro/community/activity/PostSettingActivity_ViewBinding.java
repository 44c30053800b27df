package com.brataro.community.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brataro.community.R;
import com.brataro.community.view.EaseTitleBar;

/**
 * Binds the views of PostSettingActivity by id and sends clicks on layout_accredit, layout_beizhu
 * and layout_daikou to onViewClicked(). Each lookup throws if the id is missing or the view has
 * another type.
 */
public class PostSettingActivity_ViewBinding<T extends PostSettingActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept so that unbind() can detach their listeners.
   */
  private View viewLayoutAccredit;

  private View viewLayoutBeizhu;

  private View viewLayoutDaikou;

  @UiThread
  public PostSettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    view = Utils.findRequiredView(source, R.id.layout_accredit, "field 'layoutAccredit' and method 'onViewClicked'");
    target.layoutAccredit = Utils.castView(view, R.id.layout_accredit, "field 'layoutAccredit'", LinearLayout.class);
    viewLayoutAccredit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_beizhu, "field 'layoutBeizhu' and method 'onViewClicked'");
    target.layoutBeizhu = Utils.castView(view, R.id.layout_beizhu, "field 'layoutBeizhu'", LinearLayout.class);
    viewLayoutBeizhu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_daikou, "field 'layoutDaikou' and method 'onViewClicked'");
    target.layoutDaikou = Utils.castView(view, R.id.layout_daikou, "field 'layoutDaikou'", LinearLayout.class);
    viewLayoutDaikou = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.changeBeizhu = Utils.findRequiredViewAsType(source, R.id.change_beizhu, "field 'changeBeizhu'", TextView.class);
    target.textAuto = Utils.findRequiredViewAsType(source, R.id.text_auto, "field 'textAuto'", TextView.class);
    target.textAccredit = Utils.findRequiredViewAsType(source, R.id.text_accredit, "field 'textAccredit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.layoutAccredit = null;
    target.layoutBeizhu = null;
    target.layoutDaikou = null;
    target.changeBeizhu = null;
    target.textAuto = null;
    target.textAccredit = null;

    // The listeners hold target, so they are removed before the views are dropped.
    viewLayoutAccredit.setOnClickListener(null);
    viewLayoutAccredit = null;
    viewLayoutBeizhu.setOnClickListener(null);
    viewLayoutBeizhu = null;
    viewLayoutDaikou.setOnClickListener(null);
    viewLayoutDaikou = null;

    this.target = null;
  }
}
