// Stand-in for BluetoothKit's bond listener (com.inuker.bluetooth.library.receiver.listener.BluetoothBondListener), written from the app's calls.
package com.inuker.bluetooth.library.receiver.listener;

/**
 * 某个 MAC 的配对状态变化（主线程），bondState 为 BluetoothDevice.BOND_*。
 */
public abstract class BluetoothBondListener {
    public abstract void onBondStateChanged(String mac, int bondState);
}
