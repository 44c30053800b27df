/*
 * Shows a bottom-anchored, full-width list of text options. The caller sets the options and
 * callback with setDataCallback, then shows the fragment. onCreateDialog builds the dialog and a
 * RecyclerView of the options, and tapping a row dismisses the dialog and reports that row's
 * position. The cancel button and outside touches close it without calling the callback.
 */
package com.brataro.community.utils.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.brataro.community.R;
import com.brataro.community.adapter.ChooseOptionsAdapter;
import com.brataro.community.interfaces.ChooseDialogFragmentDataCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 底部选项弹窗（如“拍照 / 从手机相册选择”）：点一项回调它的下标并关闭。
 */
public class ChooseDialogFragment extends DialogFragment {

    /**
     * Starts as an empty array, so building the dialog without setDataCallback shows an empty list
     * instead of failing.
     */
    private String[] options = new String[0];
    private ChooseDialogFragmentDataCallback dataCallback;

    /**
     * 在 show() 之前调用。
     */
    public void setDataCallback(String[] options, ChooseDialogFragmentDataCallback dataCallback) {
        // A null array is stored as empty; the array itself is kept rather than copied.
        this.options = options == null ? new String[0] : options;
        this.dataCallback = dataCallback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_fragment_choose);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Slide animation for the window; the layout params above pin it to the bottom edge at
        // full screen width.
        params.windowAnimations = R.style.AnimBottom;
        window.setAttributes(params);

        RecyclerView recyclerView = dialog.findViewById(R.id.choose_options_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        ChooseOptionsAdapter adapter = new ChooseOptionsAdapter();
        recyclerView.setAdapter(adapter);
        // Wrapping in a new ArrayList gives the adapter a resizable list, since Arrays.asList is
        // fixed-size.
        adapter.setNewData(new ArrayList<>(Arrays.asList(options)));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Dismisses before calling back, so the callback can open another dialog or screen
                // without this one still on top; the position matches the index in options.
                dismiss();
                if (dataCallback != null) {
                    dataCallback.onClickOptions(position);
                }
            }
        });
        dialog.findViewById(R.id.choose_options_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return dialog;
    }
}
