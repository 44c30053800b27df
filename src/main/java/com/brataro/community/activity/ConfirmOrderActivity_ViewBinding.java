/*
 * Looks up thirteen views in the view tree rooted at source and stores each one in a field of a
 * ConfirmOrderActivity. unbind() later sets the same thirteen fields to null and drops the
 * activity, so the activity keeps no view references afterwards.
 */
package com.brataro.community.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brataro.community.R;
import com.brataro.community.view.EaseTitleBar;
import com.brataro.community.view.NoScrollListView;

/**
 * Binds the views of ConfirmOrderActivity by id. Each lookup throws if the id is missing or the
 * view has another type.
 */
public class ConfirmOrderActivity_ViewBinding<T extends ConfirmOrderActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. It is also the only reference this binding keeps, so
   * clearing it in unbind() releases the activity.
   */
  protected T target;

  @UiThread
  public ConfirmOrderActivity_ViewBinding(T target, View source) {
    // target is stored before any lookup. If a lookup throws, the fields assigned before it stay
    // set on the activity and the ones after it keep their old values.
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.layoutAddress = Utils.findRequiredViewAsType(source, R.id.layout_address, "field 'layoutAddress'", LinearLayout.class);
    target.receiver = Utils.findRequiredViewAsType(source, R.id.receiver, "field 'receiver'", TextView.class);
    target.receiveAddress = Utils.findRequiredViewAsType(source, R.id.receive_address, "field 'receiveAddress'", TextView.class);
    // The layout's view here must be the project's NoScrollListView or a subclass of it. A plain
    // ListView under this id would make the type check throw.
    target.noScrollListView = Utils.findRequiredViewAsType(source, R.id.noScrollListView, "field 'noScrollListView'", NoScrollListView.class);
    target.numReduce = Utils.findRequiredViewAsType(source, R.id.num_reduce, "field 'numReduce'", ImageView.class);
    target.numAdd = Utils.findRequiredViewAsType(source, R.id.num_add, "field 'numAdd'", ImageView.class);
    target.noteOrder = Utils.findRequiredViewAsType(source, R.id.note_order, "field 'noteOrder'", EditText.class);
    target.goodsNumber = Utils.findRequiredViewAsType(source, R.id.goods_number, "field 'goodsNumber'", TextView.class);
    target.payMoney = Utils.findRequiredViewAsType(source, R.id.pay_money, "field 'payMoney'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.payNumber = Utils.findRequiredViewAsType(source, R.id.pay_number, "field 'payNumber'", TextView.class);
    target.remindText = Utils.findRequiredViewAsType(source, R.id.remind_text, "field 'remindText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // this.target is copied to a local so the null check and the assignments below all use one
    // reference.
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field the constructor sets is nulled here. A lookup added to the constructor needs a
    // matching line in this block, or that view stays referenced after unbind().
    target.titleBar = null;
    target.layoutAddress = null;
    target.receiver = null;
    target.receiveAddress = null;
    target.noScrollListView = null;
    target.numReduce = null;
    target.numAdd = null;
    target.noteOrder = null;
    target.goodsNumber = null;
    target.payMoney = null;
    target.scrollView = null;
    target.payNumber = null;
    target.remindText = null;

    // this.target is cleared last, after the field writes that still go through it.
    this.target = null;
  }
}
