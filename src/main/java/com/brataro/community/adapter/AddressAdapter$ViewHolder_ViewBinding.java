/*
 * Links each field of an AddressAdapter.ViewHolder to its view in the row, and clears those links
 * again on unbind.
 */
package com.brataro.community.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brataro.community.R;

public class AddressAdapter$ViewHolder_ViewBinding<T extends AddressAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AddressAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class;
    // the quoted field name goes into that error message.
    target.receiveName = Utils.findRequiredViewAsType(source, R.id.receive_name, "field 'receiveName'", TextView.class);
    target.receiveNumber = Utils.findRequiredViewAsType(source, R.id.receive_number, "field 'receiveNumber'", TextView.class);
    target.receiveAddressContent = Utils.findRequiredViewAsType(source, R.id.receive_address_content, "field 'receiveAddressContent'", TextView.class);
    target.isnotSelectIcon = Utils.findRequiredViewAsType(source, R.id.isnot_select_icon, "field 'isnotSelectIcon'", ImageView.class);
    target.setDefault = Utils.findRequiredViewAsType(source, R.id.set_default, "field 'setDefault'", TextView.class);
    target.isnotSelect = Utils.findRequiredViewAsType(source, R.id.isnot_select, "field 'isnotSelect'", LinearLayout.class);
    target.bianji = Utils.findRequiredViewAsType(source, R.id.bianji, "field 'bianji'", LinearLayout.class);
    target.shanchu = Utils.findRequiredViewAsType(source, R.id.shanchu, "field 'shanchu'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call finds target null and throws, so unbind can succeed only once per binding.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.receiveName = null;
    target.receiveNumber = null;
    target.receiveAddressContent = null;
    target.isnotSelectIcon = null;
    target.setDefault = null;
    target.isnotSelect = null;
    target.bianji = null;
    target.shanchu = null;

    // Cleared after the fields, so the binding no longer holds the holder.
    this.target = null;
  }
}
