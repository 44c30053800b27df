/*
 * Takes the user's feedback text and submits it by POST, keeping the submit button enabled and
 * fully opaque only while the trimmed text is not empty. Submitting shows a progress dialog, which
 * both the error and response callbacks hide. A reply with ecode "200" closes the screen with a
 * toast, and any other code shows the server's msg. Requests tagged with this activity are
 * cancelled when it is destroyed.
 */
package com.brataro.community.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brataro.community.R;
import com.brataro.community.base.BaseActivity;
import com.brataro.community.base.S_RequestParams;
import com.brataro.community.view.CustomProgress;
import com.brataro.community.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 意见反馈
 */
public class MyFeedbackActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;

    @BindView(R.id.btn_feedback)
    Button btn_feedback;
    @BindView(R.id.et_feedback)
    EditText et_feedback;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        titleBar.setTitle("意见反馈");// 设置标题组建的标题
        titleBar.leftBack(this);

        // Sets the button state for the text present at creation; the watcher below keeps it in
        // step after each edit. Example: "   " trims to empty, so the button stays disabled and
        // half transparent.
        if (TextUtils.isEmpty(et_feedback.getText().toString().trim())) {
            btn_feedback.setEnabled(false);
            btn_feedback.setAlpha(0.5f);
        } else {
            btn_feedback.setEnabled(true);
            btn_feedback.setAlpha(1f);
        }
        et_feedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(et_feedback.getText().toString().trim())) {
                    btn_feedback.setEnabled(false);
                    btn_feedback.setAlpha(0.5f);
                } else {
                    btn_feedback.setEnabled(true);
                    btn_feedback.setAlpha(1f);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_feedback;
    }

    /**
     * ButterKnife binds this click through the annotation, in addition to the OnClickListener
     * interface the class implements.
     */
    @OnClick(R.id.btn_feedback)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_feedback:
                setData();
                break;
        }
    }

    private void setData() {
        // The dialog stays up until one of the callbacks below hides it.
        CustomProgress.show(this, "反馈中...", true, null);
        ((PostFormBuilder) OkHttpUtils.post().url("https://api.example/newEconomiesapi.php?m=my.advice")
                .tag(this))
                .params(S_RequestParams.getFeedbackParams(et_feedback.getText().toString().trim()))
                .build()
                .execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id1) {
                CustomProgress.hideProgress();
                showToast("提交失败，请检查网络后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                CustomProgress.hideProgress();
                try {
                    JSONObject obj = new JSONObject(response);
                    // Success closes the screen; the toast is still shown after finish().
                    if ("200".equals(obj.getString("ecode"))) {
                        finish();
                        showToast("您的建议已提交!");
                    } else {
                        showToast(obj.getString("msg"));
                    }
                } catch (JSONException e) {
                    // An unreadable reply is only logged; the dialog has already been hidden
                    // above.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request tagged with this activity so its callbacks do not run after the
        // screen is gone.
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
