/*
 * WebView that adds only pass-through constructors. DragLayout's canScroll checks
 * canScrollVertically on whatever view lies under the finger, and a page scrolled to its top
 * reports that it cannot scroll up.
 */
package com.brataro.community.view.slide;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * DragLayout 第二页里的网页。DragLayout 通过 canScrollVertically 判断网页是否已在顶部，
 * 在顶部继续下拉时交给 DragLayout 回到第一页。
 */
public class CustWebView extends WebView {

    public CustWebView(Context context) {
        super(context);
    }

    public CustWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
