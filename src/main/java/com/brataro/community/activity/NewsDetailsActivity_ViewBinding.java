/*
 * Ties NewsDetailsActivity's ten view fields, from the title bar and web view down to the comment
 * bar, to views found by id in source. Every id has to be in the layout, because each lookup is
 * required. unbind() nulls the same ten fields, so the activity stops holding the views, the
 * WebView included. It then releases its own reference to the activity.
 */
package com.brataro.community.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brataro.community.R;
import com.brataro.community.view.EaseTitleBar;

/**
 * Binds the views of NewsDetailsActivity by id. Each lookup throws if the id is missing or the view
 * has another type.
 */
public class NewsDetailsActivity_ViewBinding<T extends NewsDetailsActivity> implements Unbinder {
  /**
   * Holds the activity from construction until unbind(); the null check there depends on this
   * field being cleared last.
   */
  protected T target;

  @UiThread
  public NewsDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.ivSave = Utils.findRequiredViewAsType(source, R.id.iv_save, "field 'ivSave'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.llCommentRoot = Utils.findRequiredViewAsType(source, R.id.ll_comment_root, "field 'llCommentRoot'", LinearLayout.class);
    // The field commentText is bound to the id the_comment_text; the quoted name is the field's
    // and only appears in the error message.
    target.commentText = Utils.findRequiredViewAsType(source, R.id.the_comment_text, "field 'commentText'", TextView.class);
    target.rlComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_commentNum, "field 'tvCommentNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    // This only drops the activity's reference; nothing in this class destroys the WebView or
    // stops its loading.
    target.webView = null;
    target.ivShare = null;
    target.ivSave = null;
    target.progressBar = null;
    target.llCommentRoot = null;
    target.commentText = null;
    target.rlComment = null;
    target.llComment = null;
    target.tvCommentNum = null;

    this.target = null;
  }
}
