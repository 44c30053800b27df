/*
 * Shows the user's metering devices as a table with a frozen header row and first column, one row
 * per device. getDeviceData posts the user id, parses the returned list into listData and calls
 * setFakeData, which rebuilds mTableDatas and a new LockTableView from it. Taps on the last three
 * columns open other screens with the chosen device's fields, found by the table row minus one for
 * the header. TypeSetEvent messages on the EventBus update this list: a status or note change
 * edits listData in place and redraws, while a refresh flag reloads it from the server.
 */
package com.brataro.community.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rmondjone.locktableview.LockTableView;
import com.brataro.community.R;
import com.brataro.community.base.BaseActivity;
import com.brataro.community.base.S_RequestParams;
import com.brataro.community.bean.DeviceBean;
import com.brataro.community.event.TypeSetEvent;
import com.brataro.community.utils.FastJsonUtils;
import com.brataro.community.utils.LogUtils;
import com.brataro.community.utils.recycle.VaryViewHelper;
import com.brataro.community.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subscribed to EventBus from onCreate until onDestroy, so onEvent can run while a screen opened
 * from the table is in front.
 */
public class MyLivePayActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.contentView)
    LinearLayout contentView;

    /**
     * Parallel to strs: the code at ints[i] maps to the label at strs[i], a lookup that only
     * getString reads.
     */
    private String[] ints = {"10", "11", "12", "13", "20", "21", "30", "40"};
    private String[] strs = {"冷水水表", "生活热水水表", "直饮水水表", "中水水表", "热量表(记热量)", "热量表(记冷量)",
            "燃气表", "电度表"};
    /**
     * Header labels for columns 1 to 8; column 0 is the device column, so Topstrs.length (8) is
     * the index of the last column, 控制/状态, which onItemClick uses to tell columns apart.
     */
    private String[] Topstrs = {"更新时间", "付费方式", "当前余额", "累计用量", "累计消费", "账单/流水", "缴费", "控制/状态"};
    /**
     * Table model for LockTableView: row 0 is the header and row n is listData[n-1]; it is cleared
     * and rebuilt on each setFakeData call.
     */
    private ArrayList<ArrayList<String>> mTableDatas = new ArrayList<>();
    private LockTableView mLockTableView;
    /**
     * Device list in server order; its indexes equal table rows minus one, and
     * TypeSetEvent.getPosition() is used as an index into it.
     */
    private List<DeviceBean> listData;
    /**
     * Scratch holder for the current row's pay type inside setFakeData; after the loop it keeps
     * the last device's value.
     */
    private String typePay;
    private VaryViewHelper helper;
    @BindView(R.id.helpLayout)
    LinearLayout helpLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registered before the first load so events are received from the start; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        titleBar.setTitle(getResources().getString(R.string.device));
        titleBar.setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(AddDeviceActivity.class);
            }
        });
        titleBar.leftBack(this);
        titleBar.setRightTextColor(R.color.white);
        titleBar.setRightText(getResources().getString(R.string.add_device));
        helper = new VaryViewHelper(helpLayout);
        listData = new ArrayList<>();
        helper.setContext(this);
        // Passing -1 shows the loading view while the request runs.
        getDeviceData(-1);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_live;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops onEvent from reaching this finished activity and its views.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TypeSetEvent event) {
        // Value and note are applied independently, so an event carrying both redraws the table
        // twice; the position indexes listData, matching the position extra sent for a tapped row.
        if (!TextUtils.isEmpty(event.getValue())) {
            listData.get(event.getPosition()).setValueStatus(event.getValue());
            setFakeData();
        }
        if (!TextUtils.isEmpty(event.getNote())) {
            listData.get(event.getPosition()).setNote(event.getNote());
            setFakeData();
        }
        // A refresh flag replaces the local edits by reloading the whole list from the server.
        if (!TextUtils.isEmpty(event.getRefresh())) {
            getDeviceData(-1);
        }
    }

    /**
     * Linear search of ints that returns the label at the same index, or an empty string when the
     * code is not listed; for example "20" sits at index 4, giving strs[4].
     */
    private String getString(String str) {
        for (int i = 0; i < ints.length; i++) {
            if (str.equals(ints[i])) {
                return strs[i];
            }
        }
        return "";
    }

    /**
     * Rebuilds the whole table from listData on each call rather than patching cells, so a single
     * changed status costs a full redraw.
     */
    private void setFakeData() {
        mTableDatas.clear();
        ArrayList<String> topLines = new ArrayList<>();
        topLines.add("服务项");
        for (int i = 0; i < Topstrs.length; i++) {
            topLines.add(Topstrs[i]);
        }
        mTableDatas.add(topLines);
        for (int i = 0; i < listData.size(); i++) {
            ArrayList<String> leftRows = new ArrayList<>();
            String deviceId = listData.get(i).getDeviceId();
            // A user note, when set, replaces the device id as the row's label.
            if (!TextUtils.isEmpty(listData.get(i).getNote())) {
                deviceId = listData.get(i).getNote();
            }
            leftRows.add(deviceId);
            leftRows.add(listData.get(i).getRealTime());
            typePay = listData.get(i).getPayType();
            // Pay type to label: 01 and 04 give 后付费, 03 gives 预定量, and 02 or any other code, null
            // included, gives 预付费.
            if (TextUtils.equals(typePay, "01") || TextUtils.equals(typePay, "04")) {
                leftRows.add("后付费");
            } else if (TextUtils.equals(typePay, "02")) {
                leftRows.add("预付费");
            } else if (TextUtils.equals(typePay, "03")) {
                leftRows.add("预定量");
            } else {
                leftRows.add("预付费");
            }
            // An empty balance shows as a bare 0 without the 元 suffix; otherwise 元 is appended to
            // the raw string, so "12.5" becomes "12.5元".
            leftRows.add(TextUtils.isEmpty(listData.get(i).getAccountBalance()) ? "0" : listData.get(i).getAccountBalance() + "元");
            // Industry id "1" shows the usage in kWh; every other id uses m³.
            if (listData.get(i).getIndustryId().equals("1")) {
                leftRows.add(listData.get(i).getAccumulativeDosage() + " kWh");
            } else {
                leftRows.add(listData.get(i).getAccumulativeDosage() + " m³");
            }
            leftRows.add(TextUtils.isEmpty(listData.get(i).getAccumulativePay()) ? "0" : listData.get(i).getAccumulativePay() + "元");
            // Only pay type 01 shows 查看账单 and all other codes share 查看记录, yet a tap on this column
            // opens the same screen for every type.
            if (TextUtils.equals(typePay, "01")) {
                leftRows.add("查看账单");
            } else if (TextUtils.equals(typePay, "02")) {
                leftRows.add("查看记录");
            } else if (TextUtils.equals(typePay, "03")) {
                leftRows.add("查看记录");
            } else {
                leftRows.add("查看记录");
            }
            leftRows.add("充值/代扣");
            // Status 01 shows as on; any other value, null included, shows as off.
            leftRows.add(TextUtils.equals(listData.get(i).getValueStatus(), "01") ? "开/ON" : "关/OFF");
            mTableDatas.add(leftRows);
        }
        // The new table takes the old one's place, on the event path as on the load path.
        contentView.removeAllViews();
        // The first row and column are locked so the header and the device labels stay in view
        // while the table scrolls.
        mLockTableView = new LockTableView(MyLivePayActivity.this, contentView, mTableDatas);
        mLockTableView
                .setLockFristColumn(true)
                .setLockFristRow(true)
                .setTextViewSize(13)
                .setNullableString("N/A")
                .setOnItemClickListenter(new LockTableView.OnItemClickListenter() {
                    @Override
                    public void onItemClick(int linePosition, int rowPosition) {
                        // Column 8 (Topstrs.length) is control/status; linePosition counts the
                        // header as row 0, so a tap on row 3 opens listData.get(2). Taps on
                        // columns 0 to 5 match no branch and do nothing.
                        if (rowPosition == Topstrs.length) {
                            //控制/状态
                            Intent intent = new Intent(MyLivePayActivity.this, DeviceControlActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("equipmentId", listData.get(linePosition - 1).getDeviceId());
                            bundle.putString("state", listData.get(linePosition - 1).getValueStatus());
                            bundle.putInt("position", linePosition - 1);
                            bundle.putString("noteString", listData.get(linePosition - 1).getNote());
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else if (rowPosition == Topstrs.length - 1) {
                            // Column 7: pay types 01 and 04 open the postpaid screen and every
                            // other type opens the device details screen, both with extras from
                            // putData for the same row.
                            if (TextUtils.equals(listData.get(linePosition - 1).getPayType(), "01") ||
                                    TextUtils.equals(listData.get(linePosition - 1).getPayType(), "04")) {
                                //后付费充值
                                Intent intent = new Intent(MyLivePayActivity.this, PostPaidActivity.class);
                                intent.putExtras(putData(linePosition));
                                startActivity(intent);
                            } else {
                                //预付费或者预定量充值
                                Intent intent = new Intent(MyLivePayActivity.this, DeviceDetailsActivity.class);
                                intent.putExtras(putData(linePosition));
                                startActivity(intent);
                            }

                        } else if (rowPosition == Topstrs.length - 2) {
                            //账单/流水
                            Intent intent = new Intent(MyLivePayActivity.this, DeviceAccountActivity.class);
                            // Column 6 sends only the device id, company and industry id to the
                            // bill screen.
                            intent.putExtra("equipmentId", listData.get(linePosition - 1).getDeviceId());
                            intent.putExtra("company", listData.get(linePosition - 1).getCompany());
                            intent.putExtra("industryId", listData.get(linePosition - 1).getIndustryId());
                            startActivity(intent);
                        }
                    }
                })
                .show();
        // Pull-to-refresh and load-more are turned off, so the list reloads only through
        // getDeviceData.
        mLockTableView.getTableScrollView().setPullRefreshEnabled(false);
        mLockTableView.getTableScrollView().setLoadingMoreEnabled(false);
        mLockTableView.getTableScrollView().setRefreshProgressStyle(2);
    }

    /**
     * isFirst acts as a flag: only -1 shows the loading view, and every call here passes -1.
     */
    private void getDeviceData(int isFirst) {
        if (-1 == isFirst) {
            helper.showLoadingView();
        }
        OkHttpUtils.post()
                .url("https://www.service.example/newEconomies/areaUserBill/getAreaUserDevice.do")
                .tag(this)
                .params(S_RequestParams.SingleUserId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure shows the error view, and its click repeats the full
                        // load.
                        helper.showErrorView(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getDeviceData(-1);
                            }
                        });
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("-----------", response);
                        JSONObject object = null;
                        try {
                            object = new JSONObject(response);
                            // Only ecode "200" counts as success; any other code, or a missing
                            // one, takes the error branch with a retry.
                            if (object.optString("ecode").equals("200")) {
                                List<DeviceBean> data = FastJsonUtils.getObjectsList(object.optString("data"), DeviceBean.class);
                                // The old table views are removed before either branch, so an
                                // empty result leaves no stale table behind the empty view.
                                contentView.removeAllViews();
                                if (data != null && data.size() > 0) {
                                    helper.showDataView();
                                    // listData is cleared and refilled rather than replaced, so
                                    // onEvent and the click listener keep reading the same list
                                    // object.
                                    listData.clear();
                                    listData.addAll(data);
                                    setFakeData();
                                } else {
                                    helper.showEmptyView(null);
                                }
                            } else {
                                helper.showErrorView(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        getDeviceData(-1);
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            // On a parse failure, the error view is shown with a retry.
                            e.printStackTrace();
                            helper.showErrorView(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    getDeviceData(-1);
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Collects the tapped device's fields for the recharge screens; linePosition is the table row,
     * so row 1 reads listData[0] and sends position 0.
     */
    private Bundle putData(int linePosition) {
        Bundle args = new Bundle();
        String province = listData.get(linePosition - 1).getProvince();
        String city = listData.get(linePosition - 1).getCity();
        String district = listData.get(linePosition - 1).getDistrict();
        String county = listData.get(linePosition - 1).getCounty();
        String house = listData.get(linePosition - 1).getHouse();
        String installAdderss = listData.get(linePosition - 1).getInstallAdderss();
        // The address is the six parts joined in this order with no separator.
        String address = province + city + district + county + house + installAdderss;
        args.putString("address", address);
        args.putInt("position", linePosition - 1);
        args.putString("settleAccountTime", listData.get(linePosition - 1).getSettleAccountTime());
        args.putString("residueAlertLimit", listData.get(linePosition - 1).getResidueAlertLimit());
        args.putString("companyId", listData.get(linePosition - 1).getCompanyId());
        args.putString("company", TextUtils.isEmpty(listData.get(linePosition - 1).getCompany()) ? "" : listData.get(linePosition - 1).getCompany());
        args.putString("sysUserId", listData.get(linePosition - 1).getSysUserId());
        args.putString("industryId", listData.get(linePosition - 1).getIndustryId());
        args.putString("equipmentId", listData.get(linePosition - 1).getDeviceId());
        args.putString("payTypeString", listData.get(linePosition - 1).getPayType());
        args.putString("theTime", listData.get(linePosition - 1).getRealTime());
        // The accountPay key carries the accumulated usage value, not the accumulated payment.
        args.putString("accountPay", listData.get(linePosition - 1).getAccumulativeDosage());
        args.putString("note", listData.get(linePosition - 1).getNote());
        args.putString("unitPrice", listData.get(linePosition - 1).getUnitPrice());
        // An empty balance is sent as "0", the same fallback the table uses but without the
        // currency suffix.
        args.putString("deviceMoney", TextUtils.isEmpty(listData.get(linePosition - 1).getAccountBalance())?"0":listData.get(linePosition - 1).getAccountBalance());
        return args;
    }
}
