/*
 * Connects the fragment's annotated view fields to the inflated layout. The constructor looks up
 * each of the six ids in source and assigns the view with its expected type, and unbind clears the
 * same six fields. The instance holds the target only between those two calls.
 */
package com.brataro.community.fragment.fourChild;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brataro.community.R;

public class FourBillListFragment_ViewBinding<T extends FourBillListFragment> implements Unbinder {
    protected T target;

    @UiThread
    public FourBillListFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.leftBackImg = Utils.findRequiredViewAsType(source, R.id.left_back_img, "field 'leftBackImg'",
                ImageView.class);
        target.buttonScreen = Utils.findRequiredViewAsType(source, R.id.button_screen, "field 'buttonScreen'",
                TextView.class);
        target.buttonClassify = Utils.findRequiredViewAsType(source, R.id.button_classify, "field 'buttonClassify'",
                TextView.class);
        target.popLayout = Utils.findRequiredViewAsType(source, R.id.pop_layout, "field 'popLayout'",
                LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.RecyclerView, "field 'mRecyclerView'",
                RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.SwipeRefreshLayout,
                "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds the target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.leftBackImg = null;
        target.buttonScreen = null;
        target.buttonClassify = null;
        target.popLayout = null;
        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;

        this.target = null;
    }
}
