/*
 * Looks up eight views of a FriendDetailsActivity layout by id and stores each one in a field of
 * that activity. unbind() sets the same eight fields to null and drops the activity. No listeners
 * are attached here, so the two Button fields get no click handling from this class.
 */
package com.brataro.community.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brataro.community.R;
import com.brataro.community.view.CircleImageView;
import com.brataro.community.view.EaseTitleBar;

/**
 * Binds the views of FriendDetailsActivity by id. Each lookup throws if the id is missing or the
 * view has another type.
 */
public class FriendDetailsActivity_ViewBinding<T extends FriendDetailsActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; it is the only state this binding keeps between
   * construction and unbind().
   */
  protected T target;

  @UiThread
  public FriendDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Lookups run in this order, and the first missing or mistyped id stops the constructor,
    // leaving the fields after it unassigned.
    target.addFriend = Utils.findRequiredViewAsType(source, R.id.add_friend, "field 'addFriend'", Button.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", ImageView.class);
    // The layout's view must be the project's CircleImageView or a subclass of it; a plain
    // ImageView under this id makes the cast check throw.
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.circleImageView, "field 'circleImageView'", CircleImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'userPhone'", TextView.class);
    target.infoLayout = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'infoLayout'", RelativeLayout.class);
    target.chargeMoney = Utils.findRequiredViewAsType(source, R.id.charge_money, "field 'chargeMoney'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // this.target is copied to a local so the null check and the eight writes below use one
    // reference.
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.addFriend = null;
    target.titleBar = null;
    target.headImg = null;
    target.circleImageView = null;
    target.userName = null;
    target.userPhone = null;
    target.infoLayout = null;
    target.chargeMoney = null;

    // this.target is cleared last, so the activity is no longer reachable from this binding.
    this.target = null;
  }
}
