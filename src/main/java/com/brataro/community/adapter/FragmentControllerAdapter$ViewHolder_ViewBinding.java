/*
 * Looks up the ten views of a FragmentControllerAdapter row by ID, stores them in the holder's
 * fields, and clears them again on unbind. The constructor does every lookup at once with
 * Utils.findRequiredViewAsType, which throws when an ID is missing from the source view or has
 * another type. unbind nulls the same ten fields and then drops the target, so a second unbind
 * throws.
 */
package com.brataro.community.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brataro.community.R;

public class FragmentControllerAdapter$ViewHolder_ViewBinding<T extends FragmentControllerAdapter.ViewHolder> implements Unbinder {
  /**
   * The holder being filled. It is set to null by unbind, and that null is how a repeated unbind
   * is detected.
   */
  protected T target;

  @UiThread
  public FragmentControllerAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted text only names the field in the error raised when this view is missing or has
    // the wrong type.
    target.switchName = Utils.findRequiredViewAsType(source, R.id.switch_name, "field 'switchName'", TextView.class);
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", ImageView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.switchView = Utils.findRequiredViewAsType(source, R.id.switch_view, "field 'switchView'", ImageView.class);
    target.deviceMessage = Utils.findRequiredViewAsType(source, R.id.device_message, "field 'deviceMessage'", TextView.class);
    target.itemView = Utils.findRequiredViewAsType(source, R.id.itemView, "field 'itemView'", LinearLayout.class);
    target.noteName = Utils.findRequiredViewAsType(source, R.id.note_name, "field 'noteName'", TextView.class);
    target.leftText = Utils.findRequiredViewAsType(source, R.id.left_text, "field 'leftText'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.percentage = Utils.findRequiredViewAsType(source, R.id.percentage, "field 'percentage'", TextView.class);
  }

  /**
   * Clears the fields in the same set the constructor filled, so the holder keeps no views after
   * the row is released.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.switchName = null;
    target.switchButton = null;
    target.seekBar = null;
    target.switchView = null;
    target.deviceMessage = null;
    target.itemView = null;
    target.noteName = null;
    target.leftText = null;
    target.rightText = null;
    target.percentage = null;

    this.target = null;
  }
}
