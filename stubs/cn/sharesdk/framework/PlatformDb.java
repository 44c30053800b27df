// Stand-in for ShareSDK's account store (cn.sharesdk.framework.PlatformDb), written from the app's calls.
package cn.sharesdk.framework;

/**
 * 平台账号信息。这里从不授权，所以各项都是空串。
 */
public class PlatformDb {

    public String getUserId() {
        return "";
    }

    public String getUserName() {
        return "";
    }

    public String getUserIcon() {
        return "";
    }

    public String getUserGender() {
        return "";
    }

    public String getToken() {
        return "";
    }
}
