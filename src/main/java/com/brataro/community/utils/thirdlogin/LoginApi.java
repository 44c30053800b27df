/*
 * Runs a ShareSDK platform login. setPlatform and setOnLoginListener configure it. login looks the
 * platform up by name and requests the user profile with this object as the action listener, and
 * the SDK then answers through onComplete, onError or onCancel. Each of these callbacks posts its
 * work to the main looper, so the listener and the toasts run on the UI thread.
 */
package com.brataro.community.utils.thirdlogin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * 第三方登录（ShareSDK）：按平台名取平台，请求用户信息，成功后把结果交给 OnLoginListener。
 * 结果都在主线程回调；失败或取消时只给一条提示。
 */
public class LoginApi implements PlatformActionListener {

    private String platform;
    private Context context;
    private OnLoginListener loginListener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setOnLoginListener(OnLoginListener login) {
        this.loginListener = login;
    }

    public void login(Context context) {
        // The application context is kept for the later toasts, so the calling Activity is not
        // held by this object.
        this.context = context.getApplicationContext();
        // With no platform name, or when the SDK returns no platform for it, login returns without
        // any callback or toast.
        if (platform == null) {
            return;
        }
        ShareSDK.initSDK(context);
        Platform plat = ShareSDK.getPlatform(platform);
        if (plat == null) {
            return;
        }
        plat.setPlatformActionListener(this);
        plat.SSOSetting(false);
        // Requests the profile; the result comes back asynchronously through one of the three
        // callbacks below.
        plat.showUser(null);
    }

    @Override
    public void onComplete(final Platform plat, int action, final HashMap<String, Object> res) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (loginListener != null) {
                    // The listener gets the platform's name and the raw result map exactly as the
                    // SDK delivered it.
                    loginListener.onLogin(plat.getName(), res);
                }
            }
        });
    }

    @Override
    public void onError(Platform plat, int action, Throwable t) {
        // The throwable and action code are not passed on; the user sees only the toast.
        toast("授权失败");
    }

    @Override
    public void onCancel(Platform plat, int action) {
        toast("授权已取消");
    }

    private void toast(final String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
