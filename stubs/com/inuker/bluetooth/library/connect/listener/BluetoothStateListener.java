// Stand-in for BluetoothKit's adapter state listener (com.inuker.bluetooth.library.connect.listener.BluetoothStateListener), written from the app's calls.
package com.inuker.bluetooth.library.connect.listener;

/**
 * 蓝牙开关状态变化（主线程）：true 为已打开，false 为已关闭。
 */
public abstract class BluetoothStateListener {
    public abstract void onBluetoothStateChanged(boolean openOrClosed);
}
