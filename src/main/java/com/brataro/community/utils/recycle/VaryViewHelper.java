/*
 * Swaps a target view's area between error, loading and empty layouts and back to the data layout,
 * delegating inflation and display to an OverlapViewHelper built from that target. Each state view
 * is inflated on its first request and cached, so repeat calls reuse the same view until
 * releaseVaryView clears the cache.
 */
package com.brataro.community.utils.recycle;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brataro.community.R;

/**
 * description: 全局替换布局  如无数据  网络错误  加载中
 */

public class VaryViewHelper {


    private View mErrorView;

    private OverlapViewHelper mViewHelper;
    private View mLoadingView;
    private View mEmptyView;
    private ProgressBar progressBar;

    /**
     * Assigned only through setContext and read only by the single-argument showEmptyView to look
     * up the default text.
     */
    private  Context context;

    public VaryViewHelper() {
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public VaryViewHelper(View targetView) {
        this(new OverlapViewHelper(targetView));
    }

    private VaryViewHelper(OverlapViewHelper viewHelper) {
        mViewHelper = viewHelper;
    }
    public void showErrorView(View.OnClickListener onClickListener){

        if(mErrorView == null){
            mErrorView = mViewHelper.inflate(R.layout.error_view);
            // A clickable overlay consumes taps itself, so they do not reach the views it covers.
            mErrorView.setClickable(true);
        }

        // A null listener leaves any listener set by an earlier call in place.
        if(  onClickListener != null ){
            mErrorView.setOnClickListener( onClickListener );
        }
        mViewHelper.showCaseLayout(mErrorView);
    }

    public void showLoadingView(){
        if( mLoadingView == null ){
            mLoadingView = mViewHelper.inflate(R.layout.loading_view);
            mLoadingView.setClickable(true);
        }
        mViewHelper.showCaseLayout(mLoadingView);
    }

    /***
     * 显示空布局  等于没有数据时
     *
     */
    public void showEmptyView(View.OnClickListener onClickListener){
        // setContext must be called first, since neither public constructor assigns context.
        showEmptyView(context.getResources()
                .getString(R.string.empty_no_data), onClickListener);
    }

    /**
     * 显示空布局  等于没有数据时
     *
     * @param tips
     * @param onClickListener
     */
    public void showEmptyView(String tips, View.OnClickListener onClickListener) {
        if (mEmptyView == null) {
            mEmptyView = mViewHelper.inflate(R.layout.empty_view);
            mEmptyView.setClickable(true);
            // Tips are applied only when the view is first inflated, so later calls with different
            // text keep the earlier text, and empty tips keep the layout's own text.
            if (!TextUtils.isEmpty(tips)) {
                TextView tv = (TextView) mEmptyView.findViewById(R.id.empty_view_tv);
                tv.setText(tips);
            }
        }

        if (onClickListener != null) {
            mEmptyView.setOnClickListener(onClickListener);
        }

        mViewHelper.showCaseLayout(mEmptyView);
    }

    /**
     * 显示数据布局
     */
    public void showDataView() {
        mViewHelper.restoreLayout();
    }

    /**
     * 释放视图
     */
    public void releaseVaryView() {
        try {
            // Clearing the cached views makes the next show call inflate a fresh layout.
            mErrorView = null;
            mLoadingView = null;
            mEmptyView = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
