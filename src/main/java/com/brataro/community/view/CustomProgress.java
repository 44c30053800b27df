/*
 * A loading dialog with a layout built in code: a spinner above an optional message, on a rounded
 * dark panel. It is driven through static methods that keep the current instance in the static
 * field dialog. show and hideProgress re-post themselves to the main looper when called from
 * another thread, so dialog work runs on the UI thread. show dismisses the tracked dialog before
 * creating a new one, and the field is cleared whenever showing fails or the dialog is dismissed.
 */
package com.brataro.community.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 全局唯一的加载对话框：show 显示（已有的先关掉），hideProgress 关闭，dialogIshowing 查询。
 * 从子线程调用时转到主线程执行。
 */
public class CustomProgress extends Dialog {

    /**
     * The dialog most recently shown through show; null before the first show, after hideProgress,
     * or after a failed show.
     */
    private static CustomProgress dialog;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private TextView messageView;

    /**
     * An instance built directly is not stored in dialog, so hideProgress and dialogIshowing do
     * not see it.
     */
    public CustomProgress(Context context) {
        super(context);
        // Must come before setContentView, since window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        // Sizes in dp are converted with the display density; for example, 20dp at density 2.0
        // gives 40px of padding.
        int padding = (int) (20 * density);
        content.setPadding(padding, padding, padding, padding);
        content.setMinimumWidth((int) (120 * density));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(8 * density);
        content.setBackground(bg);

        ProgressBar bar = new ProgressBar(context);
        content.addView(bar, new LinearLayout.LayoutParams((int) (40 * density), (int) (40 * density)));

        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = (int) (10 * density);
        content.addView(messageView, textParams);

        setContentView(content);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.CENTER);
            window.setDimAmount(0.2f);
        }
    }

    private void setMessage(CharSequence message) {
        messageView.setText(message);
        // A null or empty message hides the text view, so the spinner stays centered on its own.
        messageView.setVisibility(TextUtils.isEmpty(message) ? TextView.GONE : TextView.VISIBLE);
    }

    /**
     * 显示加载框；从子线程调用时返回 null，对话框稍后在主线程显示
     */
    public static CustomProgress show(final Context context, final CharSequence message, final boolean cancelable,
                                      final OnCancelListener cancelListener) {
        // The queued call re-runs the thread check and the Activity check when it executes on the
        // main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    show(context, message, cancelable, cancelListener);
                }
            });
            return null;
        }
        // A finishing Activity gets no new window. The currently tracked dialog is left untouched
        // in this case.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return null;
        }
        dismissCurrent();
        CustomProgress progress = new CustomProgress(context);
        progress.setMessage(message);
        progress.setCancelable(cancelable);
        progress.setCanceledOnTouchOutside(false);
        progress.setOnCancelListener(cancelListener);
        // Assigned before show() so that the catch block can clear it again.
        dialog = progress;
        try {
            progress.show();
        } catch (RuntimeException e) {
            // 窗口已失效（Activity 已销毁）时不显示
            dialog = null;
        }
        // Null when show() threw.
        return dialog;
    }

    public static void hideProgress() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    hideProgress();
                }
            });
            return;
        }
        dismissCurrent();
    }

    /**
     * This method does not switch threads; it reads the static field on whatever thread calls it.
     */
    public static boolean dialogIshowing() {
        return dialog != null && dialog.isShowing();
    }

    private static void dismissCurrent() {
        if (dialog != null) {
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (RuntimeException ignored) {
                // Activity 已销毁，窗口已不存在
            }
            // Cleared even when dismiss threw, so a dead dialog is not reported as showing.
            dialog = null;
        }
    }
}
