/*
 * Shows the latest payment for one device: onCreate reads the address, deviceId and company
 * extras, then getData posts a bill request for that device through OkHttpUtils. VaryViewHelper
 * switches helperLayout between loading, data and error views. Every failure path shows the error
 * view, and tapping it calls getData again. On success the three extras are shown whether or not
 * any bill exists.
 */
package com.brataro.community.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brataro.community.R;
import com.brataro.community.base.BaseActivity;
import com.brataro.community.base.S_RequestParams;
import com.brataro.community.bean.PayRecodeBean;
import com.brataro.community.utils.FastJsonUtils;
import com.brataro.community.utils.recycle.VaryViewHelper;
import com.brataro.community.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class DebitNoPayActivity extends BaseActivity {


    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.recent_date)
    TextView recentDate;
    @BindView(R.id.recent_money)
    TextView recentMoney;
    @BindView(R.id.user_company)
    TextView userCompany;
    @BindView(R.id.device_ids)
    TextView deviceIds;
    @BindView(R.id.user_address)
    TextView userAddress;

    /**
     * Swaps helperLayout among its loading, data and error states; created in onCreate before
     * getData uses it.
     */
    private VaryViewHelper helper;
    @BindView(R.id.helper_layout)
    LinearLayout helperLayout;
    private String address;
    private String deviceId;
    private String company;

    @Override
    public int getLayoutId() {
        return R.layout.activity_no_debit;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        titleBar.setTitle("账单详情");
        titleBar.leftBack(this);

        // The helper must exist before getData runs, because getData calls showLoadingView first.
        helper = new VaryViewHelper(helperLayout);
        helper.setContext(this);

        Intent i = getIntent();
        address = i.getStringExtra("address");
        deviceId = i.getStringExtra("deviceId");
        company = i.getStringExtra("company");

        getData();
    }

    private void getData() {
        helper.showLoadingView();
        // Sends deviceId and the string 1 as built by S_RequestParams; the request is tagged with
        // this activity.
        OkHttpUtils.post().url("https://api.example/newEconomies/deviceRecharge/getAllRechargeBill.do")
                .tag(this)
                .params(S_RequestParams.getDeviceRecodeData(deviceId, String.valueOf(1)))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        helper.showErrorView(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getData();
                            }
                        });
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            // ecode is compared as the string "200". Any other code shows the
                            // server's msg and the error view.
                            if (TextUtils.equals(obj.getString("ecode"), "200")) {
                                List<PayRecodeBean> objList = FastJsonUtils.getObjectsList(obj.getString("data"), PayRecodeBean.class);
                                // A null or empty list still counts as success: it shows fallback
                                // text and 0.00 instead of the error view.
                                if (objList != null && objList.size() > 0) {
                                    helper.showDataView();
                                    // Treats the first element as the most recent bill and keeps
                                    // only the first ten characters of its recharge time.
                                    recentDate.setText("最近缴费：" + objList.get(0).getRechargeTime().substring(0, 10));
                                    recentMoney.setText("缴费金额：" + objList.get(0).getMoney() + "元");
                                } else {
                                    helper.showDataView();
                                    recentDate.setText("最近缴费：暂无最近缴费");
                                    recentMoney.setText("缴费金额：0.00元");
                                }
                                userCompany.setText(company);
                                deviceIds.setText(deviceId);
                                userAddress.setText(address);
                            } else {
                                showToast(obj.getString("msg"));
                                showRetryView();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showRetryView();
                        }
                    }
                });
    }

    /**
     * Shows the error view whose tap reruns getData, the same as onError; used for a non-200 code
     * or a parse failure.
     */
    private void showRetryView() {
        helper.showErrorView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });
    }
}
