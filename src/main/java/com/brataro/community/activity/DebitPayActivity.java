/*
 * Shows one device's current bill and lets the signed-in owner pay it through Alipay or WeChat
 * Pay, then asks the backend to confirm the payment. onCreate reads the launching extras and
 * fetches the bill list for the device. It fills the screen from the first entry and keeps its
 * amount in payMoney for every later request. Tapping pay opens a dialog whose choice sets payType
 * and requests a signed order from the backend. Alipay results come back from a worker thread
 * through mHandler, and WeChat Pay results arrive as a WxPayEvent on the EventBus. Either path
 * waits three seconds on a Timer and then calls verifyPay with the stored out-trade number, which
 * opens PayResultActivity when the backend accepts it.
 */
package com.brataro.community.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.brataro.community.MyApplication;
import com.brataro.community.R;
import com.brataro.community.alipay.AuthResult;
import com.brataro.community.alipay.PayResult;
import com.brataro.community.base.BaseActivity;
import com.brataro.community.base.S_RequestParams;
import com.brataro.community.bean.DeviceAccountBean;
import com.brataro.community.bean.WxPayBean;
import com.brataro.community.event.WxPayEvent;
import com.brataro.community.interfaces.DialogFragmentDataCallback;
import com.brataro.community.utils.FastJsonUtils;
import com.brataro.community.utils.LogUtils;
import com.brataro.community.utils.dialog.MyDialogFragment;
import com.brataro.community.utils.recycle.VaryViewHelper;
import com.brataro.community.view.CustomProgress;
import com.brataro.community.view.EaseTitleBar;
import com.brataro.community.wxapi.WXPayEntryActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class DebitPayActivity extends BaseActivity {


    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.date_title)
    TextView dateTitle;
    @BindView(R.id.the_address)
    TextView theAddress;
    @BindView(R.id.owner_icon)
    ImageView ownerIcon;
    @BindView(R.id.user_company)
    TextView userCompany;
    @BindView(R.id.user_number)
    TextView userNumber;
    @BindView(R.id.order_acount)
    TextView orderAcount;
    @BindView(R.id.device_note)
    TextView deviceNote;
    @BindView(R.id.user_pre_money)
    TextView userPreMoney;
    @BindView(R.id.update_date)
    TextView updateDate;
    @BindView(R.id.account_money)
    TextView accountMoney;
    @BindView(R.id.helper_layout)
    ScrollView helperLayout;
    @BindView(R.id.sure_pay)
    Button surePay;
    @BindView(R.id.device_pre)
    TextView devicePre;
    @BindView(R.id.device_accredit)
    TextView deviceAccredit;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;

    /**
     * Switches the scroll view between loading, error, empty and data states while the bill
     * request runs.
     */
    private VaryViewHelper helper;
    /**
     * Filled from the launching extras by getMyIntent; each stays null when no extras were passed,
     * and deviceId is read from the "equipmentId" key.
     */
    private String address, deviceMoney, industryId, payTypeString, deviceId, note, company, companyId;
    private String accountPay, theTime, accounTitle;
    private String typeName;
    private String sysUserId;
    private MyDialogFragment dialogFragment;
    /**
     * Holds "0" until the payment dialog reports a choice, then "1" or "2"; the same value is sent
     * to verifyPay and passed on to PayResultActivity.
     */
    private String payType = "0";
    /**
     * Set only when the bill request succeeds with at least one entry; the order requests and
     * verifyPay all send it as the amount.
     */
    private String payMoney;
    private String payString;

    //微信支付相关
    private IWXAPI api;

    /**
     * Each is written when its order request succeeds and read three seconds after the provider
     * reports success, when verifyPay is called with it.
     */
    private String wxOutTradeNo, alipayOutTradeNo;// 用于用户订单确认


    /**
     * The two what codes let mHandler tell a payment result from an authorisation result; payAlipy
     * only ever sends SDK_PAY_FLAG.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * Created on the main thread together with the activity, so handleMessage runs there and can
     * show dialogs and start activities for results produced on the payment thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the map returned by PayTask.payV2 in payAlipy.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。此处不做判断
                        CustomProgress.show(DebitPayActivity.this, "充值中...", false, null);

                        //开个定时任务
                        final Timer timer = new Timer();
                        // The task runs once on the Timer's own thread and cancels the timer
                        // afterwards so that thread ends.
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                verifyPay(alipayOutTradeNo);
                                timer.cancel();
                            }
                        }, 3000);//3秒后执行TimeTask的run方法


                        // The result screen starts at once, without waiting for the delayed
                        // verifyPay, which starts it again if the backend confirms.
                        Intent intent = new Intent(DebitPayActivity.this, PayResultActivity.class);
                        intent.putExtra("payType", payType);
                        intent.putExtra("textMoney", "fuck");
                        intent.putExtra("title", "支付成功");
                        startActivity(intent);
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        showToast("支付失败");
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        ;
                    }
                    break;
                }
                default:
                    break;
            }
        }

        ;
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_debit_pay;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Binding must come first because every later step touches bound views, and getMyIntent
        // must run before getData since the bill request is keyed on deviceId.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registration lets onEvent receive the WeChat Pay completion; onDestroy removes it.
        EventBus.getDefault().register(this);
        titleBar.setTitle("账单详情");
        titleBar.leftBack(this);

        helper = new VaryViewHelper(helperLayout);
        helper.setContext(this);
        getMyIntent();
        getData();

        //弹出支付方式
        dialogFragment = new MyDialogFragment();
        // The dialog's option string selects the provider: "1" requests an Alipay order, "2" a
        // WeChat Pay order, and any other value only overwrites payType.
        dialogFragment.setCallback(new DialogFragmentDataCallback() {
            @Override
            public void onClickOptions(String position) {
                payType = position;
                switch (position) {
                    case "1":
                        payString = "支付宝支付";
                        getAlipyData();
                        break;
                    case "2":
                        payString = "微信支付";
                        //调微信支付获取订单号
                        getWxpayData();
                        break;
                }
            }
        });


    }

    private void getMyIntent() {
        // Reads the extras the launching screen supplied; with no extras every field keeps its
        // previous value, null on first launch.
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            address = bundle.getString("address");
            deviceMoney = bundle.getString("deviceMoney");
            industryId = bundle.getString("industryId");
            accountPay = bundle.getString("accountPay");
            payTypeString = bundle.getString("payTypeString");
            deviceId = bundle.getString("equipmentId");
            theTime = bundle.getString("theTime");
            note = bundle.getString("note");
            company = bundle.getString("company");
            companyId = bundle.getString("companyId");
            sysUserId = bundle.getString("sysUserId");
        }
    }

    private void initData() {
        // The pay bar and owner icon appear only when the bill's sysUserId equals the signed-in
        // user id kept in shared preferences; TextUtils.equals also counts two nulls as equal.
        if (TextUtils.equals(sysUserId, MyApplication.getInstance().getBaseSharePreference().readUserId())) {
            bottomLayout.setVisibility(View.VISIBLE);
            ownerIcon.setVisibility(View.VISIBLE);
        } else {
            bottomLayout.setVisibility(View.GONE);
            ownerIcon.setVisibility(View.GONE);
        }
        userCompany.setText(company);
        theAddress.setText(address);
        // An empty or missing note shows a prompt to fill one in instead.
        deviceNote.setText(TextUtils.isEmpty(note) ? "去填写" : note);
        userNumber.setText(deviceId);
    }

    private void getData() {
        // Posts the device id to the bill endpoint and shows only the first bill returned; any
        // later entries are ignored.
        helper.showLoadingView();
        OkHttpUtils.post().
                url("https://backend.example/newEconomies/deviceRecharge/getAllRechargeBill.do")
                .tag(this)
                .params(S_RequestParams.getAccreditList(deviceId))
                .build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The error view retries by calling getData again, which puts the loading
                        // view back first.
                        helper.showErrorView(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getData();
                            }
                        });
                        showToast("网络请求超时");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("=======", response);
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.optString("ecode").equals("200")) {
                                helper.showDataView();
                                List<DeviceAccountBean> data =
                                        FastJsonUtils.getObjectsList(object.optString("data"), DeviceAccountBean.class);

                                // Example: a first bill with feePayableMoney "35.50" shows "¥
                                // 35.50" and stores it as payMoney; an empty fee falls back to
                                // "0.01".
                                if (data != null && !data.isEmpty() && data.get(0) != null) {
                                    updateDate.setText(data.get(0).getCreateTime());
                                    orderAcount.setText(data.get(0).getBillId());
                                    dateTitle.setText("-- " + data.get(0).getSettelPeriod() + " --");
                                    if (!TextUtils.isEmpty(data.get(0).getFeePayableMoney())) {
                                        payMoney = data.get(0).getFeePayableMoney();
                                    } else {
                                        payMoney = "0.01";
                                    }
                                    accountMoney.setText("¥ " + payMoney);
                                }
                                // Runs for any 200 reply, even an empty list, so the header fields
                                // still fill in; a non-200 reply or an unparsable body shows the
                                // empty view and skips it.
                                initData();
                            } else {
                                helper.showEmptyView(null);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            helper.showEmptyView(null);
                        }
                    }
                });
    }

    //获取微信订单
    private void getWxpayData() {
        // Requests a WeChat Pay prepay order for payMoney; the progress dialog is hidden in both
        // callbacks before anything else happens.
        CustomProgress.show(this, "获取中...", true, null);
        OkHttpUtils.post()
                .url("https://backend.example/newEconomies/WechatPayApp/wechatPayRechargeMoney.do")
                .tag(this)
                .params(S_RequestParams.getWxPay(payMoney, "1", deviceId, "0", companyId))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (CustomProgress.dialogIshowing()) CustomProgress.hideProgress();
                        showToast("网络请求超时");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (CustomProgress.dialogIshowing()) CustomProgress.hideProgress();
                        LogUtils.e("==========", response);

                        try {
                            JSONObject object = new JSONObject(response);
                            // A non-200 reply is dropped without any message to the user.
                            if (object.optString("ecode").equals("200")) {
                                WxPayBean wechatBean = FastJsonUtils
                                        .parseObject(object.optString("data"), WxPayBean.class);
                                // The IWXAPI is created with the app id returned by the server,
                                // then sent a PayReq copied field by field from WxPayBean with the
                                // fixed package value the SDK expects.
                                api = WXAPIFactory.createWXAPI(DebitPayActivity.this, wechatBean.getAppid());
                                PayReq req = new PayReq();
                                req.appId = wechatBean.getAppid();
                                req.partnerId = wechatBean.getPartnerid();
                                req.prepayId = wechatBean.getPrepayid();
                                req.nonceStr = wechatBean.getNoncestr();
                                req.timeStamp = wechatBean.getTimestamp();
                                req.packageValue = "Sign=WXPay";
                                req.sign = wechatBean.getSign();
                                api.sendReq(req);

                                // Kept for onEvent, which verifies this trade number once WeChat
                                // Pay reports back.
                                wxOutTradeNo = wechatBean.getOutTradeNo();
                                // Static field on WXPayEntryActivity; onEvent acts only on a
                                // WxPayEvent whose message is "device".
                                WXPayEntryActivity.flag = "device";
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //获取支付宝订单
    private void getAlipyData() {
        // Requests a signed Alipay order string and its out-trade number for payMoney.
        CustomProgress.show(this, "获取中...", true, null);
        OkHttpUtils.post()
                .url("https://backend.example/newEconomies/ALiPay/aLiPayRechargeMoney.do")
                .tag(this)
                .params(S_RequestParams.getAliPay(payMoney, "1", deviceId, "0", companyId))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (CustomProgress.dialogIshowing()) CustomProgress.hideProgress();
                        showToast("网络请求超时");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (CustomProgress.dialogIshowing()) CustomProgress.hideProgress();
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.optString("ecode").equals("200")) {
                                // getJSONObject throws when data is missing or not an object,
                                // which lands in the catch and only logs the stack trace.
                                JSONObject obj = object.getJSONObject("data");
                                // The trade number stored right after this call is what the
                                // SDK_PAY_FLAG branch of mHandler later passes to verifyPay.
                                payAlipy(obj.optString("orderStr"));
                                alipayOutTradeNo = obj.optString("outTradeNo");
                            } else {
                                showToast("获取支付信息失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 支付宝支付业务示例
     */
    public void payAlipy(final String orderInfo) {
        // PayTask.payV2 is called on a new thread, and its result map is handed to mHandler as an
        // SDK_PAY_FLAG message so the outcome is handled on the main thread.
        LogUtils.e("=============", orderInfo);

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(DebitPayActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    // 校验节点
    private void verifyPay(String outTradeNo) {
        // Asks the backend to credit the account for the given trade number, amount and payType;
        // it is called from a Timer thread three seconds after a provider reports success and
        // hides the progress dialog in either callback.
        OkHttpUtils.post()
                .url("https://backend.example/newEconomies/fundAccount/rechargeMoney.do")
                .tag(this)
                .params(S_RequestParams.verifyPay(outTradeNo, payMoney, payType, "1", companyId))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (CustomProgress.dialogIshowing()) CustomProgress.hideProgress();
                        showToast("网络请求超时");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (CustomProgress.dialogIshowing()) CustomProgress.hideProgress();
                        LogUtils.e("======Verify_Pay=====", response);
                        try {
                            JSONObject object = new JSONObject(response);
                            // Only a 200 reply opens the result screen; any other reply shows the
                            // server's msg text.
                            if (object.optString("ecode").equals("200")) {
                                Intent intent = new Intent(DebitPayActivity.this, PayResultActivity.class);
                                intent.putExtra("payType", payType);
                                intent.putExtra("textMoney", "fuck");
                                intent.putExtra("title", "支付成功");
                                startActivity(intent);
                            } else {
                                showToast(object.optString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    @OnClick({R.id.device_pre, R.id.device_accredit, R.id.sure_pay})
    public void onViewClicked(View view) {
        // Handles the three buttons bound through ButterKnife; the no-argument overload below
        // opens the payment dialog.
        switch (view.getId()) {
            case R.id.device_pre:
                // Opens device settings with request code 159, passing the device fields plus
                // fixed payType, creation time and amount values.
                Intent intent = new Intent(this, DeviceSettingActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("deviceId", deviceId);
                bundle.putString("address", address);
                bundle.putString("company", company);
                bundle.putString("companyId", companyId);
                bundle.putString("industryId", industryId);
                bundle.putString("payType", "后付费");
                bundle.putString("createTime", "2018-11-12 18:02:23");
                bundle.putString("money", "100");
                intent.putExtras(bundle);
                startActivityForResult(intent, 159);
                break;
            case R.id.device_accredit:
                Intent accredit = new Intent(this, DeviceAccreditActivity.class);
                accredit.putExtra("deviceId", deviceId);
                // The note joins the meter type and the user's note, e.g. industryId "1" with note
                // "A" gives "电表/A"; with no note it is just "电表".
                accredit.putExtra("note", getType(industryId) + (TextUtils.isEmpty(note) ? "" : "/" + note));
                startActivity(accredit);
                break;
            case R.id.sure_pay:
                // Delegates to the no-argument overload, which shows the payment-method dialog.
                onViewClicked();
                break;
        }
    }

    // 微信支付成功（WXPayEntryActivity 发 "device"）后同支付宝一样 3 秒后校验
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WxPayEvent event) {
        // Runs on the main thread; a WxPayEvent with any other message is ignored.
        if (TextUtils.equals("device", event.getMsg())) {
            // Mirrors the Alipay path: a progress dialog that can't be cancelled, then a one-shot
            // Timer whose task calls verifyPay with wxOutTradeNo after 3000 ms and cancels the
            // timer.
            CustomProgress.show(this, "充值中...", false, null);
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    verifyPay(wxOutTradeNo);
                    timer.cancel();
                }
            }, 3000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without unregistering, EventBus would keep a reference to this activity and go on
        // delivering events to it after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Maps industry ids "1" to "8" to meter or service names through the typeName field; an id
     * outside that range returns whatever an earlier call left there, null the first time, and a
     * null id throws NullPointerException from the string switch.
     */
    private String getType(String industyId) {
        switch (industyId) {
            case "1":
                typeName = "电表";
                break;
            case "2":
                typeName = "水表";
                break;
            case "3":
                typeName = "燃气表";
                break;
            case "4":
                typeName = "热力表";
                break;
            case "5":
                typeName = "消防";
                break;
            case "6":
                typeName = "安监";
                break;
            case "7":
                typeName = "环保";
                break;
            case "8":
                typeName = "市政";
                break;
        }
        return typeName;
    }

    @OnClick()
    public void onViewClicked() {
        // Hands the dialog an empty first argument, the bill amount and accounTitle, then shows it
        // under the tag "DebitPayActivity".
        dialogFragment.setData("", payMoney, accounTitle);
        dialogFragment.show(getSupportFragmentManager(), "DebitPayActivity");
    }
}
