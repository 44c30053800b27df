// Stand-in for the WaveSideBar library's pinyin helper (com.nanchen.wavesidebar.Trans2PinYinUtil), written from the app's calls.
package com.nanchen.wavesidebar;

import android.os.Build;

import java.util.Locale;

/**
 * 汉字转拼音：用系统 ICU 的 "Han-Latin" 转写（API 29 起可用），去掉声调和空格，全部小写。
 * 例："张三" → "zhangsan"。非汉字原样保留（转小写）；转写不可用时返回小写原文。从不返回 null。
 */
public class Trans2PinYinUtil {

    private static Object transliterator;
    private static boolean tried;

    public static String trans2PinYin(String text) {
        if (text == null) {
            return "";
        }
        String out = transliterate(text);
        return out.replace(" ", "").toLowerCase(Locale.ROOT);
    }

    static synchronized String transliterate(String text) {
        if (!tried) {
            tried = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                try {
                    transliterator = android.icu.text.Transliterator.getInstance("Han-Latin; Latin-ASCII");
                } catch (Throwable e) {
                    transliterator = null;
                }
            }
        }
        if (transliterator == null) {
            return text;
        }
        try {
            return ((android.icu.text.Transliterator) transliterator).transliterate(text);
        } catch (Throwable e) {
            return text;
        }
    }
}
