/*
 * Connects the attendance screen's views to a FirstChildWorkFragment and wires two of them to its
 * onViewClicked method. Views that receive listeners are kept in private fields so unbind() can
 * remove their listeners as well as null the target's fields. The constructor must run before
 * unbind(), and unbind() can succeed only once.
 */
package com.brataro.community.fragment.firstChild;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brataro.community.R;

public class FirstChildWorkFragment_ViewBinding<T extends FirstChildWorkFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind() can detach the click listener from this view.
   */
  private View viewWorkRecode;

  private View viewWorkHelp;

  @UiThread
  public FirstChildWorkFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.workDate = Utils.findRequiredViewAsType(source, R.id.work_date, "field 'workDate'", TextView.class);
    target.workTime = Utils.findRequiredViewAsType(source, R.id.work_time, "field 'workTime'", TextView.class);
    target.theQrcode = Utils.findRequiredViewAsType(source, R.id.the_qrcode, "field 'theQrcode'", ImageView.class);
    // Looked up as a plain View first so the same reference can be cast into the field and also
    // receive the listener.
    view = Utils.findRequiredView(source, R.id.work_recode, "field 'workRecode' and method 'onViewClicked'");
    target.workRecode = Utils.castView(view, R.id.work_recode, "field 'workRecode'", TextView.class);
    viewWorkRecode = view;
    // Butter Knife's debouncing listener ignores a second click that arrives before the first one
    // has been handled, then passes the view on to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.work_help, "field 'workHelp' and method 'onViewClicked'");
    target.workHelp = Utils.castView(view, R.id.work_help, "field 'workHelp'", TextView.class);
    viewWorkHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind() call is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.workDate = null;
    target.workTime = null;
    target.theQrcode = null;
    target.workRecode = null;
    target.workHelp = null;

    // Removing the listeners breaks the path from the views back to the fragment through the
    // captured target.
    viewWorkRecode.setOnClickListener(null);
    viewWorkRecode = null;
    viewWorkHelp.setOnClickListener(null);
    viewWorkHelp = null;

    this.target = null;
  }
}
