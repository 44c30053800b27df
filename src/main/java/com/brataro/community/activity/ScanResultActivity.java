/*
 * Displays the decoded scan text passed in the "jsonString" extra and lets the user copy it to the
 * clipboard.
 */
package com.brataro.community.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brataro.community.R;
import com.brataro.community.base.BaseActivity;
import com.brataro.community.view.EaseTitleBar;

public class ScanResultActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.result_text)
    TextView resultText;
    @BindView(R.id.cope_text)
    Button copeText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_result;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        titleBar.leftBack(this);
        titleBar.setTitle("扫描结果");
        String transsion = getIntent().getStringExtra("jsonString");
        // A missing extra leaves the text view empty, and the copy button then copies an empty
        // string.
        resultText.setText(transsion);
        copeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the text currently displayed, not the extra itself, then confirms with a
                // toast.
                ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                cm.setText(resultText.getText().toString());
                showToast("已复制到剪切板！");
            }
        });
    }
}
