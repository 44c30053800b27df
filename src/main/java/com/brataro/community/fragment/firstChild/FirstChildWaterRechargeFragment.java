/*
 * Lets the user top up a water or electricity meter, picked by the boolean "type" argument, and
 * shows the meter's money figure and its monthly auto-prestore setting. The chosen amount is held
 * in payMoney. The pay button opens a MyDialogFragment whose option callback routes to
 * account-balance settlement, Alipay or WeChat Pay. Balance settlement needs identity verification
 * and a payment password: checkPassword posts the password, and when the server accepts it
 * goPayRightNow posts the recharge. Alipay runs on a worker thread and reports back through
 * mHandler. WeChat results arrive later as a WxPayEvent on the EventBus registered in initData.
 */
package com.brataro.community.fragment.firstChild;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.brataro.community.MyApplication;
import com.brataro.community.R;
import com.brataro.community.activity.AddPersonalIdActivity;
import com.brataro.community.activity.LoginActivity;
import com.brataro.community.activity.PayPasswordActivity;
import com.brataro.community.alipay.AuthResult;
import com.brataro.community.alipay.PayResult;
import com.brataro.community.base.BaseFragment;
import com.brataro.community.base.S_RequestParams;
import com.brataro.community.bean.AccountMoneyBean;
import com.brataro.community.bean.WxPayBean;
import com.brataro.community.event.WxPayEvent;
import com.brataro.community.interfaces.DialogFragmentDataCallback;
import com.brataro.community.utils.FastJsonUtils;
import com.brataro.community.utils.LogUtils;
import com.brataro.community.utils.dialog.DialogUtil;
import com.brataro.community.utils.dialog.MyDialogFragment;
import com.brataro.community.view.CustomProgress;
import com.brataro.community.wxapi.WXPayEntryActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 水表界面充值
 */
