package com.brataro.community.utils.recycle;

import android.content.Context;
import android.view.View;

/**
 * @description: 万能替换View 接口
 */
public interface ICaseViewHelper {

    View getCurrentView();

    View getDataView();


    Context getContext();

    /**
     * 显示自定义View
     *
     * @param caseView 自定义View
     */
    void showCaseLayout(View caseView);

    /**
     * 显示自定义View
     *
     * @param layoutResId 自定义View XML文件的资源ID
     */
    void showCaseLayout(int layoutResId);

    /**
     * 恢复正常显示（即数据显示）
     */
    void restoreLayout();

    /**
     * Only inflates the layout; the returned view is shown by passing it to showCaseLayout(View).
     */
    View inflate(int layoutId);
}
