/*
 * Adds nothing to Dialog: each constructor hands the context, and optionally a theme resource id,
 * straight to the superclass.
 */
package com.brataro.community.view;

import android.app.Dialog;
import android.content.Context;

/**
 * 带主题的普通对话框，内容由调用方添加
 */
public class MyDialog extends Dialog {

    public MyDialog(Context context) {
        super(context);
    }

    public MyDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
