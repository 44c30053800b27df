/*
 * Connects the annotated fields and click handler of PhotoDetailsActivity to the inflated views,
 * following ButterKnife's Unbinder contract. The constructor looks up six required views by id and
 * assigns them to the activity's fields. It also attaches a DebouncingOnClickListener to the
 * commit button, back area and select area, each forwarding to target.onClick. Those three
 * clickable views are kept in fields so unbind can detach their listeners; unbind nulls every
 * binding and the target, and a second call throws IllegalStateException.
 */
package com.brataro.community.photo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brataro.community.R;
import com.brataro.community.view.ViewPagerFixed;

public class PhotoDetailsActivity_ViewBinding<T extends PhotoDetailsActivity> implements Unbinder {
    protected T target;

    private View viewActivityPhotoDetailsBtn;

    private View viewActivityPhotoDetailsRlBack;

    private View viewActivityPhotoDetailsRlSelect;

    @UiThread
    public PhotoDetailsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each description string is used in the exception ButterKnife raises when the id is
        // missing or the view has the wrong type.
        target.rl_title = Utils.findRequiredViewAsType(source, R.id.activity_photo_details_rl, "field 'rl_title'", RelativeLayout.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.activity_photo_details_tv_title, "field 'tv_title'", TextView.class);
        target.tv_select = Utils.findRequiredViewAsType(source, R.id.activity_photo_details_tv_select, "field 'tv_select'", TextView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.activity_photo_details_vp, "field 'mViewPager'", ViewPagerFixed.class);
        target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.activity_photo_details_rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
        // The commit button is looked up once and then cast, since it serves both as a field and
        // as a click target.
        view = Utils.findRequiredView(source, R.id.activity_photo_details_btn, "field 'btn_commit' and method 'onClick'");
        target.btn_commit = Utils.castView(view, R.id.activity_photo_details_btn, "field 'btn_commit'", Button.class);
        viewActivityPhotoDetailsBtn = view;
        // The debouncing listener filters rapid repeat clicks, so a double tap does not start a
        // second compression run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The back and select areas have no field; the view is kept only so unbind can remove its
        // listener.
        view = Utils.findRequiredView(source, R.id.activity_photo_details_rl_back, "method 'onClick'");
        viewActivityPhotoDetailsRlBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_photo_details_rl_select, "method 'onClick'");
        viewActivityPhotoDetailsRlSelect = view;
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
        // Bindings can be cleared only once; target is null after the first unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rl_title = null;
        target.tv_title = null;
        target.tv_select = null;
        target.mViewPager = null;
        target.rl_bottom = null;
        target.btn_commit = null;

        // Removing the listeners drops the references the anonymous listeners hold to the
        // activity.
        viewActivityPhotoDetailsBtn.setOnClickListener(null);
        viewActivityPhotoDetailsBtn = null;
        viewActivityPhotoDetailsRlBack.setOnClickListener(null);
        viewActivityPhotoDetailsRlBack = null;
        viewActivityPhotoDetailsRlSelect.setOnClickListener(null);
        viewActivityPhotoDetailsRlSelect = null;

        this.target = null;
    }
}
