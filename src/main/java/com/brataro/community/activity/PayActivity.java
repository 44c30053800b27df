/*
 * Runs an account top-up. onClick validates the amount, records the method in payType and asks the
 * server for an order. The reply either starts the Alipay SDK on a worker thread or sends a WeChat
 * PayReq. Both paths meet in startVerify, which waits three seconds and then posts the trade
 * number, payMoney and payType to App_Pay. Alipay's result arrives through mHandler and WeChat's
 * through a WxPayEvent delivered to onEvent. payMoney, payType and the two trade numbers are state
 * shared across these asynchronous steps, so each is set before the SDK call that later reads it.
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
import android.widget.EditText;
import android.widget.RadioGroup;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.brataro.community.R;
import com.brataro.community.alipay.PayResult;
import com.brataro.community.base.BaseActivity;
import com.brataro.community.base.BaseContent;
import com.brataro.community.base.S_RequestParams;
import com.brataro.community.bean.WxPayBean;
import com.brataro.community.event.RefreshEvent;
import com.brataro.community.event.WxPayEvent;
import com.brataro.community.utils.FastJsonUtils;
import com.brataro.community.utils.LogUtils;
import com.brataro.community.utils.MyTextWatcher;
import com.brataro.community.view.CustomProgress;
import com.brataro.community.view.EaseTitleBar;
import com.brataro.community.wxapi.WXPayEntryActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账户余额充值：输入金额，选微信 / 支付宝 / 银联，下单后调起对应的支付，
 * 支付成功后请服务端校验（App_Pay），校验通过发 RefreshEvent("pay") 并打开 PayResultActivity。
 * 支付方式编号与 PayResultActivity 一致："1" 支付宝，"2" 微信，"3" 银联。
 */
