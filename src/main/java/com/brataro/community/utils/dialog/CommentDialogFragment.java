/*
 * Hosts a bottom comment box that keeps the user's draft across openings through
 * CommentDataCallback. onCreateDialog resets the sent flag and loads the draft from
 * getCommentText. The send button either refuses empty text or stores and sends it and closes.
 * onDismiss writes any unsent text back as the draft, so text typed and then abandoned is restored
 * the next time.
 */
package com.brataro.community.utils.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import com.brataro.community.R;
import com.brataro.community.interfaces.CommentDataCallback;

/**
 * 底部评论输入框。打开时填入草稿（getCommentText），关闭时存回草稿（setCommentText），
 * 点“发送”时交给 sendComment。草稿由调用方在发表成功后清空。
 */
public class CommentDialogFragment extends DialogFragment {

    private CommentDataCallback dataCallback;
    private EditText input;
    /**
     * 这次打开后是否已经发送（发送时草稿已经存过，关闭时就不再存）。
     */
    private boolean sent;

    /**
     * Must be set before show(); without it the box opens empty and nothing is saved or sent.
     */
    public void setDialogFragmentDataCallback(CommentDataCallback dataCallback) {
        this.dataCallback = dataCallback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_fragment_comment);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        // 弹出时就打开软键盘
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Reset on every creation so a previous send does not stop this session's draft from being
        // saved.
        sent = false;
        input = dialog.findViewById(R.id.comment_dialog_input);
        if (dataCallback != null) {
            String draft = dataCallback.getCommentText();
            input.setText(draft);
            // Places the cursor after the restored draft so typing continues at the end.
            input.setSelection(input.getText().length());
        }
        input.requestFocus();
        dialog.findViewById(R.id.comment_dialog_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed text is what gets checked and sent; text that is only whitespace counts
                // as empty and keeps the dialog open.
                String content = input.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(getActivity(), "请输入评论内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Set before dismiss() so that onDismiss, which runs during dismissal, skips
                // saving the draft again.
                sent = true;
                if (dataCallback != null) {
                    dataCallback.setCommentText(content);
                    dataCallback.sendComment(content);
                }
                dismiss();
            }
        });
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The input check covers a dismissal before onCreateDialog has assigned it; the untrimmed
        // text is saved so the draft comes back exactly as typed.
        if (!sent && dataCallback != null && input != null) {
            dataCallback.setCommentText(input.getText().toString());
        }
        super.onDismiss(dialog);
    }
}
