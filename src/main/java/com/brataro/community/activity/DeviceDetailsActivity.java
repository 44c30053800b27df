/*
 * Shows one metering device's details and lets the user recharge it, edit its note, delete it, or
 * open related screens. onCreate reads the device fields from the launching intent's extras, fills
 * the views, then calls initData, which sets per-industry labels, selects the first amount button
 * and fetches the account balance; onResume fetches the auto-deposit rule again each time. The
 * amount buttons keep payMoney (and, outside prepaid mode, rechargeCount) current, and the payment
 * paths read them: inner settlement checks the balance, then the pay password, then posts the
 * recharge, while Alipay and WeChat fetch an order, hand it to the SDK, and three seconds after a
 * success signal call verifyPay with the stored trade number. Results arrive through OkHttpUtils
 * callbacks, a Handler and EventBus events, so the activity stays registered with EventBus from
 * onCreate to onDestroy.
 */
package com.brataro.community.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.brataro.community.bean.AccountMoneyBean;
import com.brataro.community.bean.PreMoneyBean;
import com.brataro.community.bean.WxPayBean;
import com.brataro.community.event.TypeSetEvent;
import com.brataro.community.event.WxPayEvent;
import com.brataro.community.interfaces.DialogFragmentDataCallback;
import com.brataro.community.utils.FastJsonUtils;
import com.brataro.community.utils.LogUtils;
import com.brataro.community.utils.UIUtils;
import com.brataro.community.utils.dialog.DialogUtil;
import com.brataro.community.utils.dialog.MyDialogFragment;
import com.brataro.community.utils.popwindow.PopupUtils;
import com.brataro.community.view.CustomProgress;
import com.brataro.community.view.EaseTitleBar;
import com.brataro.community.wxapi.WXPayEntryActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields hold the device data taken from the intent plus the payment state shared by the click
 * handlers, the network callbacks and mHandler.
 */
@SuppressWarnings("deprecation")

/**
 * 设备详情
 */
public class DeviceDetailsActivity extends BaseActivity {

    private IWXAPI api;
    private MyDialogFragment dialogFragment;
    private String address;
    /**
     * Amount sent with each payment request, kept as a string so fixed prepaid values like "10"
     * and computed ones like "25.0" pass through unchanged; set in onCreate and by the amount
     * buttons.
     */
    private String payMoney;
    private String deviceMoney;
    private String industryId;
    private String accountPay;
    /**
     * Billing mode code from the extras; "02" makes the amount buttons set money directly, while
     * any other code makes them set a quantity that is multiplied by unitPrice.
     */
    private String payTypeString;
    private String equipmentId;
    private String theTime;
    private String note;
    /**
     * Trade number returned with the Alipay order; mHandler passes it to verifyPay after a success
     * status.
     */
    private String alipayOutTradeNo;
    /**
     * Trade number returned with the WeChat order; onEvent passes it to verifyPay after a "device"
     * WxPayEvent.
     */
    private String wxOutTradeNo;
    private String payString;
    /**
     * Read from the extras only so saveData can report which list entry changed in its
     * TypeSetEvent.
     */
    private int position;
    private String company;
    /**
     * Owner of the device; compared with the signed-in user id to decide whether the owner-only
     * controls are shown.
     */
    private String sysUserId;

