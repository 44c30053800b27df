// Stand-in for the WaveSideBar library's initial-letter helper (com.nanchen.wavesidebar.FirstLetterUtil), written from the app's calls.
package com.nanchen.wavesidebar;

import java.util.Locale;

/**
 * 取名字的索引字母：首字符是英文字母时取其大写；是汉字时取其拼音首字母的大写；其余（含空串、null）为 "#"。
 * 结果与 WaveSideBarView 上的字母一致。
 */
public class FirstLetterUtil {

    public static String getFirstLetter(String name) {
        if (name == null) {
            return "#";
        }
        name = name.trim();
        if (name.isEmpty()) {
            return "#";
        }
        int cp = name.codePointAt(0);
        String first = new String(Character.toChars(cp));
        String latin = Trans2PinYinUtil.transliterate(first).trim().toUpperCase(Locale.ROOT);
        if (!latin.isEmpty() && latin.charAt(0) >= 'A' && latin.charAt(0) <= 'Z') {
            return String.valueOf(latin.charAt(0));
        }
        return "#";
    }
}
