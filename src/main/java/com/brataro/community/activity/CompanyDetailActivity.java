/*
 * Sends one payment request and shows whether it succeeded. onCreate reads userId, time and money
 * from the intent. goPay posts them, shows the amount and sets the success or failure text and
 * image. On success it also posts a RefreshEvent so the account screen reloads.
 * onSaveInstanceState saves the result text, and onCreate reads it back when the activity is
 * recreated.
 */
package com.brataro.community.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brataro.community.R;
import com.brataro.community.base.BaseActivity;
import com.brataro.community.base.S_RequestParams;
import com.brataro.community.event.RefreshEvent;
import com.brataro.community.utils.recycle.VaryViewHelper;
import com.brataro.community.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class CompanyDetailActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.the_money)
    TextView theMoney;
    @BindView(R.id.back_up)
    Button backUp;
    @BindView(R.id.helper_layout)
    LinearLayout helperLayout;
    private VaryViewHelper helper;
    private String userId, time, money;
    private boolean flag = false;
    @BindView(R.id.pay_image)
    ImageView payImage;
    @BindView(R.id.pay_text)
    TextView payText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_detail;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        titleBar.setTitle("付款结果");
        titleBar.leftBack(this);
        Intent intent = getIntent();
        userId = intent.getStringExtra("userId");
        time = intent.getStringExtra("time");
        money = intent.getStringExtra("money");
        flag = intent.getBooleanExtra("flag", false);
        helper = new VaryViewHelper(helperLayout);
        helper.setContext(this);
        // The payment request is sent only on first creation, not when the activity is
        // recreated; a recreated screen shows the outcome it had.
        if (savedInstanceState == null) {
            goPay();
        } else {
            // The amount is read again from the intent, and the image is chosen from the saved
            // text. Any text other than exactly "付款成功！", including text saved before the reply
            // arrived, selects the failure image.
            theMoney.setText("¥ " + money);
            payText.setText(savedInstanceState.getCharSequence("payText"));
            if (!"付款成功！".contentEquals(payText.getText())) {
                payImage.setImageResource(R.drawable.img_fukuanshibai);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the result text is saved, and it is what lets onCreate restore the outcome without
        // calling goPay.
        outState.putCharSequence("payText", payText.getText());
    }

    private void goPay() {
        // The loading view stays up until the request ends. An error shows the error view with no
        // retry listener, so this screen never resends the payment.
        helper.showLoadingView();
        OkHttpUtils.post().url("https://www.service-host.example/newEconomies/ZWH/zwhPayment.do").tag(this)
                .params(S_RequestParams.QrCodeGetMoney(userId, money, time)).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        helper.showErrorView(null);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        helper.showDataView();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Shows the amount as given, so money "120.5" becomes "¥ 120.5".
                            theMoney.setText("¥ " + money);
                            // ecode "200" means success. Any other code, or a missing one
                            // (optString then returns ""), is shown as a failure.
                            if (TextUtils.equals("200", jsonObject.optString("ecode"))) {
                                payText.setText("付款成功！");
                                // CompanyActivity reloads the balance
                                EventBus.getDefault().post(new RefreshEvent("company"));
                                payImage.setImageResource(R.drawable.img_fukuanchenggong);
                            } else {
                                payText.setText("付款失败！");
                                payImage.setImageResource(R.drawable.img_fukuanshibai);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A reply that is not JSON replaces the data view with the error view.
                            helper.showErrorView(null);
                        }
                    }
                });
    }
}
