/*
 * Wires the views of a goods-details screen into fields of a GoodDetailsActivity, then clears them
 * again. The constructor looks up each view by id inside the source view and assigns it to the
 * matching field. unbind undoes this and may succeed only once.
 */
package com.brataro.community.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brataro.community.R;
import com.brataro.community.view.EaseTitleBar;
import com.brataro.community.view.slide.DragLayout;

public class GoodDetailsActivity_ViewBinding<T extends GoodDetailsActivity> implements Unbinder {
    protected T target;

    @UiThread
    public GoodDetailsActivity_ViewBinding(T target, View source) {
        // Kept so that unbind reaches the same activity whose fields were filled here.
        this.target = target;

        // Each lookup throws, naming the quoted field, if the id is missing from source or the
        // view is not of the given class.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
        target.first = Utils.findRequiredViewAsType(source, R.id.first, "field 'first'", FrameLayout.class);
        target.second = Utils.findRequiredViewAsType(source, R.id.second, "field 'second'", FrameLayout.class);
        target.dragLayout = Utils.findRequiredViewAsType(source, R.id.dragLayout, "field 'dragLayout'", DragLayout.class);
        target.layoutService = Utils.findRequiredViewAsType(source, R.id.layout_service, "field 'layoutService'", LinearLayout.class);
        target.layoutCarts = Utils.findRequiredViewAsType(source, R.id.layout_carts, "field 'layoutCarts'", RelativeLayout.class);
        target.addCart = Utils.findRequiredViewAsType(source, R.id.add_cart, "field 'addCart'", Button.class);
        target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", Button.class);
        target.cartsNumber = Utils.findRequiredViewAsType(source, R.id.carts_number, "field 'cartsNumber'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws, rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling each field drops the activity's references to the views.
        target.titleBar = null;
        target.first = null;
        target.second = null;
        target.dragLayout = null;
        target.layoutService = null;
        target.layoutCarts = null;
        target.addCart = null;
        target.button = null;
        target.cartsNumber = null;

        // Marks this binding as spent, so any later unbind call throws.
        this.target = null;
    }
}
