/*
 * Shows a fixed web page in a custom web view once per fragment instance; the progress bar is
 * hidden as soon as loading begins rather than tracking the load.
 */
package com.brataro.community.fragment;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.brataro.community.R;
import com.brataro.community.base.BaseFragment;
import com.brataro.community.view.slide.CustWebView;

public class GoodsBottomFragment extends BaseFragment {

    @BindView(R.id.cusWebView)
    CustWebView cusWebView;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;

    private boolean hasInited = false;

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_goods_bottom;
    }

    @Override
    public void initView() {
        // The null check skips the work before the view is bound, and hasInited stops a repeated
        // initView call from reloading the page.
        if (cusWebView != null && !hasInited) {
            hasInited = true;
            progressbar.setVisibility(View.GONE);
            cusWebView.loadUrl("http://m.zol.com/tuan/");
        }

    }
}
