// Stand-in for Baidu location's listener (com.baidu.location.BDAbstractLocationListener), written from the app's calls.
package com.baidu.location;

/**
 * 收到一次定位结果（主线程）。
 */
public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
