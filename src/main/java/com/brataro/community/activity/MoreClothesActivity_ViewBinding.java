package com.brataro.community.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brataro.community.R;
import com.brataro.community.view.NoScrollGridView;

/**
 * Binds MoreClothesActivity's six views by id; target is null once unbound.
 */
public class MoreClothesActivity_ViewBinding<T extends MoreClothesActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MoreClothesActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has a different class.
    target.imgSpeak = Utils.findRequiredViewAsType(source, R.id.img_speak, "field 'imgSpeak'", ImageView.class);
    target.mainSearch = Utils.findRequiredViewAsType(source, R.id.main_search, "field 'mainSearch'", LinearLayout.class);
    target.shopCart = Utils.findRequiredViewAsType(source, R.id.shop_cart, "field 'shopCart'", ImageView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.thePoints = Utils.findRequiredViewAsType(source, R.id.the_points, "field 'thePoints'", LinearLayout.class);
    target.goodsGrid = Utils.findRequiredViewAsType(source, R.id.goods_grid, "field 'goodsGrid'", NoScrollGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgSpeak = null;
    target.mainSearch = null;
    target.shopCart = null;
    target.mViewPager = null;
    target.thePoints = null;
    target.goodsGrid = null;

    // Dropping target makes the next unbind fail the check above.
    this.target = null;
  }
}
