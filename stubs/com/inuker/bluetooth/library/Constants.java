// Stand-in for BluetoothKit's codes (com.inuker.bluetooth.library.Constants), written from the app's calls.
package com.inuker.bluetooth.library;

/**
 * 回调里用到的结果码和连接状态。
 */
public class Constants {
    /** BleConnectResponse 的结果码 */
    public static final int REQUEST_SUCCESS = 0;
    public static final int REQUEST_FAILED = -1;

    /** BleConnectStatusListener 的状态 */
    public static final int STATUS_CONNECTED = 0x10;
    public static final int STATUS_DISCONNECTED = 0x20;

    /** BluetoothClient.getConnectStatus 的返回值（与 BluetoothProfile.STATE_* 相同） */
    public static final int STATUS_DEVICE_DISCONNECTED = 0;
    public static final int STATUS_DEVICE_CONNECTING = 1;
    public static final int STATUS_DEVICE_CONNECTED = 2;
}
