// Stand-in for BluetoothKit's client (com.inuker.bluetooth.library.BluetoothClient), written from the app's calls.
package com.inuker.bluetooth.library;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.receiver.listener.BluetoothBondListener;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 蓝牙是设备，这里把各项操作交给系统的 BluetoothAdapter，所有回调都在主线程：
 * - 开关：isBluetoothOpened/openBluetooth/closeBluetooth 对应 isEnabled/enable/disable；状态变化
 *   （ACTION_STATE_CHANGED 广播，或 open/close 之后查到的变化）通知 BluetoothStateListener。
 *   open/close 没能执行时，也把当前状态通知一次，好让等待的界面收尾。
 * - 搜索：startDiscovery，ACTION_FOUND 广播里的设备逐个交给 onDeviceFounded，到时 cancelDiscovery 并
 *   onSearchStopped；stopSearch 取消时 onSearchCanceled。没有蓝牙、未打开或无法搜索时，
 *   先 onSearchStarted 再 onSearchStopped。
 * - 连接：BluetoothDevice.connectGatt，连上后 discoverServices，成功时 onResponse(REQUEST_SUCCESS, 服务)；
 *   按选项超时重试，最终失败时 onResponse(REQUEST_FAILED, null)。连接状态变化通知 BleConnectStatusListener。
 * - 配对状态：ACTION_BOND_STATE_CHANGED 广播通知 BluetoothBondListener。
 */
public class BluetoothClient {

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BluetoothStateListener> stateListeners = new ArrayList<>();
    private final List<BluetoothBondListener> bondListeners = new ArrayList<>();
    private final Map<String, List<BleConnectStatusListener>> connectListeners = new HashMap<>();
    private final Map<String, Connection> connections = new HashMap<>();
    private BroadcastReceiver stateReceiver;
    private BroadcastReceiver bondReceiver;
    private Boolean reportedState;
    private Search search;

    public BluetoothClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private BluetoothAdapter adapter() {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager != null ? manager.getAdapter() : null;
    }

