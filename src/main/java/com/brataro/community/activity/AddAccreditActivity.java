/*
 * Finds a user by mobile number and hands that user to AccreditMessageActivity for the device
 * passed in. The search button checks the typed number, then getData posts it and, on ecode "200"
 * with a parsed data object, fills the result row with the head picture, name and phone and keeps
 * the user id. Tapping the result row opens AccreditMessageActivity with the device id, note and
 * that user id, and closes this screen. A text watcher shows a clear icon only while the field has
 * text.
 */
package com.brataro.community.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.brataro.community.R;
import com.brataro.community.base.BaseActivity;
import com.brataro.community.base.S_RequestParams;
import com.brataro.community.bean.TransferBean;
import com.brataro.community.utils.FastJsonUtils;
import com.brataro.community.utils.Validation;
import com.brataro.community.utils.dialog.DialogUtil;
import com.brataro.community.view.CircleImageView;
import com.brataro.community.view.CustomProgress;
import com.brataro.community.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class AddAccreditActivity extends BaseActivity {

    @BindView(R.id.activity_search_et)
    EditText activitySearchEt;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.circleImageView)
    CircleImageView circleImageView;
    @BindView(R.id.accredit_name)
    TextView accreditName;
    @BindView(R.id.accredit_number)
    TextView accreditNumber;
    @BindView(R.id.result_layout)
    LinearLayout resultLayout;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.search_button)
    Button searchButton;
    /**
     * deviceId and note come from the launching intent and are only passed on; userId is set by a
     * successful search and is null before one.
     */
    private String deviceId;
    private String userId;
    private String note;

    @Override
    public int getLayoutId() {
        return R.layout.activity_accredit_search;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        titleBar.leftBack(this);
        titleBar.setTitle("添加授权人");
        Intent intent = getIntent();
        deviceId = intent.getStringExtra("deviceId");
        note = intent.getStringExtra("note");
        activitySearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text hides the clear icon; clearing through the icon runs this again and
                // so hides it.
                if (TextUtils.isEmpty(s)) {
                    rightIcon.setVisibility(View.GONE);
                } else {
                    rightIcon.setVisibility(View.VISIBLE);
                }
            }
        });
        rightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activitySearchEt.setText("");
            }
        });
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input and a number failing Validation.isPhoneNum each get their own toast;
                // only input passing both checks reaches getData.
                if (TextUtils.isEmpty(activitySearchEt.getText().toString())) {
                    showToast("请输入手机号");
                } else if (!Validation.isPhoneNum(activitySearchEt.getText().toString())) {
                    showToast("请输入正确的手机号");
                } else {
                    getData();
                }
            }
        });

        // The AccreditMessageActivity started here gets no flag, date, jurisdiction or position
        // extras, so it sends type "1" on Save, starts with an empty date that Save requires, has
        // the switch off and uses position 0.
        resultLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddAccreditActivity.this, AccreditMessageActivity.class);
                intent.putExtra("note", note);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("userId", userId);
                startActivity(intent);
                // Finishing removes the search screen, so going back from the next screen does not
                // return here.
                finish();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen pauses, including when the result row opens
        // the next screen.
        hideKeyboard();
    }

    private void getData() {
        CustomProgress.show(this, "搜索中...", true, null);
        // Sends the field text as typed, with no trimming, through S_RequestParams.TransferMoney.
        OkHttpUtils.post()
                .url("https://api.community.example/newEconomies/fundAccount/getPayeeMessage.do")
                .params(S_RequestParams.TransferMoney(activitySearchEt.getText().toString()))
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Both callbacks hide the progress dialog first, before any parsing, so
                        // neither an error nor a bad body leaves it showing.
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        showToast("网络请求超时");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if(CustomProgress.dialogIshowing()){
                            CustomProgress.hideProgress();
                        }
                        try {
                            JSONObject object = new JSONObject(response);
                            String code = object.optString("ecode");
                            if (TextUtils.equals("200", code)) {
                                TransferBean transferBean = FastJsonUtils.parseObject(
                                        object.optString("data"), TransferBean.class);
                                // When parsing yields null, the row is hidden and the same
                                // not-found dialog as for a non-200 code is shown.
                                if (transferBean != null) {
                                    JSONObject object1 = object.optJSONObject("mess");
                                    // The picture URL comes from the separate mess object; without
                                    // that object an empty string is passed to Glide.
                                    String picUrl = object1 != null ? object1.optString("headPic") : "";
                                    resultLayout.setVisibility(View.VISIBLE);
                                    Glide.with(AddAccreditActivity.this).load(picUrl).into(circleImageView);
                                    accreditName.setText(transferBean.getCustName());
                                    accreditNumber.setText(transferBean.getMobilePhone());
                                    // Kept for the result-row click; a later failed search hides
                                    // the row but does not clear this value.
                                    userId = transferBean.getSysUserId();
                                } else {
                                    resultLayout.setVisibility(View.GONE);
                                    DialogUtil.showCustomTimeLimiteDialog(AddAccreditActivity.this,
                                            "暂无此用户", "确定", null, 2000);
                                }
                            } else {
                                // A non-200 code also clears the title bar's right text and shows
                                // the search button again.
                                titleBar.setRightText("");
                                searchButton.setVisibility(View.VISIBLE);
                                resultLayout.setVisibility(View.GONE);
                                DialogUtil.showCustomTimeLimiteDialog(AddAccreditActivity.this,
                                        "暂无此用户", "确定", null, 2000);
                            }
                        } catch (JSONException e) {
                            // Malformed JSON is logged and then gets the same not-found dialog as
                            // an unknown user.
                            e.printStackTrace();
                            DialogUtil.showCustomTimeLimiteDialog(AddAccreditActivity.this,
                                    "暂无此用户", "确定", null, 2000);
                        }
                    }
                });
    }
}
