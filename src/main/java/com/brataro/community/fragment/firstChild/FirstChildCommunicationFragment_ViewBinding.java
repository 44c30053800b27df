/*
 * Binds the communication fragment's three view fields by id and clears them on unbind; the ids
 * match the card binding's because both fragments use one layout.
 */
package com.brataro.community.fragment.firstChild;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brataro.community.R;
import com.brataro.community.view.NoScrollListView;

public class FirstChildCommunicationFragment_ViewBinding<T extends FirstChildCommunicationFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FirstChildCommunicationFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.cardListView = Utils.findRequiredViewAsType(source, R.id.cardListView, "field 'cardListView'", NoScrollListView.class);
    target.addLayout = Utils.findRequiredViewAsType(source, R.id.add_layout, "field 'addLayout'", LinearLayout.class);
    target.addText = Utils.findRequiredViewAsType(source, R.id.add_text, "field 'addText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cardListView = null;
    target.addLayout = null;
    target.addText = null;

    this.target = null;
  }
}
