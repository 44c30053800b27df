// Stand-in for BluetoothKit's search callback (com.inuker.bluetooth.library.search.response.SearchResponse), written from the app's calls.
package com.inuker.bluetooth.library.search.response;

import com.inuker.bluetooth.library.search.SearchResult;

/**
 * 搜索过程的回调，都在主线程：开始、每搜到一台设备、到时结束、被 stopSearch 取消。
 */
public interface SearchResponse {
    void onSearchStarted();

    void onDeviceFounded(SearchResult device);

    void onSearchStopped();

    void onSearchCanceled();
}
