/*
 * Restricts EditText input by adding an InputFilter after the filters already set. Both public
 * methods share one character check that drops disallowed characters from each inserted span. One
 * variant also accepts CJK ideographs from U+4E00 to U+9FA5; the other accepts only ASCII letters
 * and digits.
 */
package com.brataro.community.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

/**
 * 输入框的输入限制（加在原有的 InputFilter 之后，不替换 maxLength 等）。
 */
public class EditTextUtils {

    /**
     * 禁止输入特殊字符：只允许汉字、字母和数字。
     */
    public static void setEditTextInhibitInputSpeChat(EditText editText) {
        addFilter(editText, new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                return keep(source, start, end, true);
            }
        });
    }

    /**
     * 只允许输入数字和字母（身份证号的 X）。
     */
    public static void setEditTextIntCha(EditText editText) {
        addFilter(editText, new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                return keep(source, start, end, false);
            }
        });
    }

    /**
     * 返回 null 表示原样接受；否则返回去掉不允许字符后的文字。
     */
    private static CharSequence keep(CharSequence source, int start, int end, boolean allowChinese) {
        StringBuilder sb = new StringBuilder();
        boolean changed = false;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            boolean ok = (c >= '0' && c <= '9') || (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')
                    || (allowChinese && c >= '\u4e00' && c <= '\u9fa5');
            if (ok) {
                sb.append(c);
            } else {
                changed = true;
            }
        }
        // Returning null keeps the inserted span with its styling. A rebuilt plain string is
        // returned only when something was removed, e.g. pasting "ab-1" inserts "ab1".
        return changed ? sb.toString() : null;
    }

    private static void addFilter(EditText editText, InputFilter filter) {
        // Copying the old filters into a longer array keeps maxLength and other filters working.
        // Each call adds one more filter, so calling the same method twice runs the check twice.
        InputFilter[] old = editText.getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = filter;
        editText.setFilters(filters);
    }
}
