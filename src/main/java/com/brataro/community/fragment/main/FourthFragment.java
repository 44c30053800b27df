/*
 * Shows the user's account amounts and sends the two action buttons to different screens depending
 * on a stored authentication flag. initData wires the click listeners, registers with EventBus and
 * calls getData, which posts to the server and fills three TextViews from the parsed
 * AccountMoneyBean. A RefreshEvent carrying "pay" triggers another fetch, and onDestroy
 * unregisters, so registration and unregistration pair across the fragment's life. onResume reads
 * the same flag each time the fragment returns, relabelling the into-button and hiding the
 * change-button when the value is not "0".
 */
package com.brataro.community.fragment.main;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.brataro.community.MyApplication;
import com.brataro.community.R;
import com.brataro.community.activity.AddPersonalIdActivity;
import com.brataro.community.activity.LoginActivity;
import com.brataro.community.activity.PayActivity;
import com.brataro.community.activity.TransferActivity;
import com.brataro.community.base.BaseFragment;
import com.brataro.community.base.S_RequestParams;
import com.brataro.community.bean.AccountMoneyBean;
import com.brataro.community.event.RefreshEvent;
import com.brataro.community.utils.Animator.TextViewAnimator;
import com.brataro.community.utils.FastJsonUtils;
import com.brataro.community.utils.LogUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class FourthFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.income_money)
    TextView incomeMoney;
    @BindView(R.id.account_money)
    TextView accountMoney;
    @BindView(R.id.income_total_money)
    TextView incomeTotalMoney;
    @BindView(R.id.button_into)
    TextView buttonInto;
    @BindView(R.id.button_change)
    TextView buttonChange;

    public static FourthFragment newInstance() {
        FourthFragment instance = new FourthFragment();
        return instance;
    }

    @Override
    public void onClick(View v) {
        // Both buttons share one gate: only a stored authentication value of exactly "0" opens the
        // payment or transfer screen; any other value, including an empty or null one, sends the
        // user to AddPersonalIdActivity instead.
        switch (v.getId()) {
            case R.id.button_into:
                if (TextUtils.equals("0",
                        MyApplication.getInstance().getBaseSharePreference().readAuthentication())) {
                    startActivity(PayActivity.class);
                } else {
                    startActivity(AddPersonalIdActivity.class);
                }
                break;
            case R.id.button_change:
                if (TextUtils.equals("0",
                        MyApplication.getInstance().getBaseSharePreference().readAuthentication())) {
                    startActivity(TransferActivity.class);
                } else {
                    startActivity(AddPersonalIdActivity.class);
                }

                break;
        }
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_four;
    }

    @Override
    protected void initData() {
        super.initData();

        buttonChange.setOnClickListener(this);

        buttonInto.setOnClickListener(this);

        // This registration is what lets onEvent receive RefreshEvents, and it is matched by the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);

        getData();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Unlike onClick, this calls equals on the read value itself, so it relies on
        // readAuthentication returning a non-null string; the check reruns on every resume, so
        // returning from verification updates the buttons.
        if (MyApplication.getInstance().getBaseSharePreference().readAuthentication().equals("0")) {
            buttonInto.setText("资金转入");
            buttonChange.setVisibility(View.VISIBLE);
        } else {
            // The change-button is shown only to users whose flag is "0"; everyone else sees a
            // single button relabelled to point them to identity verification.
            buttonChange.setVisibility(View.GONE);
            buttonInto.setText("去实名以及身份证认证");
        }


    }

    /**
     * Delivered on the main thread, so the refetch and the later TextView updates start from the
     * UI thread; only the "pay" message refreshes, and every other RefreshEvent message is ignored
     * here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {
        if (TextUtils.equals("pay", event.getMsg())) {
            getData();
        }
    }

    private void getData() {
        // The request is tagged with this fragment and carries only the single user id built by
        // S_RequestParams.
        OkHttpUtils
                .post()
                .url("https://www.service.example/newEconomies/fundAccount/getSubAccountBySysUserId.do")
                .tag(this)
                .params(S_RequestParams.SingleUserId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                        LogUtils.e("=============", response);

                        // An HTML page instead of JSON means the session has expired
                        if (response.contains("html")) {
                            // These flags start LoginActivity in a new task and clear the existing
                            // back stack, so back navigation cannot return to this screen; the
                            // host activity is finished as well.
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            getActivity().finish();
                            showToast("登录超时,请重新登录");
                        } else {

                            try {

                                JSONObject json = new JSONObject(response);

                                // Any ecode other than "200" leaves the three amounts as they
                                // were, with no message to the user.
                                if (json.optString("ecode").equals("200")) {

                                    // The "data" field is itself a JSON string handed to
                                    // FastJsonUtils; a null result skips the update entirely.
                                    AccountMoneyBean obj = FastJsonUtils.parseObject(
                                            json.optString("data"),
                                            AccountMoneyBean.class);

                                    if (obj!=null){

                                        // The stored animation marker is empty only until the
                                        // first successful load: that load animates all three
                                        // numbers and then saves a non-empty marker, so every
                                        // later load sets the text directly. For example, a first
                                        // cashAmount of "12.50" is passed to the animator as 12.5,
                                        // while a later one is written as "12.50" unchanged.
                                        if (TextUtils.isEmpty(MyApplication.getInstance().getBaseSharePreference()
                                                .readIsAnimation())) {
                                            // Float.parseFloat throws NumberFormatException on a
                                            // non-numeric amount, which is caught below; because
                                            // the marker is saved only after all three parses,
                                            // such a failure leaves it empty and the next load
                                            // animates again.
                                            TextViewAnimator.setNumberText(incomeMoney, Float.parseFloat(obj.getCashAmount()));
                                            TextViewAnimator.setNumberText(accountMoney, Float.parseFloat(obj.getAmount()));
                                            TextViewAnimator.setNumberText(incomeTotalMoney, Float.parseFloat(obj.getLasttermAmount()));
                                            MyApplication.getInstance().getBaseSharePreference().saveIsAnimation("demouser");
                                        } else {
                                            incomeMoney.setText(obj.getCashAmount());
                                            accountMoney.setText(obj.getAmount());
                                            incomeTotalMoney.setText(obj.getLasttermAmount());
                                        }

                                    }

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
