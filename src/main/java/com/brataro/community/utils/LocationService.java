/*
 * Owns one Baidu LocationClient built with the default options and tracks whether it is running.
 * start and stop check a started flag under a lock, so repeated calls do nothing.
 * setLocationOption stops the client before it swaps options and leaves restarting to the caller.
 * Listeners are passed straight to the client.
 */
package com.brataro.community.utils;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 百度定位的封装：一个 LocationClient，可换定位参数、注册监听、开始和停止。
 */
public class LocationService {

    private final Object objLock = new Object();
    private LocationClient client = null;
    private LocationClientOption mOption;
    private LocationClientOption DIYoption;
    private boolean started;

    public LocationService(Context locationContext) {
        synchronized (objLock) {
            if (client == null) {
                client = new LocationClient(locationContext);
                client.setLocOption(getDefaultLocationClientOption());
            }
        }
    }

    public boolean registerListener(BDAbstractLocationListener listener) {
        // A null listener is refused with false and never reaches the client.
        if (listener == null) {
            return false;
        }
        client.registerLocationListener(listener);
        return true;
    }

    public void unregisterListener(BDAbstractLocationListener listener) {
        client.unRegisterLocationListener(listener);
    }

    /**
     * 设置定位参数；正在定位时先停下，换好参数后由调用方重新 start()。
     */
    public boolean setLocationOption(LocationClientOption option) {
        if (option == null) {
            return false;
        }
        stop();
        DIYoption = option;
        client.setLocOption(option);
        return true;
    }

    /**
     * 默认定位参数：GPS、百度坐标、每 3 秒一次、需要地址。
     */
    public LocationClientOption getDefaultLocationClientOption() {
        // Built once and cached in mOption, so every call returns the same instance.
        if (mOption == null) {
            mOption = new LocationClientOption();
            mOption.setCoorType("bd09ll");
            mOption.setScanSpan(3000);
            mOption.setIsNeedAddress(true);
            mOption.setOpenGps(true);
        }
        return mOption;
    }

    /**
     * 自定义的定位参数；还没设置过时为默认参数。
     */
    public LocationClientOption getOption() {
        // DIYoption is set only by setLocationOption, so this returns the option last passed
        // there, or else the default.
        return DIYoption != null ? DIYoption : getDefaultLocationClientOption();
    }

    public void start() {
        synchronized (objLock) {
            // The flag keeps client.start from being called twice; it tracks only starts and stops
            // made through this class.
            if (client != null && !started) {
                client.start();
                started = true;
            }
        }
    }

    public void stop() {
        synchronized (objLock) {
            if (client != null && started) {
                client.stop();
                started = false;
            }
        }
    }
}
