// Stand-in for BluetoothKit's search result (com.inuker.bluetooth.library.search.SearchResult), written from the app's calls.
package com.inuker.bluetooth.library.search;

import android.bluetooth.BluetoothDevice;

/**
 * 搜到的一台设备：名字（可能为 null）、MAC 地址、信号强度。
 */
public class SearchResult {

    public final BluetoothDevice device;
    public final int rssi;

    public SearchResult(BluetoothDevice device, int rssi) {
        this.device = device;
        this.rssi = rssi;
    }

    public String getName() {
        try {
            return device.getName();
        } catch (SecurityException e) {
            return null;
        }
    }

    public String getAddress() {
        return device.getAddress();
    }
}