public class PayActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Found in onCreate after super.onCreate; they are null before that.
     */
    private EaseTitleBar titleBar;
    private EditText moneyEdit;
    private RadioGroup payWayGroup;
    private Button surePay;

    /**
     * onClick overwrites this before each order request, so verifyPay sends the method of the last
     * order started, not this default.
     */
    private String payType = "2";
    /**
     * The trimmed text as typed, not the parsed double: " 12.5 " is stored as "12.5". It goes to
     * the order request, to App_Pay and to PayResultActivity.
     */
    private String payMoney;

    //微信支付相关
    private IWXAPI api;

    /**
     * Each holds the trade number of the latest order of its kind; startVerify is given the one
     * that matches the SDK reporting success.
     */
    private String wxOutTradeNo, alipayOutTradeNo;// 用于用户订单确认

    /**
     * The what code for Alipay results posted from the pay thread; handleMessage ignores any other
     * code.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Created with the activity on the main thread, so handleMessage and the delayed verify
     * runnable run there even though payAlipy posts from a worker thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the Map returned by PayTask.payV2, hence the unchecked cast.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功，以服务端校验结果为准
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // alipayOutTradeNo was set by the order response before payAlipy started,
                        // so it names this order unless a newer Alipay order replaced it.
                        startVerify(alipayOutTradeNo);
                    } else {
                        // Any other status only shows a toast; no server call is made.
                        showToast("支付未完成");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar = findViewById(R.id.title_bar);
        moneyEdit = findViewById(R.id.pay_money_edit);
        payWayGroup = findViewById(R.id.pay_way_group);
        surePay = findViewById(R.id.pay_sure);

        titleBar.setTitle("充值");
        titleBar.leftBack(this);
        moneyEdit.addTextChangedListener(new MyTextWatcher(moneyEdit));
        surePay.setOnClickListener(this);
        // Registration here lets onEvent receive WxPayEvent; onDestroy unregisters to match.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.pay_sure) {
            return;
        }
        String text = moneyEdit.getText().toString().trim();
        double money = 0;
        try {
            // An empty field or "abc" throws and falls back to 0, which the check below rejects;
            // "-5" parses but is rejected too, while "0.5" goes on.
            money = Double.parseDouble(text);
        } catch (NumberFormatException e) {
            money = 0;
        }
        // 空、不是数字或不大于 0 都不下单
        if (money <= 0) {
            showToast(getResources().getString(R.string.input_money_hint));
            return;
        }
        // Saved only after validation, so a rejected click leaves the previous amount in place.
        payMoney = text;
        hideKeyboard();
        // With nothing checked, getCheckedRadioButtonId returns -1, and the default branch asks
        // for a choice without changing payType.
        switch (payWayGroup.getCheckedRadioButtonId()) {
            case R.id.pay_way_ali:
                payType = "1";
                getAlipyData();
                break;
            case R.id.pay_way_wx:
                payType = "2";
                getWxpayData();
                break;
            case R.id.pay_way_union:
                payType = "3";
                getUnionpayData();
                break;
            default:
                showToast("请选择支付方式");
                break;
        }
    }

    //获取微信订单
    private void getWxpayData() {
        // The dialog is shown before the request and hidden in both callbacks, whether the request
        // fails or returns.
        CustomProgress.show(this, "获取中...", true, null);
        OkHttpUtils.post()
                .url(BaseContent.PAY_WX)
                .tag(this)
                .params(S_RequestParams.getWxPay(payMoney, "0", "", "", ""))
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
                            // Only ecode "200" counts as success; a missing ecode is not "200" and
                            // falls through to the failure toast.
                            if (object.optString("ecode").equals("200")) {
                                WxPayBean wechatBean = FastJsonUtils
                                        .parseObject(object.optString("data"), WxPayBean.class);
                                if (wechatBean == null) {
                                    showToast("获取支付信息失败");
                                    return;
                                }
                                // The app id comes from the server reply, and the same id goes
                                // into the request below.
                                api = WXAPIFactory.createWXAPI(PayActivity.this, wechatBean.getAppid());
                                // 没有微信客户端就调不起支付
                                if (!api.isWXAppInstalled()) {
                                    showToast("未安装微信，支付未完成");
                                    return;
                                }
                                PayReq req = new PayReq();
                                req.appId = wechatBean.getAppid();
                                req.partnerId = wechatBean.getPartnerid();
                                req.prepayId = wechatBean.getPrepayid();
                                req.nonceStr = wechatBean.getNoncestr();
                                req.timeStamp = wechatBean.getTimestamp();
                                req.packageValue = "Sign=WXPay";
                                req.sign = wechatBean.getSign();
                                // Stored before sendReq, so the number is ready when the result
                                // reaches onEvent.
                                wxOutTradeNo = wechatBean.getOutTradeNo();
                                // 支付成功后 WXPayEntryActivity 发 WxPayEvent("pay")，由 onEvent 校验
                                WXPayEntryActivity.flag = "pay";
                                // A true return only means the request reached the WeChat app;
                                // payment is confirmed later through onEvent and App_Pay.
                                if (!api.sendReq(req)) {
                                    showToast("微信支付调起失败，支付未完成");
                                }
                            } else {
                                showToast("获取支付信息失败");
                            }
                        } catch (JSONException e) {
                            // A reply that is not JSON only prints the trace; the dialog is
                            // already hidden, so no toast appears.
                            e.printStackTrace();
                        }
                    }
                });
    }

    //获取支付宝订单
    private void getAlipyData() {
        CustomProgress.show(this, "获取中...", true, null);
        OkHttpUtils.post()
                .url(BaseContent.PAY_ALI)
                .tag(this)
                .params(S_RequestParams.getAliPay(payMoney, "0", "", "", ""))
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
                                // Unlike optString, getJSONObject throws when data is missing or
                                // not an object, which lands in the catch below.
                                JSONObject obj = object.getJSONObject("data");
                                // Stored before payAlipy, so the handler can verify this order
                                // once the SDK reports success.
                                alipayOutTradeNo = obj.optString("outTradeNo");
                                payAlipy(obj.optString("orderStr"));
                            } else {
                                showToast("获取支付信息失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //获取银联订单：本机没有银联支付控件，下单后无法完成支付
    private void getUnionpayData() {
        CustomProgress.show(this, "获取中...", true, null);
        OkHttpUtils.post()
                .url(BaseContent.PAY_Union)
                .tag(this)
                .params(S_RequestParams.getUnionpay(payMoney))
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
                        LogUtils.e("======银联支付=====", response);
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.optString("ecode").equals("200")) {
                                showToast("未安装银联支付控件，支付未完成");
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
     * 支付宝支付（必须异步调用）
     */
    public void payAlipy(final String orderInfo) {
        // payV2 returns only when the payment flow ends, so it runs on a new thread and hands its
        // result map to mHandler.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PayActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The message goes to the main-thread handler, where SDK_PAY_FLAG routes it into
                // the result check.
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 第三方支付成功后等 3 秒（给服务端收异步通知的时间）再校验
     */
    private void startVerify(final String outTradeNo) {
        // The dialog stays up through the delay and is hidden by verifyPay's callbacks.
        CustomProgress.show(this, "充值中...", false, null);
        // Posted on mHandler, so if the activity is destroyed within the 3000 ms,
        // removeCallbacksAndMessages in onDestroy drops the pending verify.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                verifyPay(outTradeNo);
            }
        }, 3000);
    }

    // 校验节点
    private void verifyPay(String outTradeNo) {
        OkHttpUtils.post()
                .url(BaseContent.App_Pay)
                .tag(this)
                .params(S_RequestParams.verifyPay(outTradeNo, payMoney, payType, "0", ""))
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
                            if (object.optString("ecode").equals("200")) {
                                // 余额页、设备详情页收到后重新加载余额
                                EventBus.getDefault().post(new RefreshEvent("pay"));
                                // PayResultActivity receives the same payType and amount strings
                                // that were sent for verification.
                                Intent intent = new Intent(PayActivity.this, PayResultActivity.class);
                                intent.putExtra("payType", payType);
                                intent.putExtra("textMoney", payMoney);
                                intent.putExtra("title", "充值成功");
                                startActivity(intent);
                                // Closes the top-up screen, so going back after success does not
                                // return to it.
                                finish();
                            } else {
                                // On failure the server's msg is shown as it is, and the screen
                                // stays open for another try.
                                showToast(object.optString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WxPayEvent event) {
        // Only a "pay" message, matching the flag set before sendReq, triggers verification; other
        // WxPayEvent messages are ignored.
        if (TextUtils.equals("pay", event.getMsg())) {
            // wxOutTradeNo is read at this moment, so it is the trade number of the latest WeChat
            // order.
            startVerify(wxOutTradeNo);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued Alipay results and any pending verify runnable, so none of them runs
        // against the destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
        // After this, onEvent receives no more WxPayEvent posts.
        EventBus.getDefault().unregister(this);
    }
}
