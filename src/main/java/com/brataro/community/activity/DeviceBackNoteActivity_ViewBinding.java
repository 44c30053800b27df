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
 * Binds the views of DeviceBackNoteActivity by id and sends clicks on layout_beizhu to
 * onViewClicked(). Each lookup throws if the id is missing or the view has another type.
 */
public class DeviceBackNoteActivity_ViewBinding<T extends DeviceBackNoteActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept so that unbind() can detach their listeners.
   */
  private View viewLayoutBeizhu;

  @UiThread
  public DeviceBackNoteActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.changeBeizhu = Utils.findRequiredViewAsType(source, R.id.change_beizhu, "field 'changeBeizhu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_beizhu, "field 'layoutBeizhu' and method 'onViewClicked'");
    target.layoutBeizhu = Utils.castView(view, R.id.layout_beizhu, "field 'layoutBeizhu'", LinearLayout.class);
    viewLayoutBeizhu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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

    target.titleBar = null;
    target.changeBeizhu = null;
    target.layoutBeizhu = null;

    // The listeners hold target, so they are removed before the views are dropped.
    viewLayoutBeizhu.setOnClickListener(null);
    viewLayoutBeizhu = null;

    this.target = null;
  }
}
