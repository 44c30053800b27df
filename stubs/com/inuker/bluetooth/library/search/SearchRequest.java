// Stand-in for BluetoothKit's search request (com.inuker.bluetooth.library.search.SearchRequest), written from the app's calls.
package com.inuker.bluetooth.library.search;

/**
 * 一次搜索的时长：各段（BLE 段、经典蓝牙段）时长之和。两种段都交给系统的 BluetoothAdapter 搜索
 * （它同时发现两类设备），不再分开。
 */
public class SearchRequest {

    private final int duration;

    private SearchRequest(int duration) {
        this.duration = duration;
    }

    /** 总时长（毫秒）。 */
    public int getDuration() {
        return duration;
    }

    public static class Builder {
        private int duration;

        public Builder searchBluetoothLeDevice(int duration) {
            // Only the summed duration is kept, while BluetoothKit keeps each typed task and runs
            // them in turn.
            this.duration += duration;
            return this;
        }

        public Builder searchBluetoothClassicDevice(int duration) {
            this.duration += duration;
            return this;
        }

        public SearchRequest build() {
            return new SearchRequest(duration);
        }
    }
}
