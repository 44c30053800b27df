/*
 * Rewrites an amount field after each edit into a clean decimal. One pass keeps digits and the
 * first dot, caps the decimals at two and writes the result back with the cursor at the end.
 */
package com.brataro.community.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 金额输入框：只留数字和一个小数点，最多两位小数；以“.”开头时补成“0.”，不允许“00”这样的前导零。
 */
public class MyTextWatcher implements TextWatcher {

    private final EditText editText;
    private boolean editing;

    public MyTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Returns at once on the nested call that setText below triggers.
        if (editing) {
            return;
        }
        String text = s.toString();
        StringBuilder sb = new StringBuilder();
        boolean dot = false;
        int decimals = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '.') {
                if (dot) {
                    continue;
                }
                dot = true;
                // Example: ".5" becomes "0.5"; any later dot is skipped, so "1.2.3" becomes
                // "1.23".
                if (sb.length() == 0) {
                    sb.append('0');
                }
                sb.append(c);
            } else if (c >= '0' && c <= '9') {
                if (dot) {
                    if (decimals >= 2) {
                        continue;
                    }
                    decimals++;
                } else if (sb.length() == 1 && sb.charAt(0) == '0') {
                    // 整数部分不要前导零：“05”变成“5”
                    sb.setLength(0);
                }
                sb.append(c);
            }
        }
        String result = sb.toString();
        if (!result.equals(text)) {
            editing = true;
            editText.setText(result);
            editText.setSelection(result.length());
            editing = false;
        }
    }
}
