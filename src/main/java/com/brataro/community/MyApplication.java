/*
 * Sets up process-wide state when the app starts. onCreate stores the instance for getInstance(),
 * creates and initialises the preference store, creates the location service, starts push, and
 * installs a shared OkHttp client. removeUserAllinfomation blanks the saved login fields in that
 * store. Before onCreate runs, getInstance() and getBaseSharePreference() both return null.
 */
package com.brataro.community;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.brataro.community.base.BaseSharePreferences;
import com.brataro.community.utils.LocalManageUtil;
import com.brataro.community.utils.LocationService;
import com.zhy.http.okhttp.OkHttpUtils;

import cn.jpush.android.api.JPushInterface;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 应用入口：保存的用户信息、定位服务和网络请求的 client。
 */
public class MyApplication extends Application {

    /**
     * 系统属性：设置后（如 http://127.0.0.1:8089）所有请求都发往这个地址，路径和参数不变。
     */
    public static final String SERVER_PROPERTY = "community.server";

    /**
     * Assigned only in onCreate, so anything that reads it earlier gets null.
     */
    private static MyApplication instance;

    private BaseSharePreferences baseSharePreferences;

    /**
     * 百度定位（MainActivity 拿到定位权限后使用）
     */
    public LocationService locationService;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Runs before onCreate, so instance and the preference store are still null at this point.
        super.attachBaseContext(LocalManageUtil.setLocal(base));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // instance is set before the steps below, so any code they run can already reach
        // getInstance().
        instance = this;
        baseSharePreferences = new BaseSharePreferences();
        baseSharePreferences.init(this);
        locationService = new LocationService(getApplicationContext());
        JPushInterface.init(this);
        // The client is built once and handed to OkHttpUtils, so its timeouts and interceptor
        // apply to every request sent through it.
        OkHttpUtils.initClient(buildClient());
    }

    public BaseSharePreferences getBaseSharePreference() {
        return baseSharePreferences;
    }

    /**
     * 退出登录 / 切换账号：清掉登录时保存的用户信息。
     * 真实姓名留着，登录页用它预填用户名。
     */
    public void removeUserAllinfomation() {
        // Each value is overwritten with an empty string rather than removed, so reads afterwards
        // see empty text instead of a missing key.
        BaseSharePreferences sp = baseSharePreferences;
        sp.saveUserId("");
        sp.saveUsername("");
        sp.saveNickname("");
        sp.saveAvatar("");
        sp.saveUserPhone("");
        sp.saveUserSex("");
        sp.saveAuthentication("");
        sp.saveUserNumber("");
        sp.saveIdNumber("");
        sp.saveSetPayPassword("");
        sp.savePassword("");
        sp.saveDeviceIds("");
        // 下次登录后重新设置推送别名
        sp.saveIsSetAlias("");
    }

    /**
     * addInterceptor registers an application interceptor, so ServerInterceptor sees each call
     * once, before any connection is chosen.
     */
    private OkHttpClient buildClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(new ServerInterceptor())
                .build();
    }

    /**
     * community.server 设置时，把每个请求改发到那个 scheme、host 和 port，路径和参数保持不变。
     */
    static class ServerInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // The property is read on every request, so setting or clearing it at runtime takes
            // effect without rebuilding the client.
            String server = System.getProperty(SERVER_PROPERTY);
            if (!TextUtils.isEmpty(server)) {
                HttpUrl target = HttpUrl.parse(server.trim());
                if (target != null) {
                    HttpUrl url = request.url().newBuilder()
                            .scheme(target.scheme())
                            .host(target.host())
                            .port(target.port())
                            .build();
                    request = request.newBuilder().url(url).build();
                }
            }
            // The request, changed or not, is passed on exactly once.
            return chain.proceed(request);
        }
    }
}
