// Stand-in for BluetoothKit's connect callback (com.inuker.bluetooth.library.connect.response.BleConnectResponse), written from the app's calls.
package com.inuker.bluetooth.library.connect.response;

import com.inuker.bluetooth.library.model.BleGattProfile;

/**
 * 连接结果（主线程）：code 为 Constants.REQUEST_SUCCESS 时 data 是发现的服务，否则 data 为 null。
 */
public interface BleConnectResponse {
    void onResponse(int code, BleGattProfile data);
}
