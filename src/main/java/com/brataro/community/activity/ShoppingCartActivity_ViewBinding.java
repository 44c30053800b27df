/*
 * Fills the shopping-cart screen's view fields on a target activity from a root view, and later
 * clears them. The constructor runs every lookup and keeps the target; unbind nulls each field the
 * constructor filled and then drops the target. So the two must run in that order, and unbind only
 * once. The fields set in the constructor and the fields cleared in unbind must match one to one,
 * or a field keeps pointing at a view after unbinding.
 */
package com.brataro.community.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import com.brataro.community.R;
import com.brataro.community.view.EaseTitleBar;

/**
 * Binds the views of ShoppingCartActivity by id. Each lookup throws if the id is missing or the
 * view has another type.
 */
public class ShoppingCartActivity_ViewBinding<T extends ShoppingCartActivity> implements Unbinder {
  /**
   * Set from construction until unbind; null afterward marks the binding as spent, which the guard
   * in unbind checks.
   */
  protected T target;

  @UiThread
  public ShoppingCartActivity_ViewBinding(T target, View source) {
    // Stored before the lookups, so if one lookup throws, the fields already set stay on the
    // target and no binding object is returned that could clear them.
    this.target = target;

    // The quoted string only names the field in the exception message when this id is missing or
    // has the wrong type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.cart_list, "field 'listview'", StickyListHeadersListView.class);
    target.selectAll = Utils.findRequiredViewAsType(source, R.id.layout_all, "field 'selectAll'", LinearLayout.class);
    target.gotoDelete = Utils.findRequiredViewAsType(source, R.id.goto_delete, "field 'gotoDelete'", Button.class);
    target.gotoPay = Utils.findRequiredViewAsType(source, R.id.goto_pay, "field 'gotoPay'", Button.class);
    target.totalMoney = Utils.findRequiredViewAsType(source, R.id.total_money, "field 'totalMoney'", TextView.class);
    target.discountMoney = Utils.findRequiredViewAsType(source, R.id.discount_money, "field 'discountMoney'", TextView.class);
    target.priceLayout = Utils.findRequiredViewAsType(source, R.id.price_layout, "field 'priceLayout'", LinearLayout.class);
    target.practicalMoney = Utils.findRequiredViewAsType(source, R.id.practical_money, "field 'practicalMoney'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the null check and all the clearing below act on one reference.
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.listview = null;
    target.selectAll = null;
    target.gotoDelete = null;
    target.gotoPay = null;
    target.totalMoney = null;
    target.discountMoney = null;
    target.priceLayout = null;
    target.practicalMoney = null;
    target.mSwipeRefreshLayout = null;

    // Cleared last, after every field, so any later call trips the guard above.
    this.target = null;
  }
}
