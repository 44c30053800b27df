// Stand-in for ShareSDK's entry point (cn.sharesdk.framework.ShareSDK), written from the app's calls.
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * 记下 initSDK 的 Context；getPlatform 按名字（"Wechat"、"WechatMoments"、"QQ"、"QZone"）返回平台，
 * 其他名字返回 null。各平台的行为见 Platform。
 */
public class ShareSDK {

    private static Context appContext;

    public static void initSDK(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Only these four names map to platforms here; the real ShareSDK also offers many other
     * platforms.
     */
    public static Platform getPlatform(String name) {
        if (Wechat.NAME.equals(name)) {
            return new Wechat(appContext);
        } else if (WechatMoments.NAME.equals(name)) {
            return new WechatMoments(appContext);
        } else if (QQ.NAME.equals(name)) {
            return new QQ(appContext);
        } else if (QZone.NAME.equals(name)) {
            return new QZone(appContext);
        }
        return null;
    }
}