public class FirstChildWaterRechargeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * ButterKnife view fields for the layout from setLayoutId; initData uses them at once, so they
     * must be bound before initData runs.
     */
    @BindView(R.id.title_view_title)
    TextView titleViewTitle;
    @BindView(R.id.left_back_img)
    ImageView leftBackImg;  //返回上一个界面
    @BindView(R.id.right_down_img)
    ImageView rightDownImg;
    @BindView(R.id.right_text)
    TextView rightText;   //右侧按钮
    @BindView(R.id.the_address)
    TextView theAddress;
    /**
     * Shows deviceMoney, and is rewritten with the raised figure after each successful recharge.
     */
    @BindView(R.id.debt_text)
    TextView debtText;  //欠费金额
    @BindView(R.id.look_rule)
    TextView lookRule; //规则
    @BindView(R.id.charge_number1)
    TextView chargeNumber1;
    @BindView(R.id.charge_number2)
    TextView chargeNumber2;
    @BindView(R.id.charge_number3)
    TextView chargeNumber3;
    @BindView(R.id.charge_number4)
    TextView chargeNumber4;
    @BindView(R.id.charge_number5)
    TextView chargeNumber5;
    @BindView(R.id.charge_number6)
    TextView chargeNumber6;  //自定义金额
    @BindView(R.id.pay_rightNow)
    Button payRightNow;//立即支付
    /**
     * Holds the cut-off warning, which initData picks by meter type.
     */
    @BindView(R.id.the_tishi)
    TextView tishi;

    /**
     * Meter money string from the arguments. After a successful recharge or WeChat event it is
     * parsed as a double and increased by payMoney; for example "12.5" plus "20" becomes "32.5".
     */
    private String deviceMoney;
    /**
     * Missing from the arguments means false, so the screen falls back to the water-meter view.
     */
    private boolean type; //true是电表   false 是水表
    /**
     * The default "10" matches chargeNumber1, which initData selects. A custom amount is stored
     * exactly as the user typed it.
     */
    private String payMoney = "10"; //支付输入金额
    /**
     * Filled by the pay dialog just before checkPassword sends it.
     */
    private String payPassword;
    /**
     * "1" shows the prompt to set a monthly auto prestore; any other value shows the saved date
     * and amount. onResume reloads it from preferences, and onActivityResult saves "2".
     */
    private String isSet = "1";  //是否设置每月自动预存
    @BindView(R.id.explain_layout)
    LinearLayout explainLayout;
    @BindView(R.id.deduct_date)
    TextView deductDate;
    @BindView(R.id.deduct_money)
    TextView deductMoney;
    @BindView(R.id.remind_layout)
    LinearLayout remindLayout;
    @BindView(R.id.pay_setting)
    Button paySetting;
    @BindView(R.id.user_number)
    TextView userNumber;
    @BindView(R.id.user_date)
    TextView userDate;
    @BindView(R.id.user_layout)
    LinearLayout userLayout;
    @BindView(R.id.user_pre_money)
    TextView userPreMoney;
    @BindView(R.id.user_level)
    TextView userLevel;
    //微信支付
    private IWXAPI api;
    /**
     * The dialog option string, "0" to "3". goPayRightNow also sends it to the server as the
     * payment type.
     */
    private String payType;
    private String payString;
    /**
     * Created once in initData and shown again on each pay button press, so its callback sees the
     * current payMoney.
     */
    private MyDialogFragment dialogFragment;
    /**
     * Meter id from the arguments, sent with every payment and recharge request.
     */
    private String equipmentId;
    /**
     * Account balance from getData. It stays null until that response arrives, and balance
     * settlement refetches it while it is empty.
     */
    private String amountMoney;  //账户余额

    /**
     * Message codes that mHandler switches on; payAlipy posts only SDK_PAY_FLAG.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * Sets no arguments; the caller must supply deviceMoney, type and equipmentId before the
     * fragment is shown.
     */
    public static FirstChildWaterRechargeFragment newInstance() {
        FirstChildWaterRechargeFragment fragment = new FirstChildWaterRechargeFragment();
        return fragment;
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_first_child_water_cost;
    }

    /**
     * Keys that are absent leave the defaults: deviceMoney and equipmentId stay null and type
     * stays false.
     */
    @Override
    protected void getArgumentData() {
        super.getArgumentData();
        if (getArguments() != null) {
            this.deviceMoney = getArguments().getString("deviceMoney");
            this.type = getArguments().getBoolean("type");
            this.equipmentId = getArguments().getString("equipmentId");
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // EventBus rejects a second registration of the same subscriber, so this must stay
        // balanced with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        lookRule.setOnClickListener(this);
        rightText.setOnClickListener(this);
        leftBackImg.setOnClickListener(this);
        chargeNumber1.setOnClickListener(this);
        chargeNumber2.setOnClickListener(this);
        chargeNumber3.setOnClickListener(this);
        chargeNumber4.setOnClickListener(this);
        chargeNumber5.setOnClickListener(this);
        chargeNumber6.setOnClickListener(this);

        payRightNow.setOnClickListener(this);
        paySetting.setOnClickListener(this);//设置  修改  预存

        // Electricity adds the user info block; water hides it. Each type gets its own title and
        // warning.
        if (type) {
            titleViewTitle.setText("电表");
            userLayout.setVisibility(View.VISIBLE);
            tishi.setText("(当电费余额为0元及以下时,将会自动停电)");
        } else {

            titleViewTitle.setText("水表");
            userLayout.setVisibility(View.GONE);
            tishi.setText("(当水费欠款达到100元时,将会自动停水)");

        }
        // Keeps the highlighted option in step with the default payMoney of "10".
        setSelect(chargeNumber1);
        this.debtText.setText(this.deviceMoney);
        // Loads the balance early so that balance settlement usually has amountMoney ready by the
        // time the user pays.
        getData();
        dialogFragment = new MyDialogFragment();
        dialogFragment.setCallback(new DialogFragmentDataCallback() {
            @Override
            public void onClickOptions(String position) {
                // Stored before the switch so that a later goPayRightNow sends the option that was
                // picked.
                payType = position;
                switch (position) {
                    case "0":
                        payString = "内部结算";
                        // With no balance yet, it fetches again and shows a toast, then stops; the
                        // user has to pick the option again after the response.
                        if (TextUtils.isEmpty(amountMoney)) {
                            getData();
                            showToast(getResources().getString(R.string.getting));
                            break;
                        }
                        // Compares as doubles. For example, balance "8.00" against payMoney "10"
                        // gives 8 < 10, so the user sees the insufficient-balance toast and
                        // nothing is charged.
                        double a = Double.parseDouble(amountMoney);
                        double b = Double.parseDouble(payMoney);
                        if (a < b) {
                            showToast("余额不足,请充值");
                        } else {
                            //需要先设置支付密码
                            if (MyApplication.getInstance().getBaseSharePreference().readAuthentication().equals("0")) {
                                // A set-password flag other than "1" sends the user to
                                // PayPasswordActivity instead of asking for a password.
                                if (!MyApplication.getInstance().getBaseSharePreference().readSetPayPassword().equals("1")) {
                                    DialogUtil.showCustomDialog(getActivity(), "请前往个人中心设置支付密码", "确定", null, new DialogUtil.MyCustomDialogListener() {
                                        @Override
                                        public void ok() {
                                            startActivity(PayPasswordActivity.class);
                                        }

                                        @Override
                                        public void no() {

                                        }
                                    });
                                } else {
                                    // The entered password goes to checkPassword, and from there
                                    // to goPayRightNow if the server accepts it.
                                    DialogUtil.showPayDialog(getActivity(), payMoney, new DialogUtil.PayDialogListener() {
                                        @Override
                                        public void ok(String password) {
                                            // checkPassword goes on to goPayRightNow when the server accepts it.
                                            payPassword = password;
                                            checkPassword();
                                        }
                                    });
                                }
                            } else {
                                //未实名认证
                                DialogUtil.showCustomDialog(getActivity(), "请前往设置填写真实姓名以及身份证信息", "确定", null, new DialogUtil.MyCustomDialogListener() {
                                    @Override
                                    public void ok() {
                                        startActivity(AddPersonalIdActivity.class);
                                    }

                                    @Override
                                    public void no() {

                                    }
                                });

                            }

                        }
                        break;
                    // Fetches a signed order from the server first; the Alipay SDK is started only
                    // after that response.
                    case "1":
                        payString = "支付宝支付";
                        getAlipyData();
                        break;
                    case "2":
                        payString = "微信支付";
                        getWxpayData();
                        break;

                    case "3":

                        break;
                }
            }
        });

    }

    /*
     * 微信支付
     * */
    private void getWxpayData() {
        // Blocks the screen while the order is fetched; both callbacks hide the progress again.
        CustomProgress.show(getActivity(), "获取中...", true, null);
        PostFormBuilder builder1 = OkHttpUtils.post().url("https://www.community.example/newEconomies/WechatPayApp/wechatPayRechargeMoney.do").tag(this);
        builder1.params(S_RequestParams.getWxPay(payMoney, "1", equipmentId, "0", "")).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        showToast("网络请求超时");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        LogUtils.e("==========", response);
                        try {
                            JSONObject object = new JSONObject(response);
                            // Any ecode other than "200" ends here silently, with no toast.
                            if (object.optString("ecode").equals("200")) {
                                WxPayBean wechatBean = FastJsonUtils.parseObject(object.optString("data"), WxPayBean.class);
                                // The app id comes from the server response, so the WeChat API
                                // object is built anew for each order.
                                api = WXAPIFactory.createWXAPI(getActivity(), wechatBean.getAppid());
                                // Every PayReq field except packageValue is copied from the
                                // server's signed order, so the signature matches what the server
                                // computed.
                                PayReq req = new PayReq();
                                req.appId = wechatBean.getAppid();
                                req.partnerId = wechatBean.getPartnerid();
                                req.prepayId = wechatBean.getPrepayid();
                                req.nonceStr = wechatBean.getNoncestr();
                                req.timeStamp = wechatBean.getTimestamp();
                                req.packageValue = "Sign=WXPay";
                                req.sign = wechatBean.getSign();
                                api.sendReq(req);

                                // onEvent only acts on a WxPayEvent whose message equals this same
                                // value.
                                WXPayEntryActivity.flag = "device";//判断支付成功时跳转的页面
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * The preset buttons set a fixed payMoney and move the highlight; the other buttons open
     * dialogs or navigate.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.charge_number1:
                setSelect(view);
                payMoney = "10";
                break;
            case R.id.charge_number2:
                setSelect(view);
                payMoney = "20";

                break;
            case R.id.charge_number3:
                setSelect(view);
                payMoney = "50";

                break;
            case R.id.charge_number4:
                setSelect(view);
                payMoney = "100";
                break;
            case R.id.charge_number5:
                setSelect(view);
                payMoney = "500";
                break;
            case R.id.charge_number6:
                // payMoney and the highlight change only when the edit dialog is confirmed, so
                // cancelling keeps the previous amount.
                DialogUtil.showSingleEditDialog(getActivity(), "请填写金额(元)", "确定", "3", new DialogUtil.SingleEditDialogListener() {
                    @Override
                    public void ok(String str) {
                        chargeNumber6.setText(str + "元");
                        payMoney = str;
                        setSelect(view);
                    }
                });

                break;
            case R.id.look_rule:
                DialogUtil.showPriceDetailDialog(getActivity(), null, null, null, null, null, null);
                break;
            case R.id.pay_rightNow:
                // Passes the current payMoney and a label by meter type, which the dialog shows
                // before the user picks a payment option.
                dialogFragment.setData("", payMoney, type ? "电费" : "水费");
                dialogFragment.show(getFragmentManager(), "FirstChildWaterRechargeFragment");
                break;
            case R.id.left_back_img:
                // The flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE, so this entry is popped
                // too. It only works if the fragment was added under a back-stack name equal to
                // its class name.
                getFragmentManager().popBackStack(FirstChildWaterRechargeFragment.this.getClass().getName(), 1);
                break;
            case R.id.pay_setting:
                // Passes the current deduction texts so the settings screen can show them, and
                // sets this fragment as its target to receive the result in onActivityResult.
                FirstChildWaterTypeFragment typeFragment = FirstChildWaterTypeFragment.newInstance();
                Bundle args = new Bundle();
                args.putBoolean("type", type);
                args.putString("money", deductMoney.getText().toString());
                args.putString("time", deductDate.getText().toString());
                typeFragment.setArguments(args);
                typeFragment.setTargetFragment(FirstChildWaterRechargeFragment.this, 0);

                // Added to the back stack so that going back returns here. The onResume that
                // follows rereads isSet and refreshes the prestore views.
                getFragmentManager().beginTransaction().replace(R.id.children_frameLayout, typeFragment).addToBackStack(null).commitAllowingStateLoss();
                break;
        }
    }


    /*
     * 设置选择效果
     * */
    private void setSelect(View view) {
        this.chargeNumber1.setSelected(false);
        this.chargeNumber2.setSelected(false);
        this.chargeNumber3.setSelected(false);
        this.chargeNumber4.setSelected(false);
        this.chargeNumber5.setSelected(false);
        this.chargeNumber6.setSelected(false);
        view.setSelected(true);
    }

    /*
     * 充值
     * */
    private void goPayRightNow() {
        // checkPassword may already be showing a progress dialog; this check avoids stacking a
        // second one.
        if (!CustomProgress.dialogIshowing()) {
            CustomProgress.show(getActivity(), "充值中...", true, null);
        }
        PostFormBuilder builder1 = OkHttpUtils.post().url("https://www.community.example/newEconomies/deviceRecharge/recharge.do").tag(this);
        // Sends payMoney, the saved ID number, the meter id and payType. Balance settlement uses
        // type "0", while the Alipay success path reaches here with "1".
        builder1.params(S_RequestParams.RechargeExpense(null,
                payMoney, MyApplication.getInstance().getBaseSharePreference().readIdNumber(), equipmentId, payType, "")).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        showToast("网络请求超时");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("=============", response);
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        try {
                            JSONObject object = new JSONObject(response);
                            // On success the local figure is raised without reloading. For
                            // example, deviceMoney "5.0" plus payMoney "50" gives 55.0, which
                            // String.valueOf shows as "55.0".
                            if (object.optString("ecode").equals("200")) {
                                DialogUtil.showCustomDialog(getActivity(), "充值成功!", "确定", null, null);
                                double a = Double.parseDouble(deviceMoney);
                                double b = Double.parseDouble(payMoney);
                                double c = a + b;
                                deviceMoney = String.valueOf(c);
                                debtText.setText(String.valueOf(c));
                            } else {
                                // The server's own msg is shown for every non-200 reply.
                                showToast(object.optString("msg"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /*
    * 支付宝支付
    * */
    private void getAlipyData() {
        CustomProgress.show(getActivity(), "获取中...", true, null);
        // Same pattern as the WeChat request, with the amount, meter id and fixed flags; the
        // signed order string comes back in data.orderStr.
        PostFormBuilder builder1 = OkHttpUtils.post().url("https://www.community.example/newEconomies/ALiPay/aLiPayRechargeMoney.do").tag(this);
        builder1.params(S_RequestParams.getAliPay(payMoney, "1", equipmentId, "0", "")).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        showToast("网络请求超时");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.optString("ecode").equals("200")) {
                                // getJSONObject throws if data is missing or not an object; the
                                // catch below only logs it.
                                JSONObject obj = object.getJSONObject("data");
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

    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on its own thread. The result
     * map is handed to mHandler to be handled on the thread that owns its Looper.
     */
    public void payAlipy(final String orderInfo) {
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        final Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    //检测支付密码
    private void checkPassword() {
        // On success this progress dialog is left open, and goPayRightNow reuses it rather than
        // showing another.
        CustomProgress.show(getActivity(), "加载中...", true, null);

        PostFormBuilder builder1 = OkHttpUtils.post().url("https://www.community.example/newEconomies/ZWH/checkPayPassword.do").tag(this);
        builder1.params(S_RequestParams.setPayPasswrod(payPassword)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure only hides the progress; no toast is shown and no recharge is
                // attempted.
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject object = new JSONObject(response);

                    if (object.optString("ecode").equals("200")) {
                        // A password check passing is the only way balance settlement reaches the
                        // recharge request.
                        goPayRightNow();
                    } else {
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        showToast(object.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (CustomProgress.dialogIshowing()) {
                        CustomProgress.hideProgress();
                    }
                }
            }
        });
    }

    /*
     * 获取账户余额
     * */

    private void getData() {
        // Fetches the account balance for the user into amountMoney. A failed request leaves
        // amountMoney unchanged.
        PostFormBuilder builder = OkHttpUtils.post().url("https://www.community.example/newEconomies/fundAccount/getSubAccountBySysUserId.do").tag(this);
        builder.params(S_RequestParams.SingleUserId()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                // A reply containing "html" is treated as an expired session. The task is cleared,
                // the login screen opens, and this activity finishes.
                if (response.contains("html")) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    startActivity(intent);
                    getActivity().finish();
                    showToast("登录超时,请重新登录");
                } else {
                    try {
                        JSONObject object = new JSONObject(response);
                        if (object.optString("ecode").equals("200")) {
                            AccountMoneyBean accountMoneyBean = FastJsonUtils.parseObject(object.optString("data"), AccountMoneyBean.class);
                            if (accountMoneyBean != null) {
                                // Kept as a string and parsed only when balance settlement
                                // compares it with payMoney.
                                amountMoney = accountMoneyBean.getAmount();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * The no-argument Handler binds to the Looper of the thread that creates the fragment, which
     * is where the Alipay results are handled.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // The map is the one payV2 returned in payAlipy; PayResult reads the status
                    // and result out of it.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        showToast("支付成功");
                        // After the Alipay success status, the recharge request is posted with
                        // payType "1", which updates the meter figure on success.
                        goPayRightNow();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        showToast("支付失败");
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    // Unpacks an auth result map, but both branches below are empty, so nothing
                    // changes either way.
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {

                    } else {

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Read again on every resume so that changes saved while the settings screen was open show
        // up when returning.
        isSet = MyApplication.getInstance().getBaseSharePreference().readSetCharge();
        changeView();
    }

    /**
     * Shows the prestore prompt or the saved settings. The saved message has the form time-money;
     * for example "15-100" splits into a deduction date of "15" and an amount of "100".
     */
    private void changeView() {
        if (TextUtils.equals("1", isSet)) {
            explainLayout.setVisibility(View.GONE);
            remindLayout.setVisibility(View.VISIBLE);
            paySetting.setText("设置每月自动预存");
        } else {
            String sets = MyApplication.getInstance().getBaseSharePreference().readSetChargeMessage();
            String[] strings = sets.split("-");
            deductDate.setText(strings[0]);
            deductMoney.setText(strings[1]);
            explainLayout.setVisibility(View.VISIBLE);
            remindLayout.setVisibility(View.GONE);
            paySetting.setText("修改每月自动预存");

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK saves anything. It marks the prestore as set and stores time and money
        // joined by "-", which changeView splits again on the next resume.
        if (resultCode == Activity.RESULT_OK) {
            //进行页面的改变
            MyApplication.getInstance().getBaseSharePreference().saveSetCharge("2");
            String time = data.getStringExtra("time");
            String money = data.getStringExtra("money");
            MyApplication.getInstance().getBaseSharePreference().saveSetChargeMessage(time + "-" + money);

        }
    }

    /*
   * 微信支付成功后更新金额
   * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WxPayEvent event) {
        // Reacts only to events tagged "device", the tag getWxpayData put into
        // WXPayEntryActivity.flag. It adds payMoney to deviceMoney, just as goPayRightNow does on
        // success.
        if (TextUtils.equals("device", event.getMsg())) {
            DialogUtil.showCustomDialog(getActivity(), "充值成功", "确定", null, null);
            double a = Double.parseDouble(deviceMoney);
            double b = Double.parseDouble(payMoney);
            double c = a + b;
            deviceMoney = String.valueOf(c);
            debtText.setText(String.valueOf(c));

        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the register in initData, which runs with each onCreateView. Kept while the
        // screen is stopped, as it is while WeChat pays.
        EventBus.getDefault().unregister(this);
    }


}
