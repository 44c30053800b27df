/*
 * Shows a news article from the "url" extra in a WebView and lets the user comment on it, browse
 * its comments and share its link. onCreate reads the extras, builds one comment-list dialog keyed
 * by dataId and one comment-input dialog that calls back into this activity, then configures the
 * WebView. When the input dialog calls sendComment, goComment posts the text. On a "200" result it
 * clears the draft and adds one to the counter. A CommentEvent delivered through EventBus also
 * adds one. The counter TextView is the only store of the count, and each increment parses it back
 * as an integer. The EventBus registration made in onCreate is released in onDestroy.
 */
package com.brataro.community.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.brataro.community.R;
import com.brataro.community.base.BaseActivity;
import com.brataro.community.base.S_RequestParams;
import com.brataro.community.event.CommentEvent;
import com.brataro.community.interfaces.CommentDataCallback;
import com.brataro.community.utils.LogUtils;
import com.brataro.community.utils.dialog.CommentDialogFragment;
import com.brataro.community.utils.dialog.CommentListDialogFragment;
import com.brataro.community.utils.popwindow.PopupUtils;
import com.brataro.community.utils.popwindow.SharePopupWindow;
import com.brataro.community.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsDetailsActivity extends BaseActivity implements PlatformActionListener, CommentDataCallback, View.OnClickListener {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_save)
    ImageView ivSave;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.ll_comment_root)
    LinearLayout llCommentRoot;
    @BindView(R.id.the_comment_text)
    TextView commentText;
    @BindView(R.id.rl_comment)
    RelativeLayout rlComment;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.tv_commentNum)
    TextView tvCommentNum;

    /**
     * Input dialog that receives this activity as its CommentDataCallback. It reads and writes the
     * draft through commentText and hands finished text to sendComment.
     */
    private CommentDialogFragment commentDialogFragment;
    private boolean flag;
    private SharePopupWindow sharePopupWindow;

    /**
     * Built once and reused on every tap of rl_comment. Its only argument is the article's dataId.
     */
    private CommentListDialogFragment listDialogFragment;
    private String commentCount;
    private String url;
    /**
     * Article id used both by the comment list and by each comment post. It may be null if the
     * extra is absent.
     */
    private String dataId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_detail;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Without this registration onEvent never receives CommentEvent. It is paired with the
        // unregister call in onDestroy.
        EventBus.getDefault().register(this);
        // All three extras may be absent. The comment counter later goes through Integer.parseInt,
        // so a missing or non-numeric count is shown as 0.
        commentCount = getIntent().getStringExtra("commentCount");
        url = getIntent().getStringExtra("url");
        dataId = getIntent().getStringExtra("dataId");
        titleBar.leftBack(this);
        listDialogFragment = new CommentListDialogFragment();
        // The list dialog gets the article id under the key "dataId" before it is first shown.
        Bundle bundle = new Bundle();
        bundle.putString("dataId", dataId);
        listDialogFragment.setArguments(bundle);

        commentDialogFragment = new CommentDialogFragment();
        // Wires the draft accessors and sendComment so the dialog works through this activity
        // instead of holding its own copy of the text.
        commentDialogFragment.setDialogFragmentDataCallback(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //5.0及以上加载MIME类型有所改变,通过开启混合模式来让Webview能显示https与http混合的网页。
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        WebSettings webSettings = webView.getSettings();
        // JavaScript is on for page scripts. Wide viewport together with overview mode scales the
        // page to fit the screen width.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webView.loadUrl(url);
        this.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Above 90 percent the bar is hidden; at 90 or below it is shown with the current
                // value. For example, 95 hides it and 50 shows it half full.
                if (newProgress > 90) {
                    progressBar.setAlpha((100 - newProgress) / 10);
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page's own title is ignored; the title bar always shows the same string
                // resource.
                titleBar.setTitle(getResources().getString(R.string.main_text4));
            }
        });
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {


                // Any URL containing "tel:" is handled here: the text after its last colon is
                // handed to the dialer, so "tel:12345" opens the dialer with 12345 without placing
                // the call. Returning true stops the WebView from loading it; other URLs fall
                // through to the default handling.
                if (url.contains("tel:")) {
                    String mobile = url.substring(url.lastIndexOf(":") + 1);
                    Uri uri = Uri.parse("tel:" + mobile);
                    Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                    startActivity(intent);
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }


                return true;
            }
        });

        ivShare.setOnClickListener(this);
        ivSave.setOnClickListener(this);
        rlComment.setOnClickListener(this);
        llComment.setOnClickListener(this);
        // Only all-digit text passes, so a null count or one like "12a" shows "0". This keeps the
        // later Integer.parseInt calls on the counter from meeting non-numeric text.
        tvCommentNum.setText(commentCount != null && commentCount.matches("\\d+") ? commentCount : "0");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_comment:
                // Opens the input dialog; its text comes back through sendComment.
                commentDialogFragment.show(getSupportFragmentManager(), "CommentDialogFragment");
                break;
            case R.id.rl_comment:
                // Opens the comment list for this article's dataId.
                listDialogFragment.show(getSupportFragmentManager(), "CommentListDialogFragment");
                break;
            case R.id.iv_share:
                // A new popup is built on every tap; its ok and no callbacks do nothing.
                sharePopupWindow = new SharePopupWindow(NewsDetailsActivity.this, NewsDetailsActivity.this,
                        new SharePopupWindow.ShapePopupLisenter() {
                            @Override
                            public void ok() {
                            }

                            @Override
                            public void no() {
                            }
                        });
                // Shares the article URL with the app name, passing empty strings for the last two
                // fields.
                sharePopupWindow.setShareData(url, getResources().getString(R.string.my_app_name),
                        "", "");
                sharePopupWindow.showAtLocation(titleBar, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                PopupUtils.popBackground(this, sharePopupWindow);
                break;
        }
    }

    /**
     * The share-platform callbacks are all empty, so share results are not acted on here.
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {

    }

    @Override
    public void onCancel(Platform platform, int i) {

    }

    @Override
    public String getCommentText() {
        // Lets the input dialog read the draft kept in commentText, so the draft persists between
        // openings of the dialog.
        return commentText.getText().toString();
    }

    @Override
    public void setCommentText(String commentTextTemp) {
        commentText.setText(commentTextTemp);
    }

    @Override
    public void sendComment(String commentTextTemp) {
        // Called by the input dialog once the user submits; the network work happens in goComment.
        goComment(commentTextTemp);
    }

    //发布评论
    private void goComment(String content) {
        // Posts the article id and text to the comment endpoint. The request is tagged with this
        // activity, and the result arrives in one of the two callbacks below.
        OkHttpUtils.post()
                .url("https://api.example/newEconomies/newsList/commentNews.do")
                .tag(this)
                .params(S_RequestParams.goComment(dataId, content))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Any network failure is shown as the timeout message followed by "!".
                        showToast(getResources().getString(R.string.net_request_time_out) + "!");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("====comment=====", response);
                        try {
                            JSONObject obj = new JSONObject(response);
                            // optString turns the ecode into text, so a numeric 200 and a string
                            // "200" are both treated as success.
                            if (TextUtils.equals(obj.optString("ecode"), "200")) {
                                showToast(getResources().getString(R.string.news_publish));
                                // Clears the draft only on success, so a failed post keeps the
                                // text for another try.
                                commentText.setText("");
                                // Bumps the counter locally instead of refetching. onCreate
                                // leaves an integer in it.
                                int count = Integer.parseInt(tvCommentNum.getText().toString());
                                tvCommentNum.setText(String.valueOf(count + 1));
                            } else {
                                // On a non-200 code the server's msg is shown. If msg is absent,
                                // optString gives an empty string and the toast is blank.
                                showToast(obj.optString("msg"));
                            }
                        } catch (JSONException e) {
                            // A response that is not valid JSON is only logged; the user sees no
                            // message.
                            e.printStackTrace();
                        }
                    }
                });
    }

    //发布成功(EventBus),  + 1
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommentEvent event) {
        // Events with a null or empty message are ignored. Any other message adds one to the
        // counter on the main thread.
        if (!TextUtils.isEmpty(event.getMsg())) {
            int count = Integer.parseInt(tvCommentNum.getText().toString());
            tvCommentNum.setText(String.valueOf(count + 1));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the registration from onCreate so the bus stops holding this destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
