// Stand-in for ShareSDK's result listener (cn.sharesdk.framework.PlatformActionListener), written from the app's calls.
package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * 平台操作（授权、取用户信息、分享）的结果，主线程回调。
 */
public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable t);

    void onCancel(Platform platform, int action);
}
