/*
 * Shows the user's device slots in a list, fills it from a server request, and handles selecting
 * rows, toggling switches and opening detail screens. initData registers for bus events, sets up
 * the loading/error helper and the adapter, then loads with -1 so the loading view appears;
 * pull-to-refresh loads with -2 instead. Each successful load rebuilds the shared list: it adds 21
 * placeholder slots, removes every placeholder whose index matches a returned device, appends the
 * returned devices, sorts, and hands the list to the adapter. The adapter's item callbacks and the
 * bus events then read and change that same list by position.
 */
package com.brataro.community.fragment.firstChild;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brataro.community.MyApplication;
import com.brataro.community.R;
import com.brataro.community.activity.AddDeviceActivity;
import com.brataro.community.activity.DeviceDetailsActivity;
import com.brataro.community.activity.PostPaidActivity;
import com.brataro.community.adapter.FragmentControllerAdapter;
import com.brataro.community.base.BaseFragment;
import com.brataro.community.base.S_RequestParams;
import com.brataro.community.bean.DeviceBean;
import com.brataro.community.event.TypeSetEvent;
import com.brataro.community.interfaces.OnListViewItemClickListener;
import com.brataro.community.utils.FastJsonUtils;
import com.brataro.community.utils.UIUtils;
import com.brataro.community.utils.recycle.VaryViewHelper;
import com.brataro.community.view.CustomProgress;
import com.brataro.community.view.NoScrollListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class FirstChildControllerFragment extends BaseFragment implements View.OnClickListener, OnListViewItemClickListener {

    @BindView(R.id.add_layout)
    LinearLayout addLayout;
    @BindView(R.id.listView)
    NoScrollListView listView;
    @BindView(R.id.SwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.helpLayout)
    LinearLayout helpLayout;
    @BindView(R.id.text_shebei)
    TextView textShebei;

    /**
     * Built once in initData; it receives the list again after every change, since item changes
     * edit the beans in place and need a redraw.
     */
    private FragmentControllerAdapter adapter;
    /**
     * The single list behind the adapter. Positions passed to the item callbacks, to the note
     * event and to the switch request are used directly as indices into it, so they must be in
     * range for its current contents.
     */
    private List<DeviceBean> list;
    /**
     * Switches the helpLayout area between the loading, data and error views during loads.
     */
    private VaryViewHelper helper;

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    public static FirstChildControllerFragment newInstance() {
        FirstChildControllerFragment instance = new FirstChildControllerFragment();
        return instance;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_first_child_controller;
    }

    @Override
    protected void initData() {
        super.initData();
        // Paired with the unregister in onDestroy. EventBus rejects a second registration of the
        // same subscriber, so initData must run only once for each instance.
        EventBus.getDefault().register(this);
        helper = new VaryViewHelper(helpLayout);
        helper.setContext(getActivity());
        adapter = new FragmentControllerAdapter(getActivity());
        adapter.setOnListViewItemClickListener(this);
        textShebei.setText(UIUtils.justifyString("我的设备", 5));
        listView.setAdapter(adapter);
        list = new ArrayList<>();
        // -1 shows the loading view before the request. The refresh listener below passes -2,
        // which skips that view so the swipe spinner is the only indicator.
        getDeviceData(-1);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.background_main);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Disabling the layout blocks a second pull while a request is running. The layout
                // is enabled again when the request ends, in the success path, the error-code path
                // and onLoadFailed.
                mSwipeRefreshLayout.setEnabled(false);
                mSwipeRefreshLayout.setRefreshing(true);
                getDeviceData(-2);
            }
        });
        addLayout.setOnClickListener(this);
    }

    /**
     * 更新备注或刷新设备列表的通知
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TypeSetEvent event){
        // A non-empty note updates only the bean at the event's position and redraws it, with no
        // reload.
        if (!TextUtils.isEmpty(event.getNote())){
            list.get(event.getPosition()).setNote(event.getNote());
            adapter.notifyDataSetChanged();
        }
        // Any non-empty refresh value causes a full reload that also shows the loading view.
        if (!TextUtils.isEmpty(event.getRefresh())){
            getDeviceData(-1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }



    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_layout:
                startActivity(AddDeviceActivity.class);
                break;
            default:
                break;
        }
    }


    /**
     * Any value other than -1 skips the loading view. The request is tagged with this fragment,
     * which lets OkHttpUtils cancel it by tag.
     */
    private void getDeviceData(int isFirst) {
        if (-1==isFirst){
            helper.showLoadingView();
        }
        OkHttpUtils.post()
                .url("https://www.community.example/newEconomies/areaUserBill/getAreaUserDevice.do")
                .tag(this)
                .params(S_RequestParams.SingleUserId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onLoadFailed();
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            final JSONObject object=new JSONObject(response);
                            // Only ecode "200" counts as success. Any other code shows the error
                            // view with a retry, and the list keeps its earlier contents.
                            if (object.optString("ecode").equals("200")){
                                // Clearing first keeps placeholders and devices from piling up
                                // across reloads.
                                list.clear();
                                //先添加默认设置
                                addDefaultData();
                                helper.showDataView();
                                List<DeviceBean> data = FastJsonUtils.getObjectsList(object.optString("data"), DeviceBean.class);
                                //对应行业添加
                                if (null!=data&&data.size()>0){
                                    // Industry ids "1" to "4" become indexes 5 to 8, which are the
                                    // slots of the four meter placeholders, and get the same
                                    // names. Devices with any other industry id keep the index
                                    // they were parsed with.
                                    for (int i = 0; i < data.size(); i++) {
                                        if (TextUtils.equals("1",data.get(i).getIndustryId())){
                                            data.get(i).setIndex(5);
                                            data.get(i).setDeviceName("电表 / 供电");
                                        }else if (TextUtils.equals("2",data.get(i).getIndustryId())){
                                            data.get(i).setIndex(6);
                                            data.get(i).setDeviceName("水表 / 供水");
                                        }else if (TextUtils.equals("3",data.get(i).getIndustryId())){
                                            data.get(i).setIndex(7);
                                            data.get(i).setDeviceName("气表 / 供气");
                                        }else if (TextUtils.equals("4",data.get(i).getIndustryId())){
                                            data.get(i).setIndex(8);
                                            data.get(i).setDeviceName("热表 / 供热");
                                        }
                                    }
                                    // At this point the list holds only placeholders, so only
                                    // placeholders are removed. Example: the server returns one
                                    // device with industryId "2", which now has index 6, so the
                                    // "水表 / 供水" placeholder at index 6 is removed. The i-- makes
                                    // up for the shift after a removal, and break moves on to the
                                    // next placeholder.
                                    for (int i = 0; i < list.size(); i++) {
                                        for (int j = 0; j < data.size(); j++) {
                                            if (list.get(i).getIndex()==data.get(j).getIndex()){
                                                list.remove(i);
                                                i--;
                                                break;
                                            }
                                        }
                                    }
                                }
                                // The returned devices are added after the remaining placeholders,
                                // and the sort then orders the combined list by DeviceBean's
                                // natural ordering.
                                list.addAll(data);
                                Collections.sort(list);
                                adapter.setList(list);
                            }else {
                                helper.showErrorView(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        getDeviceData(-1);
                                    }
                                });
                            }
                            // Stops the spinner and allows pulls again in both the success branch
                            // and the error-code branch.
                            if (mSwipeRefreshLayout != null) {
                                mSwipeRefreshLayout.setRefreshing(false);
                                mSwipeRefreshLayout.setEnabled(true);
                            }
                        } catch (JSONException e) {
                            onLoadFailed();
                            e.printStackTrace();
                        }
                    }
                });
    }

    // A failed or unreadable load stops the refresh and shows the error view with a retry.
    private void onLoadFailed() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
            mSwipeRefreshLayout.setEnabled(true);
        }
        // The retry reloads with -1, so the loading view replaces the error view while it runs.
        helper.showErrorView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDeviceData(-1);
            }
        });
    }

    /***
     * 点击每个Item
     * @param position
     */
    @Override
    public void itemClick(int position) {
        // Clearing every flag before setting the tapped one leaves at most one selected row.
        for (DeviceBean bean : list) {
            bean.setFlag(false);
        }
        list.get(position).setFlag(true);
        adapter.setList(list);
    }

    /**
     * 按钮状态发生变化
     */
    @Override
    public void itemSwitchClick(int position) {
        // A bean with no device id is treated as not activated. Status "01" means on and sends an
        // off command (isChecked false). "02" means off and sends an on command. Any other status
        // only shows a toast.
        if (!TextUtils.isEmpty(list.get(position).getDeviceId())){
            if (list.get(position).getValueStatus().equals("01")){
                getData(position,false);
            }else if (list.get(position).getValueStatus().equals("02")){
                getData(position,true);
            }else {
                showToast("设备异常");
            }
        }else {
            showToast("设备未激活");
        }
    }

    /**
     * 调节进度
     */
    @Override
    public void itemSeekClick(int position, int data) {
        // Only the local progress value changes and the row is redrawn. No request is sent.
        list.get(position).setProgress(data);
        adapter.setList(list);
    }

    /**
     * 点击进入详情页面
     */
    @Override
    public void itemViewClick(int position) {
        // The first tap on a row that isn't selected only selects it, as itemClick does. A tap on
        // the selected row opens its details. An empty industryId marks a device that isn't
        // activated.
        if (list.get(position).isFlag()){
            if (TextUtils.isEmpty(list.get(position).getIndustryId())){
                showToast("设备未激活");
            }else {
                // Pay type "01" opens PostPaidActivity. Every other value, including null, opens
                // DeviceDetailsActivity. Both screens receive the same bundle from putData.
                if (TextUtils.equals(list.get(position).getPayType(),"01")){//后付费
                    Intent intent=new Intent(getActivity(), PostPaidActivity.class);
                    intent.putExtras(putData(position));
                    startActivity(intent);
                }else {//预付费
                    Intent intent=new Intent(getActivity(), DeviceDetailsActivity.class);
                    intent.putExtras(putData(position));
                    startActivity(intent);
                }
            }
        }else {
            for (DeviceBean bean : list) {
                bean.setFlag(false);
            }
            list.get(position).setFlag(true);
            adapter.setList(list);
        }
    }

    /**
     * 发送开关指令
     *
     * @param num
     */
    private void getData(final int num, final boolean isChecked) {
        // num is the list position, and isChecked is the requested new state, not the current one.
        CustomProgress.show(getActivity(), !isChecked?"关闭中...":"开启中...", true, null);
        String equimentId = list.get(num).getDeviceId();
        String userId = MyApplication.getInstance().getBaseSharePreference().readUserNumber();
        // Uses the same encoding as valueStatus: "01" is on and "02" is off.
        String state = isChecked ? "01" : "02";
        OkHttpUtils.post()
                .url("https://www.community.example/areaUser/area/SecondUser/personalUserCommand.do")
                .tag(this)
                .params(S_RequestParams.getSwitchButton(equimentId, userId, state))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Handing the unchanged list back redraws the row from its old status.
                        showToast("操作失败");
                        if (CustomProgress.dialogIshowing()){
                            CustomProgress.hideProgress();
                        }
                        adapter.setList(list);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The progress dialog is hidden before parsing, so a JSON error doesn't
                        // leave it showing.
                        if (CustomProgress.dialogIshowing()){
                            CustomProgress.hideProgress();
                        }
                        try {
                            JSONObject object = new JSONObject(response);
                            // This request counts errno "0" as success, unlike the ecode "200" of
                            // the list request. The local status changes only on success and is
                            // set to the requested state.
                            if (TextUtils.equals("0", object.optString("errno"))) {
                                showToast(isChecked?"已开启":"已关闭");
                                list.get(num).setValueStatus(isChecked?"01":"02");
                                adapter.setList(list);
                            } else {
                                showToast(object.optString("error"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 添加默认数据
     */
    private void addDefaultData() {
        // Indexes 1 to 21 are the slot keys that the load compares with returned devices. Slots 5
        // to 8 are the meter slots that returned devices with industry ids 1 to 4 replace.
        list.add(new DeviceBean("小区门", "0", 1));
        list.add(new DeviceBean("单元门", "0", 2));
        list.add(new DeviceBean("家门", "0", 3));
        list.add(new DeviceBean("车库门", "0", 4));
        list.add(new DeviceBean("电表 / 供电", "0", 5));
        list.add(new DeviceBean("水表 / 供水", "0", 6));
        list.add(new DeviceBean("气表 / 供气", "0", 7));
        list.add(new DeviceBean("热表 / 供热", "1", 8));
        list.add(new DeviceBean("单位门", "0", 9));
        list.add(new DeviceBean("办公区门", "0", 10));
        list.add(new DeviceBean("办公室门", "0", 11));
        list.add(new DeviceBean("停车场", "0", 12));
        list.add(new DeviceBean("充电桩", "0", 13));
        list.add(new DeviceBean("空调", "1", 14));
        list.add(new DeviceBean("热水器", "1", 15));
        list.add(new DeviceBean("照明", "1", 16));
        list.add(new DeviceBean("音响", "1", 17));
        list.add(new DeviceBean("窗帘", "0", 18));
        list.add(new DeviceBean("电视", "0", 19));
        list.add(new DeviceBean("烟感", "0", 20));
        list.add(new DeviceBean("报警", "0", 21));
    }

    /**
     * 设备详情Bundle
     *
     * @param position
     * @return
     */
    private Bundle putData(int position) {
        // Builds the extras for both detail screens from the bean at position, along with the
        // position itself.
        Bundle bundle = new Bundle();
        String province = list.get(position).getProvince();
        String city = list.get(position).getCity();
        String district = list.get(position).getDistrict();
        String county = list.get(position).getCounty();
        String house = list.get(position).getHouse();
        String installAdderss = list.get(position).getInstallAdderss();
        // The six address parts are joined with no separator.
        String address = province + city + district + county + house + installAdderss;
        bundle.putString("address", address);
        bundle.putInt("position", position);
        bundle.putString("settleAccountTime", list.get(position).getSettleAccountTime());
        bundle.putString("residueAlertLimit", list.get(position).getResidueAlertLimit());
        bundle.putString("companyId", list.get(position).getCompanyId());
        // An empty or null company becomes "" and an empty or null balance becomes "0". All other
        // fields are passed exactly as the bean holds them.
        bundle.putString("company", TextUtils.isEmpty(list.get(position).getCompany()) ? "" : list.get(position).getCompany());
        bundle.putString("sysUserId", list.get(position).getSysUserId());
        bundle.putString("industryId", list.get(position).getIndustryId());
        bundle.putString("equipmentId", list.get(position).getDeviceId());//设备ID
        bundle.putString("payTypeString", list.get(position).getPayType());
        bundle.putString("theTime", list.get(position).getRealTime());
        bundle.putString("accountPay", list.get(position).getAccumulativeDosage());
        bundle.putString("note", list.get(position).getNote());
        bundle.putString("unitPrice", list.get(position).getUnitPrice());
        bundle.putString("deviceMoney", TextUtils.isEmpty(list.get(position).getAccountBalance()) ? "0" : list.get(position).getAccountBalance());
        return bundle;
    }
}
