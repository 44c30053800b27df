/*
 * Builds the app's stock dialogs in code on a Dialog with the Translucent_NoTitle style.
 * Message-style dialogs all go through showMessageDialog, which inflates dialog_common, wires OK
 * and optional cancel to the listener, and calls show. Input dialogs inflate dialog_edit and
 * validate before calling back. Each button handler dismisses first and then calls the listener.
 * canShow stops dialogs opening on a finishing Activity, and dismiss tolerates windows that are
 * already detached.
 */
package com.brataro.community.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.brataro.community.R;
import com.brataro.community.utils.EditTextUtils;
import com.brataro.community.utils.MyTextWatcher;

/**
 * 常用对话框：提示、带标题的提示、定时关闭的提示、单行输入、支付密码、价格规则。
 * cancelText 为 null 时只有一个按钮；listener 可以为 null。
 */
public class DialogUtil {

    /**
     * ok() runs for the confirm button and no() for the cancel button; back-key cancellation calls
     * neither.
     */
    public interface MyCustomDialogListener {
        void ok();

        void no();
    }

    /**
     * Receives the trimmed, non-empty text.
     */
    public interface SingleEditDialogListener {
        void ok(String content);
    }

    /**
     * Receives exactly six digits.
     */
    public interface PayDialogListener {
        void ok(String password);
    }

    /**
     * 提示对话框。
     */
    public static void showCustomDialog(Context context, String msg, String okText, String cancelText,
                                        MyCustomDialogListener listener) {
        showMessageDialog(context, null, msg, okText, cancelText, listener, true);
    }

    /**
     * 带标题的提示对话框。
     */
    public static void showTitleCustomDialog(Context context, String title, String msg, String okText,
                                             String cancelText, MyCustomDialogListener listener) {
        showMessageDialog(context, title, msg, okText, cancelText, listener, true);
    }

    /**
     * 重名提示（登录）：只能点按钮关闭。
     */
    public static void showLoginDialog(Context context, String msg, String okText, String cancelText,
                                       MyCustomDialogListener listener) {
        // Passing false to cancelable disables the back key, and outside touches are always
        // disabled in show(), so only a button closes it.
        showMessageDialog(context, null, msg, okText, cancelText, listener, false);
    }

