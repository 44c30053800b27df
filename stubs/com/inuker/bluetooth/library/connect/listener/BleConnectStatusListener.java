// Stand-in for BluetoothKit's connection listener (com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener), written from the app's calls.
package com.inuker.bluetooth.library.connect.listener;

/**
 * 某个 MAC 的连接状态变化（主线程）：status 为 Constants.STATUS_CONNECTED 或 STATUS_DISCONNECTED。
 */
public abstract class BleConnectStatusListener {
    public abstract void onConnectStatusChanged(String mac, int status);
}