    private void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mainHandler.post(r);
        }
    }

    // ---------------------------------------------------------------- 开关

    public boolean isBluetoothOpened() {
        BluetoothAdapter adapter = adapter();
        try {
            return adapter != null && adapter.isEnabled();
        } catch (SecurityException e) {
            return false;
        }
    }

    public boolean openBluetooth() {
        return switchBluetooth(true);
    }

    public boolean closeBluetooth() {
        return switchBluetooth(false);
    }

    @SuppressWarnings("deprecation")
    private boolean switchBluetooth(boolean on) {
        BluetoothAdapter adapter = adapter();
        boolean ok = false;
        if (adapter != null) {
            try {
                ok = on ? adapter.enable() : adapter.disable();
            } catch (SecurityException e) {
                ok = false;
            }
        }
        // In BluetoothKit, open and close just return the adapter's answer. This stub also posts a
        // state report, and forces it when the switch failed, so listeners hear the unchanged
        // state.
        final boolean force = !ok;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                reportState(isBluetoothOpened(), force);
            }
        });
        return ok;
    }

    private void reportState(boolean opened, boolean force) {
        if (!force && reportedState != null && reportedState == opened) {
            return;
        }
        reportedState = opened;
        for (BluetoothStateListener l : new ArrayList<>(stateListeners)) {
            l.onBluetoothStateChanged(opened);
        }
    }

    public void registerBluetoothStateListener(BluetoothStateListener listener) {
        if (listener == null || stateListeners.contains(listener)) {
            return;
        }
        stateListeners.add(listener);
        if (stateReceiver == null) {
            reportedState = isBluetoothOpened();
            stateReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                    if (state == BluetoothAdapter.STATE_ON) {
                        reportState(true, false);
                    } else if (state == BluetoothAdapter.STATE_OFF) {
                        reportState(false, false);
                    }
                }
            };
            context.registerReceiver(stateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        }
    }

    public void unregisterBluetoothStateListener(BluetoothStateListener listener) {
        stateListeners.remove(listener);
        if (stateListeners.isEmpty() && stateReceiver != null) {
            context.unregisterReceiver(stateReceiver);
            stateReceiver = null;
        }
    }

    // ---------------------------------------------------------------- 配对

    public void registerBluetoothBondListener(BluetoothBondListener listener) {
        if (listener == null || bondListeners.contains(listener)) {
            return;
        }
        bondListeners.add(listener);
        if (bondReceiver == null) {
            bondReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    if (device == null) {
                        return;
                    }
                    int bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE);
                    for (BluetoothBondListener l : new ArrayList<>(bondListeners)) {
                        l.onBondStateChanged(device.getAddress(), bondState);
                    }
                }
            };
            context.registerReceiver(bondReceiver, new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED));
        }
    }

    public void unregisterBluetoothBondListener(BluetoothBondListener listener) {
        bondListeners.remove(listener);
        if (bondListeners.isEmpty() && bondReceiver != null) {
            context.unregisterReceiver(bondReceiver);
            bondReceiver = null;
        }
    }

    // ---------------------------------------------------------------- 搜索

    public void search(SearchRequest request, SearchResponse response) {
        // BluetoothKit runs the request's BLE scan and classic search tasks in turn. This stub
        // reads only getDuration() and runs one classic discovery.
        stopSearch();
        final Search s = new Search(response);
        search = s;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (search == s) {
                    s.start(request.getDuration());
                }
            }
        });
    }

    public void stopSearch() {
        final Search s = search;
        if (s == null) {
            return;
        }
        search = null;
        runOnMain(new Runnable() {
            @Override
            public void run() {
                s.finish(true);
            }
        });
    }

    /** 一次搜索。 */
    private class Search {
        final SearchResponse response;
        BroadcastReceiver receiver;
        boolean started;
        boolean finished;
        final Runnable timeout = new Runnable() {
            @Override
            public void run() {
                if (search == Search.this) {
                    search = null;
                }
                finish(false);
            }
        };

        Search(SearchResponse response) {
            this.response = response;
        }

        void start(int duration) {
            started = true;
            response.onSearchStarted();
            if (finished) {
                return;
            }
            BluetoothAdapter adapter = adapter();
            boolean running = false;
            if (adapter != null && isBluetoothOpened()) {
                receiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context c, Intent intent) {
                        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                        if (device != null && !finished) {
                            short rssi = intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, Short.MIN_VALUE);
                            response.onDeviceFounded(new SearchResult(device, rssi));
                        }
                    }
                };
                context.registerReceiver(receiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));
                try {
                    if (adapter.isDiscovering()) {
                        adapter.cancelDiscovery();
                    }
                    running = adapter.startDiscovery();
                } catch (SecurityException e) {
                    running = false;
                }
            }
            if (running) {
                mainHandler.postDelayed(timeout, Math.max(0, duration));
            } else {
                timeout.run();
            }
        }

        /** 结束本次搜索；canceled 为 true 时回调 onSearchCanceled，否则 onSearchStopped。 */
        void finish(boolean canceled) {
            if (finished) {
                return;
            }
            finished = true;
            mainHandler.removeCallbacks(timeout);
            if (receiver != null) {
                context.unregisterReceiver(receiver);
                receiver = null;
                BluetoothAdapter adapter = adapter();
                try {
                    if (adapter != null) {
                        adapter.cancelDiscovery();
                    }
                } catch (SecurityException ignored) {
                    // 没有权限时无法取消
                }
            }
            if (!started) {
                // 还没开始就被取消：不再回调 onSearchStarted
                response.onSearchCanceled();
                return;
            }
            if (canceled) {
                response.onSearchCanceled();
            } else {
                response.onSearchStopped();
            }
        }
    }

    // ---------------------------------------------------------------- 连接

    public void connect(String mac, BleConnectOptions options, final BleConnectResponse response) {
        // Unlike BluetoothKit, this stub offers no read, write, notify or RSSI calls on a
        // connection. It offers only connect, disconnect and status.
        BluetoothAdapter adapter = adapter();
        BluetoothDevice device = null;
        if (adapter != null) {
            try {
                device = adapter.getRemoteDevice(mac);
            } catch (IllegalArgumentException e) {
                device = null;
            }
        }
        if (device == null) {
            answer(response, Constants.REQUEST_FAILED, null);
            return;
        }
        Connection old = connections.remove(mac);
        if (old != null) {
            old.close();
        }
        final Connection connection = new Connection(mac, device,
                options != null ? options : new BleConnectOptions.Builder().build(), response);
        connections.put(mac, connection);
        runOnMain(new Runnable() {
            @Override
            public void run() {
                connection.connect();
            }
        });
    }

    private void answer(final BleConnectResponse response, final int code, final BleGattProfile profile) {
        if (response == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                response.onResponse(code, profile);
            }
        });
    }

    public void disconnect(String mac) {
        Connection connection = connections.remove(mac);
        if (connection != null) {
            connection.close();
        }
    }

    public int getConnectStatus(String mac) {
        Connection connection = connections.get(mac);
        return connection == null ? Constants.STATUS_DEVICE_DISCONNECTED : connection.status;
    }

    public void registerConnectStatusListener(String mac, BleConnectStatusListener listener) {
        if (mac == null || listener == null) {
            return;
        }
        List<BleConnectStatusListener> list = connectListeners.get(mac);
        if (list == null) {
            list = new ArrayList<>();
            connectListeners.put(mac, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public void unregisterConnectStatusListener(String mac, BleConnectStatusListener listener) {
        List<BleConnectStatusListener> list = connectListeners.get(mac);
        if (list != null) {
            list.remove(listener);
            if (list.isEmpty()) {
                connectListeners.remove(mac);
            }
        }
    }

    private void notifyConnectStatus(String mac, int status) {
        List<BleConnectStatusListener> list = connectListeners.get(mac);
        if (list == null) {
            return;
        }
        for (BleConnectStatusListener l : new ArrayList<>(list)) {
            l.onConnectStatusChanged(mac, status);
        }
    }

    /** 一台设备的 GATT 连接；BluetoothGattCallback 的回调转到主线程处理。 */
    private class Connection extends BluetoothGattCallback {
        final String mac;
        final BluetoothDevice device;
        final BleConnectOptions options;
        BleConnectResponse response;
        BluetoothGatt gatt;
        int status = Constants.STATUS_DEVICE_DISCONNECTED;
        int connectTries;
        int discoverTries;
        boolean closed;

        final Runnable connectTimeout = new Runnable() {
            @Override
            public void run() {
                retryConnect();
            }
        };
        final Runnable discoverTimeout = new Runnable() {
            @Override
            public void run() {
                retryDiscover();
            }
        };

        Connection(String mac, BluetoothDevice device, BleConnectOptions options, BleConnectResponse response) {
            this.mac = mac;
            this.device = device;
            this.options = options;
            this.response = response;
        }

        void connect() {
            if (closed) {
                return;
            }
            connectTries++;
            status = Constants.STATUS_DEVICE_CONNECTING;
            try {
                gatt = device.connectGatt(context, false, this);
            } catch (SecurityException e) {
                gatt = null;
            }
            if (gatt == null) {
                fail();
                return;
            }
            mainHandler.postDelayed(connectTimeout, options.getConnectTimeout());
        }

        void retryConnect() {
            mainHandler.removeCallbacks(connectTimeout);
            closeGatt();
            if (connectTries <= options.getConnectRetry()) {
                connect();
            } else {
                fail();
            }
        }

        void discover() {
            discoverTries++;
            boolean started;
            try {
                started = gatt != null && gatt.discoverServices();
            } catch (SecurityException e) {
                started = false;
            }
            if (started) {
                mainHandler.postDelayed(discoverTimeout, options.getServiceDiscoverTimeout());
            } else {
                retryDiscover();
            }
        }

        void retryDiscover() {
            mainHandler.removeCallbacks(discoverTimeout);
            if (closed) {
                return;
            }
            if (discoverTries <= options.getServiceDiscoverRetry()) {
                discover();
            } else {
                close();
                fail();
            }
        }

        void fail() {
            status = Constants.STATUS_DEVICE_DISCONNECTED;
            closed = true;
            if (connections.get(mac) == this) {
                connections.remove(mac);
            }
            BleConnectResponse r = response;
            response = null;
            answer(r, Constants.REQUEST_FAILED, null);
        }

        void closeGatt() {
            if (gatt != null) {
                try {
                    gatt.disconnect();
                    gatt.close();
                } catch (SecurityException ignored) {
                    // 没有权限时无法断开
                }
                gatt = null;
            }
        }

        void close() {
            closed = true;
            mainHandler.removeCallbacks(connectTimeout);
            mainHandler.removeCallbacks(discoverTimeout);
            closeGatt();
            boolean wasConnected = status == Constants.STATUS_DEVICE_CONNECTED;
            status = Constants.STATUS_DEVICE_DISCONNECTED;
            if (wasConnected) {
                notifyConnectStatus(mac, Constants.STATUS_DISCONNECTED);
            }
        }

        @Override
        public void onConnectionStateChange(final BluetoothGatt g, final int gattStatus, final int newState) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (closed || g != gatt) {
                        return;
                    }
                    if (newState == BluetoothProfile.STATE_CONNECTED) {
                        mainHandler.removeCallbacks(connectTimeout);
                        status = Constants.STATUS_DEVICE_CONNECTED;
                        notifyConnectStatus(mac, Constants.STATUS_CONNECTED);
                        discover();
                    } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                        boolean wasConnected = status == Constants.STATUS_DEVICE_CONNECTED;
                        if (wasConnected) {
                            status = Constants.STATUS_DEVICE_DISCONNECTED;
                            notifyConnectStatus(mac, Constants.STATUS_DISCONNECTED);
                        }
                        if (response != null) {
                            // 还在连接过程中就断开：按失败重试
                            mainHandler.removeCallbacks(discoverTimeout);
                            retryConnect();
                        } else {
                            closeGatt();
                        }
                    }
                }
            });
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt g, final int gattStatus) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (closed || g != gatt || response == null) {
                        return;
                    }
                    mainHandler.removeCallbacks(discoverTimeout);
                    if (gattStatus == BluetoothGatt.GATT_SUCCESS) {
                        BleConnectResponse r = response;
                        response = null;
                        answer(r, Constants.REQUEST_SUCCESS, new BleGattProfile(g.getServices()));
                    } else {
                        retryDiscover();
                    }
                }
            });
        }
    }
}
