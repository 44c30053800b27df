/*
 * Stores and reads the interface-language choice as one integer in a private SharedPreferences
 * file. Callers get a fresh wrapper from getInstance, save the choice with saveLanguage and read
 * it back with getSelectLanguage; an unset value reads as 0.
 */
package com.brataro.community.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用设置（目前只有界面语言）。
 */
public class SPUtil {

    /**
     * Name of the preferences file; changing it makes earlier saved choices unreadable.
     */
    private static final String SP_NAME = "language_setting";
    /**
     * Key under which the language index is stored in that file.
     */
    private static final String TAG_LANGUAGE = "language_select";

    private final SharedPreferences mSharedPreferences;

    private SPUtil(Context context) {
        mSharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 每次按传入的 Context 取（SharedPreferences 本身由系统缓存）。
     */
    public static SPUtil getInstance(Context context) {
        // Each call builds a new wrapper, so no state is shared between instances beyond the
        // preferences file itself.
        return new SPUtil(context);
    }

    /**
     * @param select 0 跟随系统，1 简体中文，2 Русский，3 English
     */
    public void saveLanguage(int select) {
        // commit() writes synchronously before returning, so a read right after this call already
        // sees the new value; its boolean result is ignored.
        mSharedPreferences.edit().putInt(TAG_LANGUAGE, select).commit();
    }

    /**
     * 保存的语言，没有保存过时为 0（跟随系统）。
     */
    public int getSelectLanguage() {
        return mSharedPreferences.getInt(TAG_LANGUAGE, 0);
    }
}
