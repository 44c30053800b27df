/*
 * ButterKnife binding: the constructor looks up each of the fragment's six views by id in the
 * source view and assigns them to its fields. unbind sets the same fields to null again and can
 * only run once.
 */
package com.brataro.community.fragment.fourChild;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brataro.community.R;

public class AddBankFragment_ViewBinding<T extends AddBankFragment> implements Unbinder {
    protected T target;

    @UiThread
    public AddBankFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another class; the
        // quoted text names the field in that error.
        target.leftBackImg = Utils.findRequiredViewAsType(source, R.id.left_back_img, "field 'leftBackImg'", ImageView.class);
        target.cardReminder = Utils.findRequiredViewAsType(source, R.id.card_reminder, "field 'cardReminder'", ImageView.class);
        target.popLayout = Utils.findRequiredViewAsType(source, R.id.pop_layout, "field 'popLayout'", LinearLayout.class);
        target.cardHolder = Utils.findRequiredViewAsType(source, R.id.card_holder, "field 'cardHolder'", TextView.class);
        target.cardEdittext = Utils.findRequiredViewAsType(source, R.id.card_edittext, "field 'cardEdittext'", EditText.class);
        target.nextStep = Utils.findRequiredViewAsType(source, R.id.next_step, "field 'nextStep'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call fails here, because target is cleared at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.leftBackImg = null;
        target.cardReminder = null;
        target.popLayout = null;
        target.cardHolder = null;
        target.cardEdittext = null;
        target.nextStep = null;

        // Dropping the reference releases the fragment and marks the bindings as cleared.
        this.target = null;
    }
}
