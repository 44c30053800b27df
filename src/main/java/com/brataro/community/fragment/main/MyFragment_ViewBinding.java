/*
 * Binds the views of a MyFragment layout onto the fragment's fields and sends clicks on seven rows
 * to the fragment's single onViewClicked handler. The constructor looks up each view by resource
 * id inside the given root view and casts it to the field's type. For each clickable row it also
 * keeps the view in a private field and attaches a debouncing click listener. unbind reverses
 * this: it nulls every bound field, detaches and drops the seven listeners, then clears target.
 * The constructor must run first, on the UI thread, and unbind may run at most once after it.
 */
package com.brataro.community.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brataro.community.R;
import com.brataro.community.view.AlignTextView;
import com.brataro.community.view.CircleImageView;
import com.brataro.community.view.EaseTitleBar;
import com.brataro.community.view.MultiWaveHeader;

public class MyFragment_ViewBinding<T extends MyFragment> implements Unbinder {
  /**
   * The fragment being bound. The constructor sets it and unbind clears it, and null here is how
   * unbind detects a repeat call.
   */
  protected T target;

  /**
   * This and the six View fields below it hold only the rows that received a click listener, so
   * unbind can remove those listeners later.
   */
  private View bankView;

  private View accountView;

  private View payView;

  private View helpView;

  private View contactView;

  private View settingView;

  private View infoLayoutView;

  @UiThread
  public MyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.circleImageView, "field 'circleImageView'", CircleImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'userPhone'", TextView.class);
    // A clickable row is first fetched as a plain View so the same reference can be cast into the
    // typed field, kept for unbind, and given the listener.
    View view = Utils.findRequiredView(source, R.id.fragment_my_bank, "field 'fragmentMyBank' and method 'onViewClicked'");
    target.fragmentMyBank = Utils.castView(view, R.id.fragment_my_bank, "field 'fragmentMyBank'", LinearLayout.class);
    bankView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread re-enables
    // it, so rapid taps produce one onViewClicked call. The clicked view is passed through,
    // letting the handler tell the seven rows apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_my_account, "field 'fragmentMyAccount' and method 'onViewClicked'");
    target.fragmentMyAccount = Utils.castView(view, R.id.fragment_my_account, "field 'fragmentMyAccount'", LinearLayout.class);
    accountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_my_pay, "field 'fragmentMyPay' and method 'onViewClicked'");
    target.fragmentMyPay = Utils.castView(view, R.id.fragment_my_pay, "field 'fragmentMyPay'", LinearLayout.class);
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_my_help, "field 'fragmentMyHelp' and method 'onViewClicked'");
    target.fragmentMyHelp = Utils.castView(view, R.id.fragment_my_help, "field 'fragmentMyHelp'", LinearLayout.class);
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_my_contact, "field 'fragmentMyContact' and method 'onViewClicked'");
    target.fragmentMyContact = Utils.castView(view, R.id.fragment_my_contact, "field 'fragmentMyContact'", LinearLayout.class);
    contactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_my_setting, "field 'fragmentMySetting' and method 'onViewClicked'");
    target.fragmentMySetting = Utils.castView(view, R.id.fragment_my_setting, "field 'fragmentMySetting'", LinearLayout.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // myLayout gets no listener, so it needs no private View field and unbind only nulls it.
    target.myLayout = Utils.findRequiredViewAsType(source, R.id.my_layout, "field 'myLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.info_layout, "field 'infoLayout' and method 'onViewClicked'");
    target.infoLayout = Utils.castView(view, R.id.info_layout, "field 'infoLayout'", LinearLayout.class);
    infoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.waveHeader = Utils.findRequiredViewAsType(source, R.id.waveHeader, "field 'waveHeader'", MultiWaveHeader.class);
    target.alignText1 = Utils.findRequiredViewAsType(source, R.id.align_text1, "field 'alignText1'", AlignTextView.class);
    target.alignText2 = Utils.findRequiredViewAsType(source, R.id.align_text2, "field 'alignText2'", AlignTextView.class);
    target.alignText3 = Utils.findRequiredViewAsType(source, R.id.align_text3, "field 'alignText3'", AlignTextView.class);
    target.alignText4 = Utils.findRequiredViewAsType(source, R.id.align_text4, "field 'alignText4'", AlignTextView.class);
    target.alignText5 = Utils.findRequiredViewAsType(source, R.id.align_text5, "field 'alignText5'", AlignTextView.class);
    target.alignText6 = Utils.findRequiredViewAsType(source, R.id.align_text6, "field 'alignText6'", AlignTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here instead of touching views that were
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.circleImageView = null;
    target.userName = null;
    target.userPhone = null;
    target.fragmentMyBank = null;
    target.fragmentMyAccount = null;
    target.fragmentMyPay = null;
    target.fragmentMyHelp = null;
    target.fragmentMyContact = null;
    target.fragmentMySetting = null;
    target.myLayout = null;
    target.infoLayout = null;
    target.waveHeader = null;
    target.alignText1 = null;
    target.alignText2 = null;
    target.alignText3 = null;
    target.alignText4 = null;
    target.alignText5 = null;
    target.alignText6 = null;

    // Each listener is removed before its reference is dropped so a view that outlives the binding
    // no longer holds an anonymous class that captures the fragment.
    bankView.setOnClickListener(null);
    bankView = null;
    accountView.setOnClickListener(null);
    accountView = null;
    payView.setOnClickListener(null);
    payView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    contactView.setOnClickListener(null);
    contactView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    infoLayoutView.setOnClickListener(null);
    infoLayoutView = null;

    // Cleared last so the null check at the top catches any repeat call.
    this.target = null;
  }
}
