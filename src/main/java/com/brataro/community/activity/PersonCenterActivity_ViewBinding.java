/*
 * Connects PersonCenterActivity to its layout: the constructor looks up every required view in the
 * given source view, stores it in the matching field of the target, and wires eight of those views
 * so their clicks reach the target's single onViewClicked. unbind reverses this. It nulls the
 * target's view fields, detaches the listeners it attached, and drops the target, so each instance
 * can be unbound only once. The private View fields exist only so unbind can reach the clicked
 * views again after the constructor has finished.
 */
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
import com.brataro.community.view.CircleImageView;
import com.brataro.community.view.EaseTitleBar;

/**
 * The type parameter lets the binding assign any fields that PersonCenterActivity or a subclass
 * declares, without casting.
 */
public class PersonCenterActivity_ViewBinding<T extends PersonCenterActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  protected T target;

  /**
   * Holds the same view as target.layoutName, but unbind can still clear its listener after the
   * target field has been nulled.
   */
  private View layoutNameView;

  private View layoutBirthdayView;

  private View layoutSexView;

  private View layoutIdsView;

  private View layoutHomeView;

  private View layoutBankView;

  private View layoutPortraitView;

  /**
   * The last of the eight views kept for listener removal; every one of them is cleared in unbind.
   */
  private View circleImageViewView;

  /**
   * Must run on the UI thread because it touches views. Any required view that is missing or has
   * the wrong type makes the Utils call throw, and the quoted description names the field in that
   * error.
   */
  @UiThread
  public PersonCenterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.activityPersonalInfoTextViewName = Utils.findRequiredViewAsType(source, R.id.activity_personal_info_textView_name, "field 'activityPersonalInfoTextViewName'", TextView.class);
    // The lookup and the cast happen in two steps because the raw View is also stored and given a
    // click listener; only the cast result goes into the target field.
    view = Utils.findRequiredView(source, R.id.layout_name, "field 'layoutName' and method 'onViewClicked'");
    target.layoutName = Utils.castView(view, R.id.layout_name, "field 'layoutName'", LinearLayout.class);
    layoutNameView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap fires onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners call the same onViewClicked, so that method has to tell the rows
        // apart by the clicked view.
        target.onViewClicked(p0);
      }
    });
    target.activityPersonalInfoTextViewBirthday = Utils.findRequiredViewAsType(source, R.id.activity_personal_info_textView_birthday, "field 'activityPersonalInfoTextViewBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_birthday, "field 'layoutBirthday' and method 'onViewClicked'");
    target.layoutBirthday = Utils.castView(view, R.id.layout_birthday, "field 'layoutBirthday'", LinearLayout.class);
    layoutBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textViewSex = Utils.findRequiredViewAsType(source, R.id.textView_sex, "field 'textViewSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_sex, "field 'layoutSex' and method 'onViewClicked'");
    target.layoutSex = Utils.castView(view, R.id.layout_sex, "field 'layoutSex'", LinearLayout.class);
    layoutSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textViewIds = Utils.findRequiredViewAsType(source, R.id.textView_ids, "field 'textViewIds'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_ids, "field 'layoutIds' and method 'onViewClicked'");
    target.layoutIds = Utils.castView(view, R.id.layout_ids, "field 'layoutIds'", LinearLayout.class);
    layoutIdsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.activityPersonalInfoTextViewNumber = Utils.findRequiredViewAsType(source, R.id.activity_personal_info_textView_number, "field 'activityPersonalInfoTextViewNumber'", TextView.class);
    // This layout and the account and helper layouts are bound without a listener, so taps on them
    // are not forwarded.
    target.activityPersonalInfoLinearLayoutNumber = Utils.findRequiredViewAsType(source, R.id.activity_personal_info_linearLayout_number, "field 'activityPersonalInfoLinearLayoutNumber'", LinearLayout.class);
    target.homeText = Utils.findRequiredViewAsType(source, R.id.home_text, "field 'homeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_home, "field 'layoutHome' and method 'onViewClicked'");
    target.layoutHome = Utils.castView(view, R.id.layout_home, "field 'layoutHome'", LinearLayout.class);
    layoutHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bankText = Utils.findRequiredViewAsType(source, R.id.bank_text, "field 'bankText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_bank, "field 'layoutBank' and method 'onViewClicked'");
    target.layoutBank = Utils.castView(view, R.id.layout_bank, "field 'layoutBank'", LinearLayout.class);
    layoutBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.accountText = Utils.findRequiredViewAsType(source, R.id.account_text, "field 'accountText'", TextView.class);
    target.layoutAccount = Utils.findRequiredViewAsType(source, R.id.layout_account, "field 'layoutAccount'", LinearLayout.class);
    target.helperLayout = Utils.findRequiredViewAsType(source, R.id.helper_layout, "field 'helperLayout'", LinearLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    view = Utils.findRequiredView(source, R.id.layout_portrait, "field 'layoutPortrait' and method 'onViewClicked'");
    target.layoutPortrait = Utils.castView(view, R.id.layout_portrait, "field 'layoutPortrait'", LinearLayout.class);
    layoutPortraitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The avatar image and its enclosing portrait row are both clickable and both route to
    // onViewClicked with their own view.
    view = Utils.findRequiredView(source, R.id.circleImageView, "field 'circleImageView' and method 'onViewClicked'");
    target.circleImageView = Utils.castView(view, R.id.circleImageView, "field 'circleImageView'", CircleImageView.class);
    circleImageViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These six text views are display-only bindings with no click handling.
    target.myText1 = Utils.findRequiredViewAsType(source, R.id.my_text1, "field 'myText1'", TextView.class);
    target.myText2 = Utils.findRequiredViewAsType(source, R.id.my_text2, "field 'myText2'", TextView.class);
    target.myText3 = Utils.findRequiredViewAsType(source, R.id.my_text3, "field 'myText3'", TextView.class);
    target.myText4 = Utils.findRequiredViewAsType(source, R.id.my_text4, "field 'myText4'", TextView.class);
    target.myText5 = Utils.findRequiredViewAsType(source, R.id.my_text5, "field 'myText5'", TextView.class);
    target.myText6 = Utils.findRequiredViewAsType(source, R.id.my_text6, "field 'myText6'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field stops the activity from holding views after teardown.
    target.activityPersonalInfoTextViewName = null;
    target.layoutName = null;
    target.activityPersonalInfoTextViewBirthday = null;
    target.layoutBirthday = null;
    target.textViewSex = null;
    target.layoutSex = null;
    target.textViewIds = null;
    target.layoutIds = null;
    target.activityPersonalInfoTextViewNumber = null;
    target.activityPersonalInfoLinearLayoutNumber = null;
    target.homeText = null;
    target.layoutHome = null;
    target.bankText = null;
    target.layoutBank = null;
    target.accountText = null;
    target.layoutAccount = null;
    target.helperLayout = null;
    target.titleBar = null;
    target.layoutPortrait = null;
    target.circleImageView = null;
    target.myText1 = null;
    target.myText2 = null;
    target.myText3 = null;
    target.myText4 = null;
    target.myText5 = null;
    target.myText6 = null;

    // Each anonymous listener captures target, so removing it breaks the
    // view-to-listener-to-activity reference chain.
    layoutNameView.setOnClickListener(null);
    layoutNameView = null;
    layoutBirthdayView.setOnClickListener(null);
    layoutBirthdayView = null;
    layoutSexView.setOnClickListener(null);
    layoutSexView = null;
    layoutIdsView.setOnClickListener(null);
    layoutIdsView = null;
    layoutHomeView.setOnClickListener(null);
    layoutHomeView = null;
    layoutBankView.setOnClickListener(null);
    layoutBankView = null;
    layoutPortraitView.setOnClickListener(null);
    layoutPortraitView = null;
    circleImageViewView.setOnClickListener(null);
    circleImageViewView = null;

    // Cleared last, so the early null check above catches every later call.
    this.target = null;
  }
}
