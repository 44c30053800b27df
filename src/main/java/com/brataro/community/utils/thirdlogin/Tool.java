/*
 * Decides from a ShareSDK Platform's name whether user info can be fetched. A null platform gives
 * false, Wechat depends on the platform's own check, a fixed list of names gives false, and every
 * other name gives true.
 */
package com.brataro.community.utils.thirdlogin;

import cn.sharesdk.framework.Platform;

public class Tool {

    public static boolean canGetUserInfo(Platform plat) {
        boolean userApi = false;
        if (plat != null) {
            String name = plat.getName();
            if ("Wechat".equals(name)) {
                // For Wechat the result follows isClientValid instead of a fixed answer.
                userApi = plat.isClientValid();
            } else if ("WechatMoments".equals(name)
                    || "WechatFavorite".equals(name)
                    || "ShortMessage".equals(name)
                    || "Email".equals(name)
                    || "Pinterest".equals(name)
                    || "Yixin".equals(name)
                    || "YixinMoments".equals(name)
                    || "Line".equals(name)
                    || "Bluetooth".equals(name)
                    || "WhatsApp".equals(name)
                    || "Pocket".equals(name)
                    || "BaiduTieba".equals(name)
                    || "Laiwang".equals(name)
                    || "LaiwangMoments".equals(name)
                    || "Alipay".equals(name)) {
                userApi = false;
            } else {
                // Any name not matched above, including unknown ones, falls through to true.
                userApi = true;
            }
        }
        return userApi;
    }
}
