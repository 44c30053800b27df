/*
 * Looks up a payee by the typed account and hands the payee's details to TransferSureActivity.
 * Pressing Next posts the account to the payee endpoint while a progress dialog shows. A success
 * code with parseable data opens the confirmation screen and closes this one, and every other
 * outcome shows the same "no such user" dialog. A clear icon beside the input is visible only
 * while the input holds text.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brataro.community.R;
import com.brataro.community.base.BaseActivity;
import com.brataro.community.base.S_RequestParams;
import com.brataro.community.bean.TransferBean;
import com.brataro.community.utils.FastJsonUtils;
import com.brataro.community.utils.dialog.DialogUtil;
import com.brataro.community.view.CustomProgress;
import com.brataro.community.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

//转账
public class TransferActivity extends BaseActivity {


    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.input_account)
    EditText inputAccount;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.next_step)
    Button nextStep;
    private boolean flag;

    @Override
    public int getLayoutId() {
        return R.layout.activity_transfer;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        titleBar.leftBack(this);
        titleBar.setTitle("转账");
        // Keeps the clear icon in step with the input. It is hidden when the input is empty and
        // shown otherwise, which includes right after the icon itself empties the field.
        inputAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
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
                inputAccount.setText("");
            }
        });
        nextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked here, and any other value goes to the server as typed.
                if (TextUtils.isEmpty(inputAccount.getText().toString())) {
                    showToast("请填写对方账户");
                } else {
                    getData();
                }
            }
        });
    }

    private void getData() {
        // Both callbacks below hide this dialog if it is still showing before they do anything
        // else.
        CustomProgress.show(this, "搜索中...", true, null);
        PostFormBuilder builder = OkHttpUtils.post().url("https://www.api.example/newEconomies/fundAccount/getPayeeMessage.do");
        // Tags the request with this activity so the request can be looked up by that tag later.
        builder.tag(this);
        builder.params(S_RequestParams.TransferMoney(inputAccount.getText().toString()));
        builder.build().execute(new StringCallback() {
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
                    JSONObject jsonObject = new JSONObject(response);

                    // The code is compared as a string, so a missing ecode or any value other than
                    // "200" falls through to the not-found dialog.
                    if (TextUtils.equals("200", jsonObject.optString("ecode"))) {
                        TransferBean bean = FastJsonUtils.parseObject(jsonObject.optString("data"), TransferBean.class);
                        if (bean != null) {
                            JSONObject mess = jsonObject.optJSONObject("mess");
                            // A missing mess object or headPic field leaves the picture URL empty
                            // instead of failing the lookup.
                            String url = mess != null ? mess.optString("headPic") : "";
                            // These bundle keys must match the ones TransferSureActivity reads in
                            // onCreate.
                            Intent intent = new Intent(TransferActivity.this, TransferSureActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("phone", bean.getMobilePhone());
                            bundle.putString("name", bean.getCustName());
                            bundle.putString("headPic",url);
                            bundle.putString("userId", bean.getSysUserId());
                            intent.putExtras(bundle);
                            startActivity(intent);
                            // Because this screen finishes, going back from the confirmation
                            // screen skips the search page.
                            finish();
                        } else {
                            DialogUtil.showCustomTimeLimiteDialog(TransferActivity.this, "暂无此用户", "确定", null,2000);
                        }
                    } else {
                        DialogUtil.showCustomTimeLimiteDialog(TransferActivity.this, "暂无此用户", "确定", null,2000);
                    }
                } catch (JSONException e) {
                    // Malformed JSON is shown to the user the same way as an unknown account.
                    e.printStackTrace();
                    DialogUtil.showCustomTimeLimiteDialog(TransferActivity.this, "暂无此用户", "确定", null,2000);
                }

            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen is left.
        hideKeyboard();
    }
}
