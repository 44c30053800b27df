/*
 * Activity that the WeChat SDK opens with its result. onCreate and onNewIntent hand the intent to
 * IWXAPI.handleIntent, which calls onResp. A successful pay response posts WxPayEvent with the
 * static flag on the default EventBus, and any response closes the activity. flag is shared static
 * state: the paying page sets it before payment, and it is read here.
 */
package com.brataro.community.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brataro.community.event.WxPayEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果回调页（微信客户端支付完成后打开本页）。
 * 支付成功时发出 WxPayEvent(flag)，由发起支付的页面按 flag（"device"、"pay"）各自去服务端校验。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * 占位的微信开放平台 AppID：真实值不在代码里（服务端下单时在 WxPayBean.getAppid() 里返回），
     * 上线前要换成本应用申请到的 AppID。
     */
    public static final String APP_ID = "wx0000000000000000";

    /**
     * 发起支付的页面在下单后设置，支付成功时原样放进 WxPayEvent。
     */
    public static String flag;

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, APP_ID);
        // 不是微信带来的 Intent 时没有回调可等，直接关闭
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this result rather than the intent that
        // first created the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // errCode 0 为支付成功，-1 错误，-2 用户取消；只有成功才通知发起页去校验
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && resp.errCode == 0) {
            // flag is read when the response arrives, so subscribers receive whatever value the
            // paying page set last.
            EventBus.getDefault().post(new WxPayEvent(flag));
        }
        // It finishes for every response, whatever its type or code.
        finish();
    }
}
