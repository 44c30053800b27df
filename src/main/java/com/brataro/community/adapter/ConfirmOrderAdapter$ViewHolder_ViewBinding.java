/*
 * Binds a ConfirmOrderAdapter.ViewHolder to its row layout. The constructor looks up nine child
 * views of source by resource id and stores them in the holder's fields, and unbind clears those
 * same fields. Binding must happen before the holder's fields are read, and unbind may run only
 * once.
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

public class ConfirmOrderAdapter$ViewHolder_ViewBinding<T extends ConfirmOrderAdapter.ViewHolder> implements Unbinder {
	protected T target;

	@UiThread
	public ConfirmOrderAdapter$ViewHolder_ViewBinding(T target, View source) {
		this.target = target;

		// Each lookup throws, with the quoted field name in its message, if source lacks the id or
		// the view has the wrong type, so a layout missing any of these ids fails at bind time.
		target.storeLogo = Utils.findRequiredViewAsType(source, R.id.store_logo, "field 'storeLogo'", ImageView.class);
		target.storeName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'storeName'", TextView.class);
		target.storeLayout = Utils.findRequiredViewAsType(source, R.id.store_layout, "field 'storeLayout'", LinearLayout.class);
		target.goodsLogo = Utils.findRequiredViewAsType(source, R.id.goods_logo, "field 'goodsLogo'", ImageView.class);
		target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
		target.goodsStyle = Utils.findRequiredViewAsType(source, R.id.goods_style, "field 'goodsStyle'", TextView.class);
		target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPrice'", TextView.class);
		target.goodsNumber = Utils.findRequiredViewAsType(source, R.id.goods_number, "field 'goodsNumber'", TextView.class);
		target.divideLine = Utils.findRequiredView(source, R.id.divide_line, "field 'divideLine'");
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind finds target already null and throws here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.storeLogo = null;
		target.storeName = null;
		target.storeLayout = null;
		target.goodsLogo = null;
		target.goodsName = null;
		target.goodsStyle = null;
		target.goodsPrice = null;
		target.goodsNumber = null;
		target.divideLine = null;

		this.target = null;
	}
}
