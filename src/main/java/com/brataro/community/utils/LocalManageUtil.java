/*
 * Keeps the chosen UI language as an index in SPUtil and applies it to a Context. setLocal reads
 * the index, maps it to a Locale and returns a Context whose configuration uses that Locale. Index
 * 0 leaves the context untouched, so the system language applies.
 */
package com.brataro.community.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

/**
 * 界面语言：保存用户的选择，并让页面按这个语言加载资源（在 attachBaseContext 里调用 setLocal）。
 * 取值与“多语言”列表的顺序一致：0 跟随系统，1 简体中文，2 Русский，3 English。
 */
public class LocalManageUtil {

    /**
     * 保存选择。新打开的页面就会使用它（MoreLanguageActivity 保存后会重启主页面）。
     */
    public static void saveSelectLanguage(Context context, int select) {
        SPUtil.getInstance(context).saveLanguage(select);
    }

    /**
     * 用户选择的语言；跟随系统时为系统语言。
     */
    public static Locale getSetLanguageLocale(Context context) {
        switch (SPUtil.getInstance(context).getSelectLanguage()) {
            case 1:
                return Locale.SIMPLIFIED_CHINESE;
            case 2:
                return new Locale("ru");
            case 3:
                return Locale.ENGLISH;
            case 0:
            default:
                // Any unknown stored value is treated like 0 and gives the system locale.
                return getSystemLocale();
        }
    }

    /**
     * 返回按保存的语言配置过的 Context；跟随系统时原样返回。
     */
    public static Context setLocal(Context context) {
        if (SPUtil.getInstance(context).getSelectLanguage() == 0) {
            return context;
        }
        Locale locale = getSetLanguageLocale(context);
        Configuration config = new Configuration(context.getResources().getConfiguration());
        // From Android N, the locale list is set and a new configuration context is returned,
        // which the caller must use in place of the old one. Earlier versions change the given
        // context's resources in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            config.setLocale(locale);
            config.setLocales(new LocaleList(locale));
            return context.createConfigurationContext(config);
        }
        config.locale = locale;
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
        return context;
    }

    private static Locale getSystemLocale() {
        // Resources.getSystem reads the device setting, which the per-context change in setLocal
        // does not alter.
        Configuration config = Resources.getSystem().getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return config.getLocales().get(0);
        }
        return config.locale;
    }
}
