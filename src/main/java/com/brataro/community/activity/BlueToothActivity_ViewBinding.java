/*
 * Fills each view field of a BlueToothActivity from a source view by id, and clears those fields
 * again on unbind. The constructor looks up every id with Butter Knife's Utils, which throw when a
 * required view is missing or, for the typed lookups, belongs to another class. unbind sets the
 * same fields to null and then drops the target, so it succeeds only once per binding.
 */
package com.brataro.community.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.suke.widget.SwitchButton;
import com.brataro.community.R;
import com.brataro.community.view.EaseTitleBar;
import com.brataro.community.view.NoScrollListView;

public class BlueToothActivity_ViewBinding<T extends BlueToothActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind. Its null value is what marks the bindings as already
   * cleared.
   */
  protected T target;

  @UiThread
  public BlueToothActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    // bluetoothLayout is declared as a plain View, so it is looked up without a type check.
    target.bluetoothLayout = Utils.findRequiredView(source, R.id.bluetooth_layout, "field 'bluetoothLayout'");
    target.explainText = Utils.findRequiredViewAsType(source, R.id.explain_text, "field 'explainText'", TextView.class);
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
    target.noScrollListView = Utils.findRequiredViewAsType(source, R.id.noScrollListView, "field 'noScrollListView'", NoScrollListView.class);
    target.bluetoothList = Utils.findRequiredViewAsType(source, R.id.bluetooth_list, "field 'bluetoothList'", NoScrollListView.class);
    target.searchIcon = Utils.findRequiredViewAsType(source, R.id.search_icon, "field 'searchIcon'", ImageView.class);
    target.searchText = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'searchText'", TextView.class);
    target.havenPair = Utils.findRequiredViewAsType(source, R.id.haven_pair, "field 'havenPair'", LinearLayout.class);
    target.searching = Utils.findRequiredViewAsType(source, R.id.searching, "field 'searching'", TextView.class);
    target.availableLayout = Utils.findRequiredViewAsType(source, R.id.available_layout, "field 'availableLayout'", LinearLayout.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.bluetoothLayout = null;
    target.explainText = null;
    target.switchButton = null;
    target.noScrollListView = null;
    target.bluetoothList = null;
    target.searchIcon = null;
    target.searchText = null;
    target.havenPair = null;
    target.searching = null;
    target.availableLayout = null;
    target.searchLayout = null;

    // Cleared last, so the check above trips on any later call.
    this.target = null;
  }
}
