/*
 * Shows one bank card passed in from the card list and lets the user unbind it. onCreate copies
 * the card fields from the intent extras, picks the bank icon from the card's name, and wires the
 * title-bar button to a confirmation dialog. Confirming posts the card number to the card
 * endpoint. On an ecode of "200", the screen returns result code 888 with the row position and
 * closes, and BankListActivity uses that to drop the row without reloading.
 */
package com.brataro.community.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brataro.community.R;
import com.brataro.community.base.BaseActivity;
import com.brataro.community.base.S_RequestParams;
import com.brataro.community.utils.dialog.DialogUtil;
import com.brataro.community.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class BankDetailsActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.text_bank_name)
    TextView textBankName;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.text_bank_number)
    TextView textBankNumber;
    @BindView(R.id.out_money)
    Button outMoney;
    @BindView(R.id.img_bank)
    ImageView imgBank;
    /**
     * The four card fields are copied from the extras in onCreate and are not changed afterwards.
     */
    private String name;
    private String number;
    private String id;
    private String type;

    /**
     * Row index in the caller's list, returned unchanged so the caller removes the matching entry.
     */
    private int position;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(BankDetailsActivity.this);
        Intent intent = getIntent();
        // The activity must be started with extras holding these keys; without extras this bundle
        // is null and the next line throws, and a missing name makes initData throw.
        Bundle bundle = intent.getExtras();
        name = bundle.getString("name");
        number = bundle.getString("number");
        id = bundle.getString("id");
        type = bundle.getString("type");
        position = bundle.getInt("position");

        titleBar.setTitle("银行卡服务");
        titleBar.leftBack(this);

        titleBar.setRightImageResource(R.drawable.icon_shezhi_top);
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only ok() acts; choosing cancel leaves the card and the screen unchanged.
                DialogUtil.showCustomDialog(BankDetailsActivity.this, "确定删除当前银行卡?", "确定", "取消", new DialogUtil.MyCustomDialogListener() {
                    @Override
                    public void ok() {
                        removeBank(number);
                    }

                    @Override
                    public void no() {

                    }
                });
            }
        });

        initData();

        outMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bank_details;
    }

    private void removeBank(String number) {
        // tag(this) labels the request with this activity for OkHttpUtils' cancel-by-tag; the form
        // fields come from S_RequestParams.BankHandler with "03", the card number and an empty
        // string.
        PostFormBuilder builder = OkHttpUtils.post()
                .url("https://api.example/newEconomies/linkBankCard/zwhBankCardBind.do")
                .tag(this);
        builder.params(S_RequestParams.BankHandler("03", number, ""))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast("网络请求超时");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject json = new JSONObject(response);
                            // ecode is read with optString, so a numeric 200 still matches "200".
                            // A missing ecode gives "" and falls to the else branch, which shows
                            // the server's msg.
                            if (json.optString("ecode").equals("200")) {
                                Intent intent = new Intent();
                                intent.putExtra("position", position);
                                // 888 is the result code BankListActivity checks for request 333;
                                // the position lets it remove the same row it opened.
                                setResult(888, intent);
                                finish();
                                showToast("删除成功");
                            } else {
                                showToast(json.optString("msg"));
                            }

                        } catch (JSONException e) {
                            // A body that is not JSON is only logged; the user sees no message and
                            // stays on this screen.
                            e.printStackTrace();
                        }


                    }
                });
    }

    protected void initData() {
        textBankName.setText(name);
        textBankNumber.setText(number);
        // Matches the full bank name exactly; any other name, including another spelling of one of
        // these, falls through to the same icon as the first branch.
        if (name.equals("中国工商银行")) {
            imgBank.setBackgroundResource(R.drawable.icon_gongshang);
        } else if (name.equals("中国建设银行")) {
            imgBank.setBackgroundResource(R.drawable.icon_jianshe);
        } else if (name.equals("中国招商银行")) {
            imgBank.setBackgroundResource(R.drawable.icon_zhaoshangyinhang);
        } else if (name.equals("中国农业银行")) {
            imgBank.setBackgroundResource(R.drawable.icon_nongye);
        } else if (name.equals("中国邮政储蓄银行")) {
            imgBank.setBackgroundResource(R.drawable.icon_youzheng);
        } else if (name.equals("中国民生银行")) {
            imgBank.setBackgroundResource(R.drawable.icon_minsheng);
        } else if (name.equals("中国银行")) {
            imgBank.setBackgroundResource(R.drawable.icon_zhongguoyinhang);
        } else if (name.equals("中国中信银行")) {
            imgBank.setBackgroundResource(R.drawable.icon_zhongxinyinhang);
        } else if (name.equals("中国交通银行")) {
            imgBank.setBackgroundResource(R.drawable.icon_jiaotong);
        } else if (name.equals("中国光大银行")) {
            imgBank.setBackgroundResource(R.drawable.icon_guangda);
        } else {
            imgBank.setBackgroundResource(R.drawable.icon_gongshang);
        }
    }

    /**
     * Sends the same request as removeBank but shows the server's msg in both cases: on success
     * after setting result 888 and finishing, on failure by itself.
     */
    private void getMyMoney(String number) {
        PostFormBuilder builder = OkHttpUtils.post()
                .url("https://api.example/newEconomies/linkBankCard/zwhBankCardBind.do")
                .tag(this);
        builder.params(S_RequestParams.BankHandler("03", number, ""))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast("网络请求超时");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject json = new JSONObject(response);
                            if (json.optString("ecode").equals("200")) {
                                Intent intent = new Intent();
                                intent.putExtra("position", position);
                                setResult(888, intent);
                                finish();
                            }
                            showToast(json.optString("msg"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }
}
