/*
 * Links the five fields of a ChooseAddressAdapter.ViewHolder to the views of an address row, and
 * clears them again on unbind.
 */
package com.brataro.community.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brataro.community.R;

public class ChooseAddressAdapter$ViewHolder_ViewBinding<T extends ChooseAddressAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ChooseAddressAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another class; the quoted
    // name labels that error.
    target.receiveName = Utils.findRequiredViewAsType(source, R.id.receive_name, "field 'receiveName'", TextView.class);
    target.receiveNumber = Utils.findRequiredViewAsType(source, R.id.receive_number, "field 'receiveNumber'", TextView.class);
    target.defaultAddress = Utils.findRequiredViewAsType(source, R.id.default_address, "field 'defaultAddress'", TextView.class);
    target.receiveAddressContent = Utils.findRequiredViewAsType(source, R.id.receive_address_content, "field 'receiveAddressContent'", TextView.class);
    target.selectImg = Utils.findRequiredViewAsType(source, R.id.select_img, "field 'selectImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The binding can be released only once; a repeat call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.receiveName = null;
    target.receiveNumber = null;
    target.defaultAddress = null;
    target.receiveAddressContent = null;
    target.selectImg = null;

    this.target = null;
  }
}
