/*
 * Displays either a web page or an HTML string passed in the intent, with an optional share
 * button. onCreate reads the extras and sets up the title bar. It then either renders the
 * "contents" HTML directly or loads "url" through a WebViewClient that sends phone links and
 * user-agreement links elsewhere and switches the loading view on and off around each page. The
 * back key steps through the WebView's history before leaving, the lifecycle methods pass pause,
 * resume and destroy on to the WebView, and the share callbacks report each outcome as a toast.
 */
package com.brataro.community.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.brataro.community.R;
import com.brataro.community.base.BaseActivity;
import com.brataro.community.base.BaseContent;
import com.brataro.community.utils.LogUtils;
import com.brataro.community.utils.popwindow.PopupUtils;
import com.brataro.community.utils.popwindow.SharePopupWindow;
import com.brataro.community.utils.recycle.VaryViewHelper;
import com.brataro.community.view.EaseTitleBar;

import java.util.HashMap;

/**
 * 通用的WebView
 */
public class CommonWebActivity extends BaseActivity implements View.OnClickListener, PlatformActionListener, IWXAPIEventHandler {

    @BindView(R.id.common_webview)
    WebView mCommonWebview;
    /**
     * Intent extras read once in onCreate; title, description and imgurl also feed the share
     * popup.
     */
    private String url, content, imgurl, description, title, params;
    private String shareUrl, shareTitle, shareDescription, shareImg, is_share;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;

    private VaryViewHelper helper;
    private SharePopupWindow sharePopupWindow;

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_web;
    }

    //增加webview返回键监听，按返回键的时候 onKeyDown会执行默认返回上一个activity,这里写了下面的方法重写该方法
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the WebView has history, back goes to the previous page; only when no history
        // remains does the default handling close the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && mCommonWebview.canGoBack()) {
            mCommonWebview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The helper wraps the WebView itself, so its loading view covers the page while it loads.
        helper = new VaryViewHelper(mCommonWebview);
        helper.setContext(this);
        is_share = getIntent().getStringExtra("is_share");
        url = getIntent().getStringExtra("url");
        // shareUrl is read from the same "url" extra as url, so the two start out equal.
        shareUrl = getIntent().getStringExtra("url");
        content = getIntent().getStringExtra("contents");
        imgurl = getIntent().getStringExtra("imgurl");
        description = getIntent().getStringExtra("description");
        title = getIntent().getStringExtra("title");
        params = getIntent().getStringExtra("params");

        shareTitle = getIntent().getStringExtra("shareTitle");
        shareDescription = getIntent().getStringExtra("shareDescription");
        shareImg = getIntent().getStringExtra("shareImg");


        titleBar.setTitle(title == null ? "" : title);
        titleBar.leftBack(this);
        // The share button appears whenever the "is_share" extra is present, whatever its value.
        if (is_share != null) {
            titleBar.setRightImageResource(R.drawable.share_icon);
            titleBar.setRightLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap builds a new popup; its ok and no callbacks do nothing.
                    sharePopupWindow = new SharePopupWindow(CommonWebActivity.this, CommonWebActivity.this, new SharePopupWindow.ShapePopupLisenter() {
                        @Override
                        public void ok() {

                        }

                        @Override
                        public void no() {

                        }
                    });
                    // Falls back to url when shareUrl is null, and the image path is passed
                    // through BaseContent.getCompleteImageUrl before sharing.
                    sharePopupWindow.setShareData(shareUrl == null ? url : shareUrl, title, description, BaseContent.getCompleteImageUrl(imgurl));
                    sharePopupWindow.showAtLocation(mCommonWebview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    PopupUtils.popBackground(CommonWebActivity.this, sharePopupWindow);
                }
            });

        }

        // The HTML string is rendered only when url is exactly "" and content is not null. A null
        // base URL gives the page no origin for relative links. Any other url, including null,
        // takes the loadUrl path.
        if ("".equals(url) && content != null) {
            mCommonWebview.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        } else {
            // JavaScript is enabled only on the URL path, not for inline HTML.
            mCommonWebview.getSettings().setJavaScriptEnabled(true);
            mCommonWebview.getSettings().setUseWideViewPort(false);
            mCommonWebview.loadUrl(url);
            mCommonWebview.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    LogUtils.e("===========", url);
                    // Compares the first three characters, so a link such as "tel:..." opens the
                    // dialer with the number filled in; ACTION_DIAL does not place the call.
                    if ("tel".equals(url.substring(0, 3))) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else if (url.contains("userAgreement")) {
                        Intent intent = new Intent(CommonWebActivity.this, CommonWebActivity.class);
                        intent.putExtra("title", "服务协议及隐私条款");
                        intent.putExtra("url", "https://www.service-host.example/newEconomiesapi.php?m=h5&mid=8&id=1&f=userAgreement");
                        startActivity(intent);
                    } else {
                        // Because the method returns true, the WebView treats every link as
                        // handled, so ordinary links must be loaded here explicitly to stay inside
                        // this view.
                        view.loadUrl(url);
                    }
                    return true;
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    // Every page start, including redirects, shows the loading view, and
                    // onPageFinished switches back to the data view.
                    helper.showLoadingView();
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    helper.showDataView();
                }
            });
        }

    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {

    }

    /**
     * ShareSDK reports the result of a share through these three callbacks, and each one only
     * shows a toast.
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        showToast("成功");
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        showToast("失败");
    }

    @Override
    public void onCancel(Platform platform, int i) {
        showToast("取消");
    }

    @Override
    protected void onResume() {
        // These null checks skip the WebView once onDestroy has cleared the field.
        if (mCommonWebview != null) {
            mCommonWebview.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (mCommonWebview != null) {
            mCommonWebview.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mCommonWebview != null) {
            // The WebView is destroyed before super.onDestroy and then set to null, so any later
            // lifecycle call skips it.
            mCommonWebview.destroy();
            mCommonWebview = null;
        }
        super.onDestroy();
    }
}