    /**
     * 提示对话框，millis 毫秒后自动关闭。
     */
    public static void showCustomTimeLimiteDialog(Context context, String msg, String okText, String cancelText,
                                                  long millis) {
        // Passes a null listener, so the buttons only close the dialog.
        final Dialog dialog = showMessageDialog(context, null, msg, okText, cancelText, null, true);
        if (dialog != null) {
            // new Handler() binds to the calling thread's Looper, so this must be called on a
            // thread with one, normally the main thread. If the user has already closed the
            // dialog, dismiss() sees it is not showing and does nothing.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss(dialog);
                }
            }, millis);
        }
    }

    /**
     * 单行输入。mode："1" 文字，"2" 整数，"3" 金额或数量（最多两位小数），"18" 身份证号（18 位数字和字母）。
     * 内容为空时提示 title，不关闭。
     */
    public static void showSingleEditDialog(final Context context, final String title, String okText, String mode,
                                            final SingleEditDialogListener listener) {
        if (!canShow(context)) {
            return;
        }
        final Dialog dialog = new Dialog(context, R.style.Translucent_NoTitle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_edit, null);
        ((TextView) view.findViewById(R.id.dialog_title)).setText(title);
        final EditText input = view.findViewById(R.id.dialog_input);
        input.setHint(title);
        // setFilters replaces any filters the layout set, so each branch installs its own length
        // limit: 9 digits keeps integers at most 999,999,999, which still fits in an int.
        if ("2".equals(mode)) {
            input.setInputType(InputType.TYPE_CLASS_NUMBER);
            input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
        } else if ("3".equals(mode)) {
            input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
            // Only the amount mode gets MyTextWatcher on the field.
            input.addTextChangedListener(new MyTextWatcher(input));
        } else if ("18".equals(mode)) {
            input.setInputType(InputType.TYPE_CLASS_TEXT);
            input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
            EditTextUtils.setEditTextIntCha(input);
        } else {
            // Any mode other than "2", "3" or "18", including null, becomes free text of up to 30
            // characters.
            input.setInputType(InputType.TYPE_CLASS_TEXT);
            input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        }
        TextView ok = view.findViewById(R.id.dialog_ok);
        ok.setText(TextUtils.isEmpty(okText) ? "确定" : okText);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = input.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    // The title doubles as the prompt shown when nothing was entered.
                    Toast.makeText(context, title, Toast.LENGTH_SHORT).show();
                    return;
                }
                dismiss(dialog);
                if (listener != null) {
                    listener.ok(content);
                }
            }
        });
        view.findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss(dialog);
            }
        });
        show(dialog, view, true);
    }

    /**
     * 输入 6 位支付密码。amount 是数字时显示成“¥ 金额”，否则原样显示（如“付钱”）。
     */
    public static void showPayDialog(final Context context, String amount, final PayDialogListener listener) {
        if (!canShow(context)) {
            return;
        }
        final Dialog dialog = new Dialog(context, R.style.Translucent_NoTitle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_edit, null);
        ((TextView) view.findViewById(R.id.dialog_title)).setText("请输入支付密码");
        TextView message = view.findViewById(R.id.dialog_message);
        // The message row is made visible only when an amount is given.
        if (!TextUtils.isEmpty(amount)) {
            message.setVisibility(View.VISIBLE);
            // isNumber accepts digits with an optional fractional part, so "12.50" shows as "¥
            // 12.50" while "12." or "付钱" is shown unchanged.
            message.setText(isNumber(amount) ? "¥ " + amount : amount);
        }
        final EditText input = view.findViewById(R.id.dialog_input);
        input.setHint("6位数字支付密码");
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        TextView ok = view.findViewById(R.id.dialog_ok);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = input.getText().toString();
                // The password is not trimmed, and the 6-character length filter plus this check
                // mean exactly six digits are required.
                if (!password.matches("\\d{6}")) {
                    Toast.makeText(context, "请输入6位支付密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                dismiss(dialog);
                if (listener != null) {
                    listener.ok(password);
                }
            }
        });
        view.findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss(dialog);
            }
        });
        show(dialog, view, true);
    }

    /**
     * 阶梯价格规则：三档，每档用量范围和单价；未给的显示“--”。
     */
    public static void showPriceDetailDialog(Context context, String firstRange, String firstPrice,
                                             String secondRange, String secondPrice,
                                             String thirdRange, String thirdPrice) {
        // Each missing range or price prints as "--" through orDash, so one line is always shown
        // per tier.
        String msg = "第一阶梯：" + orDash(firstRange) + "，单价 " + orDash(firstPrice) + "\n"
                + "第二阶梯：" + orDash(secondRange) + "，单价 " + orDash(secondPrice) + "\n"
                + "第三阶梯：" + orDash(thirdRange) + "，单价 " + orDash(thirdPrice);
        // A null cancelText leaves only the "知道了" button.
        showMessageDialog(context, "价格规则", msg, "知道了", null, null, true);
    }

    private static Dialog showMessageDialog(Context context, String title, String msg, String okText,
                                            String cancelText, final MyCustomDialogListener listener,
                                            boolean cancelable) {
        // Returns null instead of a dialog when the page cannot show one, which is why
        // showCustomTimeLimiteDialog checks for null.
        if (!canShow(context)) {
            return null;
        }
        final Dialog dialog = new Dialog(context, R.style.Translucent_NoTitle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_common, null);
        TextView titleView = view.findViewById(R.id.dialog_title);
        // The title view stays at its layout default visibility when no title is given.
        if (!TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
        ((TextView) view.findViewById(R.id.dialog_message)).setText(msg);
        TextView ok = view.findViewById(R.id.dialog_ok);
        ok.setText(TextUtils.isEmpty(okText) ? "确定" : okText);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss(dialog);
                if (listener != null) {
                    listener.ok();
                }
            }
        });
        TextView cancel = view.findViewById(R.id.dialog_cancel);
        // Only null hides the cancel button; an empty string still shows it, just without text,
        // and the divider between the buttons is hidden along with it.
        if (cancelText == null) {
            cancel.setVisibility(View.GONE);
            view.findViewById(R.id.dialog_button_line).setVisibility(View.GONE);
        } else {
            cancel.setText(cancelText);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss(dialog);
                    if (listener != null) {
                        listener.no();
                    }
                }
            });
        }
        return show(dialog, view, cancelable);
    }

    private static Dialog show(Dialog dialog, View view, boolean cancelable) {
        // Shared final step for every dialog here: touching outside never closes, and cancelable
        // decides whether the back key does.
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    private static void dismiss(Dialog dialog) {
        // The isShowing check makes repeated calls harmless, such as the timer firing after a
        // button click.
        if (dialog.isShowing()) {
            try {
                // dismiss() throws IllegalArgumentException when the window is no longer attached
                // to the window manager; it is swallowed because the dialog is gone anyway.
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // 页面已经关掉
            }
        }
    }

    /**
     * 页面已经关闭时不再弹出。
     */
    private static boolean canShow(Context context) {
        if (context == null) {
            return false;
        }
        // Contexts that are not Activities, such as the application context, always pass; only a
        // finishing Activity is refused.
        return !(context instanceof Activity) || !((Activity) context).isFinishing();
    }

    private static boolean isNumber(String s) {
        return s.matches("\\d+(\\.\\d+)?");
    }

    private static String orDash(String s) {
        return TextUtils.isEmpty(s) ? "--" : s;
    }
}
