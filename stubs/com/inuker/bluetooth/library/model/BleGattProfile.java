// Stand-in for BluetoothKit's GATT profile (com.inuker.bluetooth.library.model.BleGattProfile), written from the app's calls.
package com.inuker.bluetooth.library.model;

import android.bluetooth.BluetoothGattService;

import java.util.ArrayList;
import java.util.List;

/**
 * 连接成功后发现的 GATT 服务。
 */
public class BleGattProfile {

    private final List<BluetoothGattService> services;

    public BleGattProfile(List<BluetoothGattService> services) {
        this.services = services == null ? new ArrayList<BluetoothGattService>() : new ArrayList<>(services);
    }

    public List<BluetoothGattService> getServices() {
        return services;
    }
}
