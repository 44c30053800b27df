package com.brataro.community.photo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brataro.community.R;
import com.brataro.community.view.ViewPagerFixed;

/**
 * Binds the views of PhotoActivity by id and sends clicks on activity_photo_rl_back and
 * activity_photo_iv_delete to onClick(). Each lookup throws if the id is missing or the view has
 * another type.
 */
public class PhotoActivity_ViewBinding<T extends PhotoActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept so that unbind() can detach their listeners.
   */
  private View viewActivityPhotoRlBack;

  private View viewActivityPhotoIvDelete;

  @UiThread
  public PhotoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.activity_photo_rl_title, "field 'rl_title'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.activity_photo_tv_title, "field 'tv_title'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.activity_photo_vp, "field 'mViewPager'", ViewPagerFixed.class);
    view = Utils.findRequiredView(source, R.id.activity_photo_rl_back, "method 'onClick'");
    viewActivityPhotoRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_photo_iv_delete, "method 'onClick'");
    viewActivityPhotoIvDelete = view;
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

    target.rl_title = null;
    target.tv_title = null;
    target.mViewPager = null;

    // The listeners hold target, so they are removed before the views are dropped.
    viewActivityPhotoRlBack.setOnClickListener(null);
    viewActivityPhotoRlBack = null;
    viewActivityPhotoIvDelete.setOnClickListener(null);
    viewActivityPhotoIvDelete = null;

    this.target = null;
  }
}
