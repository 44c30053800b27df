// Stand-in for Android-PickerView 3.x BasePickerView (com.bigkoo.pickerview.view): a Dialog with a cancel/submit bar over picker columns.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 选择器基类：顶部“取消 / 确定”，下面是子类给出的滚轮列。
 * isDialog 为 true 时居中显示，否则贴底显示。
 */
public abstract class BasePickerView {

    protected final Context context;
    private final boolean isDialog;
    private final int submitColor;
    private final int cancelColor;
    private Dialog dialog;

    protected BasePickerView(Context context, boolean isDialog, int submitColor, int cancelColor) {
        this.context = context;
        this.isDialog = isDialog;
        this.submitColor = submitColor;
        this.cancelColor = cancelColor;
    }

    /** 滚轮区域 */
    protected abstract View createContentView();

    /** 点了“确定”，把选中的值交给监听器 */
    protected abstract void onSubmit(View submitView);

    /** 每次显示前把滚轮调到当前值 */
    protected void onPrepareShow() {
    }

    private Dialog getDialog() {
        if (dialog != null) {
            return dialog;
        }
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(0xFFF5F5F5);
        TextView cancel = button("取消", cancelColor, pad);
        // The library shows a title text between the two buttons; this stub puts an empty
        // stretching spacer there and has no title.
        View space = new View(context);
        final TextView submit = button("确定", submitColor, pad);
        bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        View content = createContentView();
        content.setPadding(pad, pad / 2, pad, pad / 2);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // Both modes use a Dialog in this stub. In the library only isDialog mode does; the bottom
        // mode attaches the picker to the activity's decor view with a slide-in animation.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            if (isDialog) {
                lp.gravity = Gravity.CENTER;
                lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85f);
            } else {
                lp.gravity = Gravity.BOTTOM;
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            }
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmit(v);
                dismiss();
            }
        });
        return dialog;
    }

    private TextView button(String text, int color, int pad) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(16);
        tv.setPadding(pad, pad * 3 / 4, pad, pad * 3 / 4);
        tv.setClickable(true);
        return tv;
    }

    public void show() {
        Dialog d = getDialog();
        onPrepareShow();
        d.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
