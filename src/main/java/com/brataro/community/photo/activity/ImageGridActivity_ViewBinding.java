package com.brataro.community.photo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brataro.community.R;

/**
 * Binds the views of ImageGridActivity by id and sends clicks on activity_image_grid_btn,
 * activity_image_grid_linearLayout_back and activity_image_grid_textView_cancel to onClick(). Each
 * lookup throws if the id is missing or the view has another type.
 */
public class ImageGridActivity_ViewBinding<T extends ImageGridActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept so that unbind() can detach their listeners.
   */
  private View viewActivityImageGridBtn;

  private View viewActivityImageGridLinearLayoutBack;

  private View viewActivityImageGridTextViewCancel;

  @UiThread
  public ImageGridActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_image_grid_rv, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.activity_image_grid_btn, "field 'bt' and method 'onClick'");
    target.bt = Utils.castView(view, R.id.activity_image_grid_btn, "field 'bt'", Button.class);
    viewActivityImageGridBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.activity_image_grid_textView_title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_image_grid_linearLayout_back, "method 'onClick'");
    viewActivityImageGridLinearLayoutBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_image_grid_textView_cancel, "method 'onClick'");
    viewActivityImageGridTextViewCancel = view;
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

    target.mRecyclerView = null;
    target.bt = null;
    target.title = null;

    // The listeners hold target, so they are removed before the views are dropped.
    viewActivityImageGridBtn.setOnClickListener(null);
    viewActivityImageGridBtn = null;
    viewActivityImageGridLinearLayoutBack.setOnClickListener(null);
    viewActivityImageGridLinearLayoutBack = null;
    viewActivityImageGridTextViewCancel.setOnClickListener(null);
    viewActivityImageGridTextViewCancel = null;

    this.target = null;
  }
}
