// Stand-in for ShareSDK's QZone platform (cn.sharesdk.tencent.qzone.QZone), written from the app's calls.
package cn.sharesdk.tencent.qzone;

import android.content.Context;

import cn.sharesdk.framework.Platform;

/**
 * QZone 平台，名字为 "QZone"；行为见 Platform。
 */
public class QZone extends Platform {

    public static final String NAME = "QZone";

    public QZone(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected String getClientPackage() {
        return "com.tencent.mobileqq";
    }
}
