package com.brataro.community.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.necer.ncalendar.calendar.NCalendar;
import com.brataro.community.R;
import com.brataro.community.view.EaseTitleBar;

/**
 * Binds the views of WorkActivity by id. Each lookup throws if the id is missing or the view has
 * another type.
 */
public class WorkActivity_ViewBinding<T extends WorkActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WorkActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.ncalendar = Utils.findRequiredViewAsType(source, R.id.ncalendar, "field 'ncalendar'", NCalendar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.ncalendar = null;
    target.recyclerView = null;

    this.target = null;
  }
}
