/*
 * Reformats a card-number field after every edit: it keeps only digits, caps them at 19, puts a
 * space after every fourth and writes the result back with the cursor at the end.
 */
package com.brataro.community.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 银行卡号输入框：输入时每 4 位数字加一个空格，如 "6222 0212 3456"，最多 19 位数字。
 * 取值时调用方自己去掉空格。
 */
public class BankTextWatcher implements TextWatcher {

    private static final int MAX_DIGITS = 19;

    private final EditText editText;
    private boolean editing;

    public BankTextWatcher(EditText editText) {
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
        // setText below fires this watcher again; the flag makes that nested call return at once.
        if (editing) {
            return;
        }
        String text = s.toString();
        StringBuilder sb = new StringBuilder();
        int digits = 0;
        for (int i = 0; i < text.length() && digits < MAX_DIGITS; i++) {
            char c = text.charAt(i);
            if (c >= '0' && c <= '9') {
                // A space goes before digits 5, 9, 13 and 17, e.g. "12345" becomes "1234 5"; any
                // digit after the 19th is dropped.
                if (digits > 0 && digits % 4 == 0) {
                    sb.append(' ');
                }
                sb.append(c);
                digits++;
            }
        }
        String result = sb.toString();
        // Rewriting only when the text differs ends the loop and leaves the cursor where it is for
        // input that is already well formed.
        if (!result.equals(text)) {
            editing = true;
            editText.setText(result);
            editText.setSelection(result.length());
            editing = false;
        }
    }
}
