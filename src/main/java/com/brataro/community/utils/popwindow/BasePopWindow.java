/*
 * Sizes the popup MATCH_PARENT in both directions and sets a background drawable, leaving the
 * content view and its positioning to subclasses and callers.
 */
package com.brataro.community.utils.popwindow;

import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 全宽全高的下拉弹窗：内容铺满锚点下方的区域。
 * 点外面或按返回键不会自己关闭，由调用方（它们自己记着开关状态）调用 dismiss()。
 */
public class BasePopWindow extends PopupWindow {

    public BasePopWindow() {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setFocusable(false);
        setOutsideTouchable(false);
    }
}
