/*
 * Drives a Bluetooth settings screen: a row that opens or closes the adapter, a search row, and a
 * list of nearby devices that can be tapped to connect. A scan first runs a 2.5-second BLE search
 * and, when that stops, a 2.5-second classic search. Both passes add to one shared list, which is
 * then handed to myAdapter. The flag field tracks whether a search is running, so the search row
 * switches between starting and stopping. A registered state listener keeps the switch, texts and
 * search row in step with the adapter, and each address tapped is recorded so onDestroy can
 * unregister and disconnect it.
 */
package com.brataro.community.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.receiver.listener.BluetoothBondListener;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;
import com.suke.widget.SwitchButton;
import com.brataro.community.R;
import com.brataro.community.adapter.BluetoothAdapter;
import com.brataro.community.base.BaseActivity;
import com.brataro.community.bean.BluetoothBean;
import com.brataro.community.view.CustomProgress;
import com.brataro.community.view.EaseTitleBar;
import com.brataro.community.view.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnClickListener itself, so the search row and the Bluetooth row, both registered in
 * onCreate, share the one onClick switch.
 */
public class BlueToothActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.explain_text)
    TextView explainText;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.bluetooth_layout)
    View bluetoothLayout;
    @BindView(R.id.switch_button)
    SwitchButton switchButton;
    @BindView(R.id.noScrollListView)
    NoScrollListView noScrollListView;
    @BindView(R.id.bluetooth_list)
    NoScrollListView bluetoothList;
    @BindView(R.id.search_icon)
    ImageView searchIcon;
    @BindView(R.id.search_text)
    TextView searchText;
    @BindView(R.id.haven_pair)
    LinearLayout havenPair;
    @BindView(R.id.searching)
    TextView searching;
    @BindView(R.id.available_layout)
    LinearLayout availableLayout;
    @BindView(R.id.search_layout)
    LinearLayout searchLayout;
    /**
     * Devices found by the current scan. It is cleared at the start of startScan and when
     * Bluetooth turns off, filled by both search passes, and indexed by item clicks on
     * bluetoothList.
     */
    private List<BluetoothBean> list;
    private BluetoothAdapter adapter;
    /**
     * Backs bluetoothList and receives list through setList when a search stops with results or is
     * cancelled.
     */
    private BluetoothAdapter myAdapter;
    /**
     * One client handles adapter state, searches, connections and listener registration, so it
     * must be created in onCreate before any of these.
     */
    private BluetoothClient mClient;
    private List<BluetoothBean> recentList;
    /**
     * True from a search's onSearchStarted until it stops or is cancelled, or until the search row
     * is tapped to stop it. The BLE pass does not clear it when it stops, because the classic pass
     * follows and sets it again.
     */
    private boolean flag;

    /**
     * Returns the layout resource for this screen.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_blue_tooth;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        titleBar.setTitle("蓝牙");
        titleBar.leftBack(this);
        searchLayout.setOnClickListener(this);
        bluetoothLayout.setOnClickListener(this);
        myAdapter = new BluetoothAdapter(this);
        adapter = new BluetoothAdapter(this);
        list = new ArrayList<>();
        mClient = new BluetoothClient(this);
        recentList = new ArrayList<>();
        // recentList was created empty just above, so at this point the paired section is hidden.
        if (recentList.size() == 0) {
            havenPair.setVisibility(View.GONE);
        } else {
            havenPair.setVisibility(View.VISIBLE);
        }
        bluetoothList.setAdapter(myAdapter);
        noScrollListView.setAdapter(adapter);
        // The initial UI mirrors the adapter's current state. When Bluetooth is closed, the search
        // row is dimmed to half opacity and disabled and no scan starts. When it is open, the row
        // is fully enabled and a scan begins at once.
        if (!mClient.isBluetoothOpened()) {
            searchLayout.setAlpha(0.5f);
            searchLayout.setEnabled(false);
            switchButton.setChecked(false);
            explainText.setText("开启后可被附近的蓝牙设备发现");
        } else {
            explainText.setText("当前可被附近的蓝牙设备发现");
            searchLayout.setAlpha(1f);
            searchLayout.setEnabled(true);
            switchButton.setChecked(true);
            startScan();
        }
        // Registered after the initial check, so later open and close changes go through
        // mBluetoothStateListener, which repeats the same UI settings.
        mClient.registerBluetoothStateListener(mBluetoothStateListener);
        bluetoothList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The position indexes the same list that was last handed to myAdapter, so the two
                // must stay in step. The address is also kept in mac.
                mac = list.get(position).getAddress();
                // TextUtils.isEmpty also covers null, so no connect is attempted for a missing
                // address.
                if (!TextUtils.isEmpty(mac)) {
                    startConnect(mac);
                }
            }
        });
        mClient.registerBluetoothBondListener(mBluetoothBondListener);
    }

    @Override
    protected void onDestroy() {
        mClient.stopSearch();
        super.onDestroy();
        // Every address tapped has its connect-status listener removed and its connection closed
        // here.
        for (String address : connectedMacs) {
            cancleConnectListener(address);
            BreakConnect(address);
        }
        // Both listeners registered in onCreate are removed here by passing the same instances
        // held in the final fields.
        mClient.unregisterBluetoothBondListener(mBluetoothBondListener);
        mClient.unregisterBluetoothStateListener(mBluetoothStateListener);

    }


    /**
     * 搜索传统。
     */
    private void startScanClassic() {
        // The classic pass is started from the BLE pass's onSearchStopped. It does not clear list,
        // so classic devices are added after the BLE ones.
        SearchRequest request = new SearchRequest.Builder()
                .searchBluetoothClassicDevice(2500)
                .build();
        mClient.search(request, new SearchResponse() {
            @Override
            public void onSearchStarted() {
                flag = true;
                searchIcon.setImageResource(R.mipmap.ic_launcher_round);
                searchText.setText("停止扫描");

            }

            @Override
            public void onDeviceFounded(SearchResult device) {
                // Duplicates are skipped through list.contains, so BluetoothBean's equality
                // decides what counts as already present. Classic beans carry "2" where BLE beans
                // carry "1".
                if (!list.contains(new BluetoothBean(device.getName(), "2", device.getAddress()))) {
                    list.add(new BluetoothBean(device.getName(), "2", device.getAddress()));
                }
            }

            @Override
            public void onSearchStopped() {
                // The list is revealed only if something was found and it is still hidden, since
                // the BLE pass may already have shown it. With an empty list, the searching label
                // is left as it is.
                if (list.size() > 0 && bluetoothList.getVisibility() == View.GONE) {
                    searching.setVisibility(View.GONE);
                    bluetoothList.setVisibility(View.VISIBLE);
                }
                // Ends the whole two-pass scan: setList runs even for an empty list, and the
                // search row returns to its idle icon and text.
                myAdapter.setList(list);
                flag = false;
                searchIcon.setImageResource(R.drawable.icon_search);
                searchText.setText("搜索设备");
            }

            @Override
            public void onSearchCanceled() {
                // A cancel reveals the list whether or not it is empty, and it resets the search
                // row the same way a normal stop does.
                searching.setVisibility(View.GONE);
                bluetoothList.setVisibility(View.VISIBLE);
                myAdapter.setList(list);
                flag = false;
                searchIcon.setImageResource(R.drawable.icon_search);
                searchText.setText("搜索设备");

            }
        });
    }

    /**
     * 搜索
     */
    private void startScan() {
        // Each new scan starts from an empty list, so devices from an earlier scan disappear. The
        // classic pass that follows only adds to it.
        list.clear();
        availableLayout.setVisibility(View.VISIBLE);
        SearchRequest request = new SearchRequest.Builder()
                .searchBluetoothLeDevice(2500)   // 扫BLE设备2.5s
                .build();


        mClient.search(request, new SearchResponse() {
            @Override
            public void onSearchStarted() {
                flag = true;
                searching.setVisibility(View.VISIBLE);
                bluetoothList.setVisibility(View.GONE);
                searchIcon.setImageResource(R.mipmap.ic_launcher_round);
                searchText.setText("停止扫描");
            }

            @Override
            public void onDeviceFounded(SearchResult device) {

                if (!list.contains(new BluetoothBean(device.getName(), "1", device.getAddress()))) {

                    list.add(new BluetoothBean(device.getName(), "1", device.getAddress()));
                }
            }

            @Override
            public void onSearchStopped() {
                // After the BLE pass, the list is shown only if that pass found something. The
                // search row keeps its stop text because the classic pass starts next.
                if (list.size() > 0) {
                    searching.setVisibility(View.GONE);
                    bluetoothList.setVisibility(View.VISIBLE);
                    myAdapter.setList(list);
                }
                // Chaining here makes the passes run one after the other: 2.5 s of BLE, then 2.5 s
                // of classic, about 5 s in all.
                startScanClassic();
            }

            @Override
            public void onSearchCanceled() {
                // A cancel during the BLE pass does not start the classic pass, so the whole
                // search ends here.
                searching.setVisibility(View.GONE);
                bluetoothList.setVisibility(View.VISIBLE);
                myAdapter.setList(list);
                flag = false;
                searchIcon.setImageResource(R.drawable.icon_search);
                searchText.setText("搜索设备");

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bluetooth_layout:

                // The row toggles the adapter. Closing shows no dialog, while opening shows a
                // progress dialog that the state listener dismisses once the change is reported.
                if (mClient.isBluetoothOpened()) {
                    mClient.closeBluetooth();
                } else {
                    CustomProgress.show(this, "蓝牙开启中...", false, null);
                    mClient.openBluetooth();
                }
                break;
            case R.id.search_layout:

                // flag decides what a tap means: start a new scan when idle, or stop the running
                // one otherwise. flag is cleared at once, so the next tap starts a scan even if no
                // search callback has arrived yet.
                if (!flag) {
                    startScan();//开始扫描
                } else {
                    mClient.stopSearch();
                    flag = false;
                }
                break;
        }
    }

    private final BluetoothStateListener mBluetoothStateListener = new BluetoothStateListener() {
        @Override
        public void onBluetoothStateChanged(boolean openOrClosed) {
            // Dismisses the dialog shown when opening was requested. The check comes first because
            // a close request shows none.
            if (CustomProgress.dialogIshowing()) {
                CustomProgress.hideProgress();
            }
            if (openOrClosed) {
                showToast("蓝牙已开启");
                explainText.setText("当前可被附近的蓝牙设备发现");
                searchLayout.setAlpha(1f);
                searchLayout.setEnabled(true);
                switchButton.setChecked(true);
                startScan();
            } else {
                showToast("蓝牙已关闭");
                explainText.setText("开启后可被附近的蓝牙设备发现");
                searchLayout.setAlpha(0.5f);
                searchLayout.setEnabled(false);
                switchButton.setChecked(false);
                // Closing hides both device sections and empties list. Reopening runs startScan,
                // which fills it again.
                availableLayout.setVisibility(View.GONE);
                havenPair.setVisibility(View.GONE);
                list.clear();
            }
        }
    };

    /**
     * 这个变量存的是mac地址
     */
    private String mac;

    /**
     * Addresses passed to startConnect, each stored at most once, so onDestroy unregisters and
     * disconnects each address a single time.
     */
    private final List<String> connectedMacs = new ArrayList<>();

    /**
     * 开启连接
     */
    private void startConnect(String MAC) {
        BleConnectOptions options = new BleConnectOptions.Builder()
                .setConnectRetry(3)   // 连接如果失败重试3次
                .setConnectTimeout(30000)   // 连接超时30s
                .setServiceDiscoverRetry(3)  // 发现服务如果失败重试3次
                .setServiceDiscoverTimeout(20000)  // 发现服务超时20s
                .build();
        mClient.connect(MAC, options, new BleConnectResponse() {
            @Override
            public void onResponse(int code, BleGattProfile data) {
            }
        });
        // The same listener instance is registered for every address, so cancleConnectListener can
        // remove it by passing that instance along with the address.
        mClient.registerConnectStatusListener(MAC, mBleConnectStatusListener);
        // Tapping the same device again still connects and registers again, but its address is
        // stored only once.
        if (!connectedMacs.contains(MAC)) {
            connectedMacs.add(MAC);
        }

    }

    /**
     * 取消连接的监听
     */
    private void cancleConnectListener(String MAC) {
        mClient.unregisterConnectStatusListener(MAC, mBleConnectStatusListener);
    }

    /**
     * 断开连接
     */
    private void BreakConnect(String MAC) {
        mClient.getConnectStatus(MAC);
        mClient.disconnect(MAC);
    }

    private final BleConnectStatusListener mBleConnectStatusListener = new BleConnectStatusListener() {

        @Override
        public void onConnectStatusChanged(String mac, int status) {
        }
    };

    private final BluetoothBondListener mBluetoothBondListener = new BluetoothBondListener() {
        @Override
        public void onBondStateChanged(String mac, int bondState) {
        }
    };
}
