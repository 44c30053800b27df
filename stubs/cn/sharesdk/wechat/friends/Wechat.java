// Stand-in for ShareSDK's WeChat friends platform (cn.sharesdk.wechat.friends.Wechat), written from the app's calls.
package cn.sharesdk.wechat.friends;

import android.content.Context;

import cn.sharesdk.framework.Platform;

/**
 * WeChat friends 平台，名字为 "Wechat"；行为见 Platform。
 */
public class Wechat extends Platform {

    public static final String NAME = "Wechat";

    public Wechat(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected String getClientPackage() {
        return "com.tencent.mm";
    }
}