    @BindView(R.id.user_number)
    TextView userNumber;
    @BindView(R.id.user_date)
    TextView userDate;
    @BindView(R.id.user_type)
    TextView userType;
    @BindView(R.id.the_address)
    TextView theAddress;
    @BindView(R.id.the_tishi)
    TextView theTishi;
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
    TextView chargeNumber6;
    @BindView(R.id.pay_rightNow)
    Button payRightNow;
    @BindView(R.id.device_note)
    TextView deviceNote;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.debt_text)
    TextView debtText;
    @BindView(R.id.total_text)
    TextView totalText;
    @BindView(R.id.user_pre_money)
    TextView userPreMoney;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.bottom_line)
    View bottomLine;
    @BindView(R.id.device_accredit)
    TextView deviceAccredit;
    @BindView(R.id.auto_layout)
    LinearLayout autoLayout;
    @BindView(R.id.pay_units)
    TextView payUnits;
    @BindView(R.id.look_rule)
    TextView lookRule;
    @BindView(R.id.device_pre)
    TextView devicePre;
    @BindView(R.id.preMessage)
    TextView preMessage;
    @BindView(R.id.preMessage_unit)
    TextView preMessageUnit;
    @BindView(R.id.owner_icon)
    ImageView ownerIcon;

    /**
     * preDate, preMoney and preUserId cache the latest auto-deposit rule from getBuckleData and
     * are forwarded to DeviceBuckleActivity only when non-empty.
     */
    private String preDate;
    private String preMoney;
    private String preUserId = null;//设置信息的一个用户ID
    private String residueAlertLimit;
    private String settleAccountTime;
    private String typeName;
    /**
     * Account balance from getData; innerPay refuses to continue while it is empty and parses it
     * as a double otherwise.
     */
    private String amountMoney;
    private String payPassword;
    /**
     * Units to buy in quantity mode; null until onCreate or an amount button sets it, and sent as
     * is to the recharge endpoint by goPayRightNow.
     */
    private String rechargeCount = null;
    /**
     * The two what codes let mHandler tell a payment result from an authorization result.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;  //支付宝
    /**
     * Payment method code: "0" for inner settlement, or the option chosen in dialogFragment; sent
     * to verifyPay and passed to PayResultActivity.
     */
    private String payType;
    private String companyId;
    private PopupWindow pw;
    /**
     * Price per unit that turns rechargeCount into payMoney and appears in the unit label.
     */
    private String unitPrice = "1";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before any @BindView field is used; every view call below depends on
        // it.
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; in between, onEvent receives WxPayEvent
        // messages, including the one that starts WeChat payment verification.
        EventBus.getDefault().register(this);

        Intent intent = getIntent();
        // With no extras every field keeps its initial value, so unitPrice stays "1"; with extras,
        // getString returns null for any absent key, so unitPrice is replaced as well.
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            address = bundle.getString("address");
            deviceMoney = bundle.getString("deviceMoney");
            industryId = bundle.getString("industryId");
            accountPay = bundle.getString("accountPay");
            payTypeString = bundle.getString("payTypeString");
            equipmentId = bundle.getString("equipmentId");
            theTime = bundle.getString("theTime");
            note = bundle.getString("note");
            position = bundle.getInt("position");
            company = bundle.getString("company");
            companyId = bundle.getString("companyId");
            sysUserId = bundle.getString("sysUserId");
            settleAccountTime = bundle.getString("settleAccountTime");
            residueAlertLimit = bundle.getString("residueAlertLimit");
            unitPrice = bundle.getString("unitPrice");
        }
        // Owner-only controls appear only when sysUserId equals the user id read from shared
        // preferences; TextUtils.equals also counts two nulls as equal.
        if (TextUtils.equals(sysUserId, MyApplication.getInstance().getBaseSharePreference().readUserId())) {
            deviceAccredit.setVisibility(View.VISIBLE);
            bottomLine.setVisibility(View.VISIBLE);
            ownerIcon.setVisibility(View.VISIBLE);
        } else {
            deviceAccredit.setVisibility(View.GONE);
            bottomLine.setVisibility(View.GONE);
            ownerIcon.setVisibility(View.GONE);
        }
        // pw must exist before the title bar's right button is wired below, since its listener
        // shows it.
        initPop();

        theAddress.setText(address);
        deviceNote.setText(TextUtils.isEmpty(note) ? "去填写" : note);
        // Codes "01" and "04" share the postpaid label and leave the amount layouts as the layout
        // file sets them; "02" shows money amounts and the auto-deposit rows; "03" switches to
        // quantity mode and hides those rows.
        if (TextUtils.equals(payTypeString, "01") || TextUtils.equals(payTypeString, "04")) {
            userType.setText("后付费");
        } else if (TextUtils.equals(payTypeString, "02")) {//预付费
            userType.setText("预付费");
            preMessage.setText("预存金额：");
            preMessageUnit.setText("单位(元)");
            // Matches the first amount button, which initData selects.
            payMoney = "10";
            autoLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(payTypeString, "03")) {
            userType.setText("预定量");
            preMessage.setText("预存量：");
            preMessageUnit.setText("单价/单位(" + unitPrice + "元/m³)");
            rechargeCount = "10";
            autoLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            // The default of 10 units is priced at unitPrice each: with unitPrice "2.5" this gives
            // 25.0, stored as "25.0"; unitPrice must parse as a double here.
            payMoney = String.valueOf(Double.parseDouble(unitPrice) * Integer.parseInt(rechargeCount));
        }
        payUnits.setText(company);
        userNumber.setText(equipmentId);
        userDate.setText(theTime);
        // An empty or null deviceMoney is displayed as "¥ 0".
        debtText.setText("¥ " + (TextUtils.isEmpty(deviceMoney) ? "0" : deviceMoney));
        // initData depends on industryId and accountPay read above.
        initData();
        titleBar.leftBack(this);
        titleBar.setRightImageResource(R.drawable.icon_gengduo);
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupUtils.popBackground(DeviceDetailsActivity.this, pw);
                // The popup is anchored directly below the tapped right-hand layout with no
                // offset.
                pw.showAsDropDown(v, 0, 0);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first start and on every return to the foreground, so the auto-deposit label is
        // fetched again, for example after DeviceBuckleActivity closes.
        getBuckleData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_details;
    }


    private void initPop() {
        View popView = getLayoutInflater().inflate(R.layout.popwindow_device_right, null);
        // Fixed at 100dp wide, as tall as its content, and focusable so it takes input until
        // dismissed.
        pw = new PopupWindow(popView, UIUtils.dp2px(100), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pw.setTouchable(true);
        pw.setOutsideTouchable(true);
        // An empty drawable background is set because PopupWindow relies on a background to
        // dismiss itself on outside touches.
        pw.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        pw.setAnimationStyle(R.style.AnimationPreview);
        // Each of the three entries dismisses the popup before acting: the first opens
        // DeviceAccountActivity, the second asks for confirmation and deletes, the third opens
        // DeviceDosageActivity.
        TextView tv = (TextView) popView.findViewById(R.id.all_text);
        TextView tv1 = (TextView) popView.findViewById(R.id.do_text);
        TextView tv2 = (TextView) popView.findViewById(R.id.undo_text);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pw.dismiss();
                Intent intent = new Intent(DeviceDetailsActivity.this, DeviceAccountActivity.class);
                intent.putExtra("equipmentId", equipmentId);
                intent.putExtra("company", company);
                intent.putExtra("industryId", industryId);
                startActivity(intent);
            }
        });

        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pw.dismiss();
                DialogUtil.showCustomDialog(DeviceDetailsActivity.this,
                        getResources().getString(R.string.sure_delete),
                        getResources().getString(R.string.sure),
                        getResources().getString(R.string.my_call_cancel),
                        new DialogUtil.MyCustomDialogListener() {
                            @Override
                            public void ok() {
                                // Deletion happens only after the user confirms; cancelling does
                                // nothing.
                                deleteDevice();
                            }

                            @Override
                            public void no() {
                            }
                        });
            }
        });

        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pw.dismiss();
                Intent intent = new Intent(DeviceDetailsActivity.this, DeviceDosageActivity.class);
                intent.putExtra("industryId", industryId);
                intent.putExtra("equipmentId", equipmentId);
                startActivity(intent);
            }
        });
    }

    /**
     * Maps an industry code to a display name for the authorization note; codes "1" to "8" are
     * recognised.
     */
    private String getType(String industryId) {
        // industryId must be non-null, because a switch on a String dereferences it.
        switch (industryId) {
            case "1":
                typeName = getResources().getString(R.string.ect_meter);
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
        // An unmatched code returns whatever typeName held before, which is null if no earlier
        // call matched.
        return typeName;
    }

    @SuppressLint("SetTextI18n")
    protected void initData() {
        // Codes "1" to "4" set the title, the cut-off hint, the rule link and the total with its
        // unit (kWh, m³, m³, or yuan); codes "5" to "8" only set the title and hide the rule link.
        if (TextUtils.equals("1", industryId)) {
            titleBar.setTitle("电表");
            theTishi.setText("(当电费余额为0元及以下时,将会自动停电)");
            lookRule.setVisibility(View.GONE);
            // An empty accountPay shows as "0kWh" rather than a blank total.
            totalText.setText((TextUtils.isEmpty(accountPay) ? "0" : accountPay) + "kWh");
        } else if (TextUtils.equals("2", industryId)) {
            titleBar.setTitle("水表");
            theTishi.setText("(当水费欠款达到100元时,将会自动停水)");
            lookRule.setVisibility(View.VISIBLE);
            totalText.setText((TextUtils.isEmpty(accountPay) ? "0" : accountPay) + "m³");
        } else if (TextUtils.equals("3", industryId)) {
            titleBar.setTitle("燃气表");
            theTishi.setText("(当燃气费余额为0元及以下时,将会自动关闭燃气阀)");
            lookRule.setVisibility(View.GONE);
            totalText.setText((TextUtils.isEmpty(accountPay) ? "0" : accountPay) + "m³");
        } else if (TextUtils.equals("4", industryId)) {
            titleBar.setTitle("热力表");
            lookRule.setVisibility(View.GONE);
            totalText.setText("¥ " + (TextUtils.isEmpty(accountPay) ? "0" : accountPay));
            theTishi.setText("(当热力表费余额为0元及以下时,将会自动关闭热力阀)");
        } else if (TextUtils.equals("5", industryId)) {
            titleBar.setTitle("消防");
            lookRule.setVisibility(View.GONE);
        } else if (TextUtils.equals("6", industryId)) {
            titleBar.setTitle("安监");
            lookRule.setVisibility(View.GONE);
        } else if (TextUtils.equals("7", industryId)) {
            titleBar.setTitle("环保");
            lookRule.setVisibility(View.GONE);
        } else if (TextUtils.equals("8", industryId)) {
            titleBar.setTitle("市政");
            lookRule.setVisibility(View.GONE);
        }
        // Starts with the first amount button selected, matching the defaults set in onCreate
        // (payMoney "10" or rechargeCount "10").
        setSelect(chargeNumber1);
        // Fetched here so innerPay usually has a balance to compare before the user taps pay.
        getData();

        // The option callback maps "0" to inner settlement, "1" to Alipay and "2" to WeChat; other
        // options only change payType.
        dialogFragment = new MyDialogFragment();
        dialogFragment.setCallback(new DialogFragmentDataCallback() {
            @Override
            public void onClickOptions(String options) {
                // payType keeps the chosen option so verifyPay and PayResultActivity report the
                // same method; innerPay sets its own "0".
                payType = options;
                switch (options) {
                    case "0":
                        innerPay();
                        break;
                    case "1":
                        payString = "支付宝支付";
                        getAlipyData();
                        break;
                    case "2":
                        payString = "微信支付";
                        //微信支付
                        getWxpayData();
                        break;
                }
            }
        });
    }

    private void getWxpayData() {
        // The progress dialog is hidden in both callbacks before anything else happens.
        CustomProgress.show(this, getResources().getString(R.string.getting), true, null);
        ((PostFormBuilder) OkHttpUtils.post().url("https://www.server.example/newEconomies/WechatPayApp/wechatPayRechargeMoney.do").tag(this))
                .params(S_RequestParams.getWxPay(payMoney, "1", equipmentId, "0", companyId))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                showToast(getResources().getString(R.string.net_request_time_out));
            }

            @Override
            public void onResponse(String response, int id) {
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                LogUtils.e("==========", response);
                try {
                    JSONObject object = new JSONObject(response);
                    // Only ecode "200" launches the app payment; any other code just closes the
                    // progress dialog with no message.
                    if (object.optString("ecode").equals("200")) {
                        WxPayBean wechatBean = FastJsonUtils.parseObject(object.optString("data"), WxPayBean.class);
                        // The IWXAPI is created for each payment with the appid returned by the
                        // server.
                        api = WXAPIFactory.createWXAPI(DeviceDetailsActivity.this, wechatBean.getAppid());
                        PayReq req = new PayReq();
                        req.appId = wechatBean.getAppid();
                        req.partnerId = wechatBean.getPartnerid();
                        req.prepayId = wechatBean.getPrepayid();
                        req.nonceStr = wechatBean.getNoncestr();
                        req.timeStamp = wechatBean.getTimestamp();
                        // packageValue is the fixed value the WeChat SDK expects for app payments;
                        // every other field comes from the server's signed order.
                        req.packageValue = "Sign=WXPay";
                        req.sign = wechatBean.getSign();
                        api.sendReq(req);
                        // Stored for onEvent, which passes it to verifyPay three seconds after a
                        // "device" WxPayEvent; the flag set next carries that same "device" text.
                        wxOutTradeNo = wechatBean.getOutTradeNo();
                        WXPayEntryActivity.flag = "device";
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void setSelect(View view) {
        // Clearing all six before selecting the given view keeps exactly one amount button
        // selected.
        chargeNumber1.setSelected(false);
        chargeNumber2.setSelected(false);
        chargeNumber3.setSelected(false);
        chargeNumber4.setSelected(false);
        chargeNumber5.setSelected(false);
        chargeNumber6.setSelected(false);
        view.setSelected(true);
    }

    /**
     * 校验支付密码后使用内部结算充值
     */
    @SuppressLint("StringFormatInvalid")
    private void goPayRightNow() {
        // checkPassword leaves its progress dialog open on success, so a second one is shown only
        // when none is visible.
        if (!CustomProgress.dialogIshowing()) {
            CustomProgress.show(this, getResources().getString(R.string.chargeing) + "...", true, null);
        }
        ((PostFormBuilder) OkHttpUtils.post().url("https://www.server.example/newEconomies/deviceRecharge/recharge.do").tag(this))
                .params(S_RequestParams.RechargeExpense(rechargeCount, payMoney, "0", equipmentId, payType, companyId))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                showToast(getResources().getString(R.string.net_request_time_out));
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("=============", response);
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                try {
                    JSONObject object = new JSONObject(response);
                    // getJSONObject("data") throws when data is absent or not an object; that
                    // lands in the catch, which only logs, leaving the progress hidden and no
                    // screen opened.
                    if (object.optString("ecode").equals("200")) {
                        Intent intent = new Intent(DeviceDetailsActivity.this, PayResultActivity.class);
                        intent.putExtra("payType", payType);
                        intent.putExtra("textMoney", "fuck");
                        intent.putExtra("rechargeCode", object.getJSONObject("data").optString("rechargeCode"));
                        intent.putExtra("title", getResources().getString(R.string.pay_success));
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


    private void getAlipyData() {
        // Unlike getWxpayData, the progress text here is a literal rather than a string resource.
        CustomProgress.show(this, "获取中...", true, null);
        //设备充值.支付宝
        ((PostFormBuilder) OkHttpUtils.post().url("https://www.server.example/newEconomies/ALiPay/aLiPayRechargeMoney.do").tag(this))
                .params(S_RequestParams.getAliPay(payMoney, "1", equipmentId, "0", companyId))
                .build().execute(new StringCallback() {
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
                        JSONObject obj = object.getJSONObject("data");
                        // payAlipy returns as soon as its thread starts, so the trade number is
                        // stored right after and well before the handler's three-second timer
                        // reads it.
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


    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the map returned by PayTask.payV2; PayResult wraps it to read the
                    // status.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();

                    String resultStatus = payResult.getResultStatus();

                    // Only status "9000" counts as success; verification waits three seconds
                    // before querying the server, then the one-shot Timer is cancelled so its
                    // thread ends.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        CustomProgress.show(DeviceDetailsActivity.this, "充值中...", false, null);
                        final Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                verifyPay(alipayOutTradeNo);
                                timer.cancel();
                            }
                        }, 3000);
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        showToast("支付失败");
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    // The authorization result is parsed, but neither outcome changes any state.
                    String resultStatus = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        // 授权成功时不做处理
                    } else {
                        // 其他状态值则为授权失败
                    }
                    break;
                }
                default:
                    break;
            }
        }


    };

    /**
     * payV2 blocks until the payment flow finishes, so it runs on a new thread and its result map
     * is posted to mHandler as SDK_PAY_FLAG.
     */
    public void payAlipy(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(DeviceDetailsActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 在子线程中发起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void checkPassword(String password) {
        // The dialog shown here is either closed on failure or handed on to goPayRightNow on
        // success.
        CustomProgress.show(this, "加载中...", true, null);
        ((PostFormBuilder) OkHttpUtils.post().url("https://www.server.example/newEconomies/ZWH/checkPayPassword.do").tag(this))
                .params(S_RequestParams.setPayPasswrod(password))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure only closes the progress dialog; no message is shown and
                // nothing is charged.
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.optString("ecode").equals("200")) {
                        // The progress dialog stays open and goPayRightNow reuses it instead of
                        // showing another.
                        goPayRightNow();
                    } else {
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        showToast("密码错误,请重新输入");
                    }
                } catch (JSONException e) {
                    // A malformed response closes the progress dialog and reports a failed
                    // payment.
                    e.printStackTrace();
                    if (CustomProgress.dialogIshowing()) {
                        CustomProgress.hideProgress();
                    }
                    showToast("支付失败");
                }
            }
        });
    }

    /**
     * 获取预存信息
     */
    private void getBuckleData() {
        ((PostFormBuilder) OkHttpUtils.post().url("https://www.server.example/newEconomies/AutomaticDeposit/getPerstoreRulesByIds.do").tag(this))
                .params(S_RequestParams.getBuckle(equipmentId, "0"))
                .build().execute(new StringCallback() {
            // Failures are ignored, so the auto-deposit rows keep whatever they showed before.
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("=====预存信息=====", response);
                try {
                    JSONObject object = new JSONObject(response);
                    // optString yields "" when data is missing, in which case the three cached
                    // values stay as they were; changeView still runs with the current preUserId.
                    if (!TextUtils.isEmpty(object.optString("data"))) {
                        PreMoneyBean data = FastJsonUtils.parseObject(object.optString("data"), PreMoneyBean.class);
                        if (data != null) {
                            preMoney = data.getPrestoreMoney();
                            preDate = data.getCreateTime();
                            preUserId = data.getSysUserId();
                        } else {
                            // A null bean clears all three cached values, so the screen falls back
                            // to the not-yet-opened state.
                            preMoney = null;
                            preDate = null;
                            preUserId = null;
                        }
                    }
                    changeView(preUserId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    //获取账户余额
    private void getData() {
        ((PostFormBuilder) OkHttpUtils.post().url("https://www.server.example/newEconomies/fundAccount/getSubAccountBySysUserId.do").tag(this))
                .params(S_RequestParams.SingleUserId())
                .build().execute(new StringCallback() {
            // Failures are ignored; amountMoney keeps its previous value, and innerPay requests
            // the balance again while it is empty.
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.optString("ecode").equals("200")) {
                        AccountMoneyBean bean = FastJsonUtils.parseObject(object.optString("data"), AccountMoneyBean.class);
                        if (bean != null) {
                            // The balance is replaced only on ecode "200" with a parsed bean, so a
                            // failed refresh keeps the old figure.
                            amountMoney = bean.getAmount();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * An empty userId means no auto-deposit rule exists yet; any other value marks the rule as
     * opened.
     */
    private void changeView(String userId) {
        if (TextUtils.isEmpty(userId)) {//当为空时
            userPreMoney.setTextColor(getResources().getColor(R.color.text_main));
            userPreMoney.setText("去开通");
            userPreMoney.setEnabled(true);
            devicePre.setText("设置自动预存");
        } else {
            userPreMoney.setText("已开通");
            devicePre.setText("管理自动预存");
            // Once a rule exists, userPreMoney is disabled, leaving devicePre as the way into
            // DeviceBuckleActivity.
            userPreMoney.setEnabled(false);
            userPreMoney.setTextColor(getResources().getColor(R.color.textColor_333));
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request and result code pair is handled, and data is expected to be non-null
        // and to carry "time" and "money".
        if (requestCode == 159 && resultCode == 951) {//设置自动缴费
            MyApplication.getInstance().getBaseSharePreference().saveSetCharge("2");
            String time = data.getStringExtra("time");
            String money = data.getStringExtra("money");
            //用一个字符串去连接输入的日期和价钱,如：20-200
            MyApplication.getInstance().getBaseSharePreference().saveSetChargeMessage(time + "-" + money);

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WxPayEvent event) {
        if (TextUtils.equals("device", event.getMsg())) {
            CustomProgress.show(this, "充值中...", false, null);
            // Mirrors the Alipay path: a non-cancelable progress dialog, then a one-shot
            // three-second Timer that calls verifyPay and cancels itself.
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    verifyPay(wxOutTradeNo);
                    timer.cancel();
                }
            }, 3000);
        }
        // A "pay" message refreshes the balance; the two checks are separate, but one message text
        // can match only one of them.
        if (TextUtils.equals("pay", event.getMsg())) {
            getData();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this call EventBus would keep a reference to the finished activity and keep
        // delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.charge_number1, R.id.charge_number2, R.id.charge_number3, R.id.charge_number4,
            R.id.charge_number5, R.id.charge_number6, R.id.pay_rightNow, R.id.user_pre_money,
            R.id.device_pre, R.id.device_note, R.id.device_accredit, R.id.look_rule})
    public void onViewClicked(final View view) {
        // Amount buttons update payMoney or rechargeCount, the note and auto-deposit entries open
        // editors or screens, and the pay button always takes the inner settlement path.
        switch (view.getId()) {
            case R.id.device_note://设备备注
                DialogUtil.showSingleEditDialog(this, "修改备注", "确定", "1", new DialogUtil.SingleEditDialogListener() {
                    @Override
                    public void ok(String content) {
                        // saveData updates the view only after the server accepts the new note.
                        saveData(content);
                    }
                });
                break;
            case R.id.user_pre_money://去开通预存页面
            // Both entries open DeviceBuckleActivity; payType is passed as the displayed billing
            // label, not as a code.
            case R.id.device_pre:
                //转发参数
                Intent intent = new Intent(DeviceDetailsActivity.this, DeviceBuckleActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("deviceId", equipmentId);
                bundle.putString("address", address);
                bundle.putString("company", company);
                bundle.putString("companyId", companyId);
                bundle.putString("industryId", industryId);
                bundle.putString("payType", userType.getText().toString());
                // Empty values are left out, so the receiving screen sees those keys as absent
                // rather than empty.
                if (!TextUtils.isEmpty(preDate)) {
                    bundle.putString("createTime", preDate);
                }
                if (!TextUtils.isEmpty(preMoney)) {
                    bundle.putString("money", preMoney);
                }
                if (!TextUtils.isEmpty(preUserId)) {
                    bundle.putString("preUserId", preUserId);
                }
                if (!TextUtils.isEmpty(residueAlertLimit)) {
                    bundle.putString("leastMoney", residueAlertLimit);
                }
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.device_accredit://设备授权
                Intent accredit = new Intent(this, DeviceAccreditActivity.class);
                accredit.putExtra("deviceId", equipmentId);
                // The note combines the type name and the device note, e.g. industryId "2" with
                // note "Kitchen" gives "水表/Kitchen", or just "水表" with no note.
                accredit.putExtra("note", getType(industryId) + (TextUtils.isEmpty(note) ? "" : "/" + note));
                startActivity(accredit);
                break;
            case R.id.charge_number1:
                setSelect(view);
                // In prepaid mode the button value is an amount in yuan; in every other mode it is
                // a quantity priced at unitPrice, e.g. unitPrice "2.5" with 20 units gives "50.0".
                if (TextUtils.equals(payTypeString, "02")) {
                    payMoney = "10";
                } else {
                    rechargeCount = "10";
                    payMoney = String.valueOf(Double.parseDouble(unitPrice) * Integer.parseInt(rechargeCount));
                }
                break;
            case R.id.charge_number2:
                setSelect(view);
                if (TextUtils.equals(payTypeString, "02")) {
                    payMoney = "20";
                } else {
                    rechargeCount = "20";
                    payMoney = String.valueOf(Double.parseDouble(unitPrice) * Integer.parseInt(rechargeCount));
                }
                break;
            case R.id.charge_number3:
                setSelect(view);
                if (TextUtils.equals(payTypeString, "02")) {
                    payMoney = "50";
                } else {
                    rechargeCount = "50";
                    payMoney = String.valueOf(Double.parseDouble(unitPrice) * Integer.parseInt(rechargeCount));
                }
                break;
            case R.id.charge_number4:
                setSelect(view);
                if (TextUtils.equals(payTypeString, "02")) {
                    payMoney = "100";
                } else {
                    rechargeCount = "100";
                    payMoney = String.valueOf(Double.parseDouble(unitPrice) * Integer.parseInt(rechargeCount));
                }
                break;
            case R.id.charge_number5:
                setSelect(view);
                if (TextUtils.equals(payTypeString, "02")) {
                    payMoney = "500";
                } else {
                    rechargeCount = "500";
                    payMoney = String.valueOf(Double.parseDouble(unitPrice) * Integer.parseInt(rechargeCount));
                }
                break;
            case R.id.charge_number6:
                // The selection and the amount change only inside ok, so closing the dialog
                // without confirming keeps the previous choice.
                if (TextUtils.equals(payTypeString, "02")) {
                    DialogUtil.showSingleEditDialog(this, "请填写金额(元)", "确定", "3",
                            new DialogUtil.SingleEditDialogListener() {
                                @Override
                                public void ok(String content) {
                                    chargeNumber6.setText(content);
                                    // In prepaid mode the typed text is used directly as payMoney,
                                    // so innerPay must later be able to parse it as a number.
                                    payMoney = content;
                                    setSelect(view);
                                }
                            });
                } else {
                    DialogUtil.showSingleEditDialog(this, "请填写购买量(m³)", "确定", "3",
                            new DialogUtil.SingleEditDialogListener() {
                                @Override
                                public void ok(String content) {
                                    chargeNumber6.setText(content);
                                    rechargeCount = content;
                                    // Integer.parseInt accepts only whole numbers here; a typed
                                    // "12" with unitPrice "2.5" gives "30.0".
                                    payMoney = String.valueOf(Double.parseDouble(unitPrice) * Integer.parseInt(rechargeCount));
                                    setSelect(view);
                                }
                            });
                }
                break;
            case R.id.look_rule://水费查看规则
                // The price dialog is opened with every argument null.
                DialogUtil.showPriceDetailDialog(this, null, null, null, null,null,null);
                break;
            case R.id.pay_rightNow:
                // The pay button skips dialogFragment and goes straight to inner settlement.
                innerPay();
                break;
        }
    }


    /**
     * 修改备注
     */
    private void saveData(final String newNote) {
        // The new note is applied locally only after the server confirms it.
        CustomProgress.show(this, "修改中...", true, null);
        ((PostFormBuilder) OkHttpUtils.post().url("https://www.server.example/newEconomies/deviceSync/updateDevice.do").tag(this))
                .params(S_RequestParams.updateDevice(equipmentId, newNote))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                showToast("保存失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                LogUtils.e("========", response);
                try {
                    JSONObject object = new JSONObject(response);
                    // On success the view and the note field are updated, and a TypeSetEvent
                    // carrying the note and position lets subscribers update that list entry.
                    if (object.optString("ecode").equals("200")) {
                        showToast("修改成功");
                        deviceNote.setText(newNote);
                        note = newNote;
                        TypeSetEvent event = new TypeSetEvent();
                        event.setNote(newNote);
                        event.setPosition(position);
                        EventBus.getDefault().post(event);
                    } else {
                        showToast("修改失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed response reports failure and leaves the old note in place.
                    showToast("修改失败");
                }
            }
        });
    }

    /**
     * 支付成功后查询充值状态
     */
    private void verifyPay(String outTradeNo) {
        ((PostFormBuilder) OkHttpUtils.post().url("https://www.server.example/newEconomies/fundAccount/rechargeMoney.do").tag(this))
                .params(S_RequestParams.verifyPay(outTradeNo, payMoney, payType, "1", companyId))
                .build().execute(new StringCallback() {
            // This runs three seconds after the success signal, so payMoney and payType are read
            // then and include any change made during the wait.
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
                LogUtils.e("======Verify_Pay=====", response);
                try {
                    JSONObject object = new JSONObject(response);
                    // A confirmed recharge opens PayResultActivity; any other ecode shows the
                    // server's msg text.
                    if (object.optString("ecode").equals("200")) {
                        Intent intent = new Intent(DeviceDetailsActivity.this, PayResultActivity.class);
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

    /**
     * 删除设备
     */
    private void deleteDevice() {
        // The progress dialog is closed in every callback before the outcome is shown.
        CustomProgress.show(this, "删除中...", true, null);
        ((PostFormBuilder) OkHttpUtils.post().url("https://www.server.example/newEconomies/deviceSync/deleteDevice.do").tag(this))
                .params(S_RequestParams.deleteDevice(equipmentId))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showToast("网络请求超时");
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                try {
                    JSONObject object = new JSONObject(response);
                    // The refresh event is posted before finish so subscribers can reload their
                    // list; the toast still shows after the activity closes.
                    if (TextUtils.equals("200", object.optString("ecode"))) {
                        TypeSetEvent event = new TypeSetEvent();
                        event.setRefresh("refresh");
                        EventBus.getDefault().post(event);
                        finish();
                        showToast("删除成功");
                    } else {
                        showToast(object.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void innerPay() {
        // Overrides any method chosen earlier so goPayRightNow sends the inner settlement code.
        payType = "0";
        payString = "内部结算";
        // Relies on getData having stored amountMoney and on the amount buttons having set
        // payMoney; both must parse as numbers here. Until the balance has arrived, it is
        // requested again and nothing is charged.
        if (TextUtils.isEmpty(amountMoney)) {
            getData();
            showToast(getResources().getString(R.string.getting));
            return;
        }
        double balance = Double.parseDouble(amountMoney);
        double price = Double.parseDouble(payMoney);
        // With amountMoney "50" and payMoney "100" the balance is short, so the user is offered a
        // top-up in PayActivity instead of being charged.
        if (balance < price) {
            DialogUtil.showCustomDialog(DeviceDetailsActivity.this,
                    "余额不足,前去充值?",
                    "确定",
                    null,
                    new DialogUtil.MyCustomDialogListener() {
                        @Override
                        public void ok() {
                            startActivity(PayActivity.class);
                        }

                        @Override
                        public void no() {
                        }
                    });
        } else {
            //使用内部结算,
            if (MyApplication.getInstance().getBaseSharePreference().readAuthentication().equals("0")) {
                // Reached only when readAuthentication returned "0": with the password flag "1"
                // the pay dialog collects a password for checkPassword, otherwise the user is
                // offered PayPasswordActivity.
                if (MyApplication.getInstance().getBaseSharePreference().readSetPayPassword().equals("1")) {
                    DialogUtil.showPayDialog(DeviceDetailsActivity.this, payMoney,
                            new DialogUtil.PayDialogListener() {
                                @Override
                                public void ok(String password) {
                                    checkPassword(password);
                                }
                            });
                } else {
                    DialogUtil.showCustomDialog(DeviceDetailsActivity.this,
                            "请前往个人中心设置支付密码",
                            "确定",
                            null,
                            new DialogUtil.MyCustomDialogListener() {
                                @Override
                                public void ok() {
                                    startActivity(PayPasswordActivity.class);
                                }

                                @Override
                                public void no() {

                                }
                            });
                }
            } else {
                // Any authentication value other than "0" sends the user to AddPersonalIdActivity
                // before paying is possible.
                DialogUtil.showCustomDialog(DeviceDetailsActivity.this,
                        "请前往设置填写真实姓名以及身份证信息",
                        "确定",
                        null,
                        new DialogUtil.MyCustomDialogListener() {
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
    }


}
