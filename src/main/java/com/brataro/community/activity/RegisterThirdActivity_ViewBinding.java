/*
 * Binds RegisterThirdActivity's annotated fields to views found under the given source view.
 * Clicks on the two clear icons and the register button go through DebouncingOnClickListener to
 * target.onClick. The constructor does every lookup at once, and each required lookup fails with
 * the quoted field description if an id is missing or has the wrong type. unbind undoes all of it
 * and clears target, so a second call throws IllegalStateException.
 */
package com.brataro.community.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brataro.community.R;
import com.brataro.community.view.EaseTitleBar;

public class RegisterThirdActivity_ViewBinding<T extends RegisterThirdActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the three clickable views so unbind can remove the listeners it installed.
     */
    private View viewActivityRegisterUserDelete;
    private View viewActivityRegisterImgDelete;
    private View viewButtonRegister;

    @UiThread
    public RegisterThirdActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'",
          EaseTitleBar.class);
        target.nameIcon = Utils.findRequiredViewAsType(source, R.id.name_icon, "field 'nameIcon'",
          TextView.class);
        target.realName = Utils.findRequiredViewAsType(source, R.id.register_username,
          "field 'realName'", EditText.class);
        // Found once as a plain View because it serves both the field and the click listener;
        // castView then checks that it is an ImageView.
        View view = Utils.findRequiredView(source, R.id.activity_register_user_delete,
          "field 'deleteName' and method 'onClick'");
        target.deleteName = Utils.castView(view, R.id.activity_register_user_delete,
          "field 'deleteName'", ImageView.class);
        viewActivityRegisterUserDelete = view;
        // The debouncing listener ignores further taps until the current click is handled, so
        // rapid repeated taps reach onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.phoneIcon = Utils.findRequiredViewAsType(source, R.id.phone_icon, "field 'phoneIcon'",
          TextView.class);
        target.realId = Utils.findRequiredViewAsType(source, R.id.register_userId, "field 'realId'",
          EditText.class);
        view = Utils.findRequiredView(source, R.id.activity_register_img_delete,
          "field 'img_delete' and method 'onClick'");
        target.img_delete = Utils.castView(view, R.id.activity_register_img_delete, "field 'img_delete'",
          ImageView.class);
        viewActivityRegisterImgDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.button_register, "field 'buttonRegister' and method " +
          "'onClick'");
        target.buttonRegister = Utils.castView(view, R.id.button_register, "field 'buttonRegister'",
          Button.class);
        viewButtonRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleBar = null;
        target.nameIcon = null;
        target.realName = null;
        target.deleteName = null;
        target.phoneIcon = null;
        target.realId = null;
        target.img_delete = null;
        target.buttonRegister = null;

        // Each listener is removed before the reference is dropped, so the views no longer hold
        // listeners that point back to the activity.
        viewActivityRegisterUserDelete.setOnClickListener(null);
        viewActivityRegisterUserDelete = null;
        viewActivityRegisterImgDelete.setOnClickListener(null);
        viewActivityRegisterImgDelete = null;
        viewButtonRegister.setOnClickListener(null);
        viewButtonRegister = null;

        this.target = null;
    }
}
