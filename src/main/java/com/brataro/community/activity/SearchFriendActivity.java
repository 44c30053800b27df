/*
 * Lets the user type a search term, with a clear icon shown only while the field has text, and
 * posts that text to the server when the search button is tapped. A progress dialog covers the
 * request and both callbacks close it. When the reply has ecode "200" and a parsable user record,
 * the screen opens FriendDetailsActivity with the phone, name, head picture and user id as extras,
 * then finishes itself. Every other outcome, including a network error, shows a short message
 * instead.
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
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索好友
 */

public class SearchFriendActivity extends BaseActivity {

    /**
     * Acts as the clear button for the search field; afterTextChanged keeps it visible only while
     * the field holds text.
     */
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.activity_search_et)
    EditText activitySearchEt;
    @BindView(R.id.search_button)
    Button searchButton;

    /**
     * Returns the layout resource id of this screen.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_friend_search;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must run before any listener is attached, because every @BindView field stays
        // null until ButterKnife.bind fills it.
        ButterKnife.bind(this);
        titleBar.leftBack(this);
        titleBar.setTitle(getResources().getString(R.string.add_friend));
        activitySearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // TextUtils.isEmpty treats both null and zero length as empty, so deleting the
                // last character hides the icon again.
                if (TextUtils.isEmpty(editable)) {
                    rightIcon.setVisibility(View.GONE);
                } else {
                    rightIcon.setVisibility(View.VISIBLE);
                }
            }
        });
        rightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setText("") fires the watcher above, which hides the icon, so no separate
                // visibility call is needed here.
                activitySearchEt.setText("");
            }
        });
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a zero-length entry is refused; a term of spaces alone passes this check
                // and is sent as typed.
                if (TextUtils.isEmpty(activitySearchEt.getText().toString())) {
                    showToast(getResources().getString(R.string.login_hint));
                } else {
                    getData();
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        hideKeyboard();
    }

    /**
     * Sends the field's current text as the search term and routes the reply either to the details
     * screen or to the timed no-user dialog.
     */
    private void getData() {
        // The dialog is shown before the request starts; both callbacks close it only if it is
        // still showing, so a dialog already dismissed is left alone.
        CustomProgress.show(SearchFriendActivity.this, getResources().getString(R.string.friend_searching), true, null);

        // The request is tagged with this activity, and its parameters are built from the field
        // text at the moment of the tap, not when the reply arrives.
        OkHttpUtils
                .post()
                .url("https://app.example/newEconomies/fundAccount/getPayeeMessage.do")
                .tag(this)
                .params(S_RequestParams.TransferMoney(activitySearchEt.getText().toString()))
                .build()
                .execute(new StringCallback() {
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
                        try {
                            JSONObject obj = new JSONObject(response);
                            // optString returns an empty string for a missing key, so a reply
                            // without ecode fails this comparison and falls to the no-user dialog.
                            if (TextUtils.equals("200", obj.optString("ecode"))) {
                                // A null bean is treated as "user not found", just like a non-200
                                // ecode.
                                TransferBean transferBean = FastJsonUtils.parseObject(obj.optString("data"), TransferBean.class);
                                if (transferBean != null) {
                                    JSONObject mess = obj.optJSONObject("mess");
                                    // The head picture comes from the separate "mess" object
                                    // rather than from "data"; when "mess" is absent, an empty
                                    // string is passed on.
                                    String url = mess != null ? mess.optString("headPic") : "";
                                    Intent intent = new Intent(SearchFriendActivity.this, FriendDetailsActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("phone", transferBean.getMobilePhone());
                                    bundle.putString("name", transferBean.getCustName());
                                    bundle.putString("headPic", url);
                                    bundle.putString("userId", transferBean.getSysUserId());
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                    // Finishing here means that pressing back on the details
                                    // screen skips the search screen.
                                    finish();
                                } else {
                                    // The same no-user dialog is shown for a null bean, a non-200
                                    // code and malformed JSON, with 2000 passed as its time limit.
                                    DialogUtil.showCustomTimeLimiteDialog(SearchFriendActivity.this, getResources().getString(R.string.no_user), getResources().getString(R.string.sure), null, 2000);
                                }
                            } else {
                                DialogUtil.showCustomTimeLimiteDialog(SearchFriendActivity.this, getResources().getString(R.string.no_user), getResources().getString(R.string.sure), null, 2000);
                            }
                        } catch (JSONException e) {
                            // Malformed JSON is logged and shows the no-user dialog. The progress
                            // dialog was already hidden above, so the screen does not stay blocked.
                            e.printStackTrace();
                            DialogUtil.showCustomTimeLimiteDialog(SearchFriendActivity.this, getResources().getString(R.string.no_user), getResources().getString(R.string.sure), null, 2000);
                        }
                    }
                });
    }


}
