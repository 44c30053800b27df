/*
 * Screen for binding a bank card with the holder name, ID number, phone and SMS code typed by
 * hand. Like AddBankActivity, it loads the user's bound cards into list at creation. Tapping the
 * bank row fills cardBank with the bank detected from the typed number. The code button validates
 * the phone and calls sendValidate, which on success starts a 60-second MyCount countdown on that
 * button. Next step checks, in order, card present, name, ID, code, card validity, bank filled and
 * not already bound, then calls AddBank. A successful bind pops the fragment back stack and posts
 * a RefreshEvent.
 */
package com.brataro.community.activity;

import android.app.FragmentManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brataro.community.MyApplication;
import com.brataro.community.R;
import com.brataro.community.base.BaseActivity;
import com.brataro.community.base.S_RequestParams;
import com.brataro.community.bean.BankListBean;
import com.brataro.community.event.RefreshEvent;
import com.brataro.community.fragment.fourChild.AddBankFragment;
import com.brataro.community.utils.Animator.TextViewAnimator;
import com.brataro.community.utils.BankCardUtils;
import com.brataro.community.utils.BankTextWatcher;
import com.brataro.community.utils.FastJsonUtils;
import com.brataro.community.utils.KeyBoardUtils;
import com.brataro.community.utils.LogUtils;
import com.brataro.community.utils.UIUtils;
import com.brataro.community.utils.Validation;
import com.brataro.community.utils.dialog.DialogUtil;
import com.brataro.community.view.CustomProgress;
import com.brataro.community.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class AddBankActivity2 extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.card_name)
    EditText cardName;
    @BindView(R.id.name_reminder)
    ImageView nameReminder;
    @BindView(R.id.ids_edittext)
    EditText idsEdittext;
    @BindView(R.id.card_number)
    EditText cardNumber;
    @BindView(R.id.card_bank_layout)
    LinearLayout cardBankLayout;
    @BindView(R.id.card_bank)
    TextView cardBank;
    @BindView(R.id.phone_edittext)
    EditText phoneEdittext;
    @BindView(R.id.code_edittext)
    EditText codeEdittext;
    @BindView(R.id.bank_button_getCode)
    Button getCode;
    @BindView(R.id.next_step)
    Button nextStep;
    /**
     * Digits-only card number, set only when next step is pressed. It is null before the first
     * press.
     */
    private String cardStr;
    /**
     * Running code countdown, cancelled when the activity is destroyed.
     */
    private MyCount mc;
    /**
     * Cards already bound to the user, filled asynchronously by getListBank and empty until that
     * response arrives.
     */
    private List<BankListBean> list;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must follow super.onCreate because every setup line below reads the bound view
        // fields.
        ButterKnife.bind(this);
        titleBar.setTitle("添加银行卡");
        titleBar.leftBack(this);
        cardBankLayout.setOnClickListener(this);
        getCode.setOnClickListener(this);
        nextStep.setOnClickListener(this);
        nameReminder.setOnClickListener(this);
        // The watcher formats the typed number; every reader of this field removes spaces before
        // use.
        cardNumber.addTextChangedListener(new BankTextWatcher(cardNumber));
        // Creates list and starts loading the bound cards, so list is never null by the time a
        // click can reach the duplicate check.
        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.name_reminder:
                DialogUtil.showTitleCustomDialog(this, "持卡人说明", "为保证账户资金安全,只能绑定认证用户本人的银行卡.", "知道了", null, null);
                break;
            case R.id.next_step:
                hideKeyboard();

                String card = cardNumber.getText().toString();
                if (TextUtils.isEmpty(card)) {
                    showToast("请输入银行卡号！");
                } else {
                    // cardStr is assigned before the remaining checks, so it holds the latest
                    // digits even when a later check fails.
                    cardStr = card.replace(" ", "").trim();//cardStr 纯数字
                    // Checks stop at the first failure; name, ID and code are only tested for
                    // emptiness, and the failing field also gets the error animation.
                    if (TextUtils.isEmpty(cardName.getText().toString())) {
                        showToast("请输入真实姓名！");
                        TextViewAnimator.setPasswordError(cardName);
                    } else if (TextUtils.isEmpty(idsEdittext.getText().toString())) {
                        showToast("请输入身份证号！");
                        TextViewAnimator.setPasswordError(idsEdittext);
                    } else if (TextUtils.isEmpty(codeEdittext.getText().toString())) {
                        showToast("请输入手机验证码！");
                        TextViewAnimator.setPasswordError(codeEdittext);
                    } else {
                        boolean checkCard = Validation.checkBankCard(cardStr);
                        if (checkCard) {
                            // cardBank is filled only by tapping card_bank_layout, so a valid
                            // number still stops here until the user has done that lookup.
                            if (TextUtils.isEmpty(cardBank.getText().toString())) {
                                showToast("请校验并获取银行卡开户行！");
                            } else {
                                // Exact string match against the loaded cards; a match returns
                                // before any request is sent.
                                for (int i = 0; i < list.size(); i++) {
                                    if (TextUtils.equals(list.get(i).getBankCardNo(), cardStr)) {
                                        showToast("此银行卡已经添加过了!");
                                        return;
                                    }
                                }
                                // AddBank reads cardStr, which was set above on this same click.
                                AddBank();
                            }
                        } else {
                            showToast("银行卡号填写有误！");
                        }
                    }
                }
                break;
            case R.id.card_bank_layout:
                // Looks up the bank from the field's current text, without the grouping spaces.
                cardBank.setText(BankCardUtils.getDetailNameOfBank(cardNumber.getText().toString().replace(" ", "").trim()));
                break;
            case R.id.bank_button_getCode:
                // Hides the keyboard before validating so the toast and the error animation are
                // not covered.
                KeyBoardUtils.hideInputForce(this);
                if (TextUtils.isEmpty(phoneEdittext.getText().toString())) {
                    showToast("请输入手机号！");
                    TextViewAnimator.setPasswordError(phoneEdittext);
                } else if (!Validation.isPhoneNum(phoneEdittext.getText().toString())) {
                    showToast("手机号格式不正确！");
                    TextViewAnimator.setPasswordError(phoneEdittext);
                } else {
                    sendValidate();
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bank_add2;
    }

    protected void initData() {
        // The list must exist before getListBank, which clears it and adds to it from its
        // callback.
        list = new ArrayList<>();
        getListBank();
    }

    /**
     * 获取已经绑定的银行卡列表
     */
    private void getListBank() {
        // Clearing first keeps repeated loads from duplicating entries.
        list.clear();
        PostFormBuilder post = OkHttpUtils.post();
        post.url("https://www.bankapp.example/newEconomies/linkBankCard/getAllBankCard.do")
                .tag(this)
                .params(S_RequestParams.SingleUserId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            // Only ecode "200" counts; a missing ecode reads as an empty string
                            // and is ignored.
                            if (object.optString("ecode").equals("200")) {
                                List<BankListBean> objectsList = FastJsonUtils.getObjectsList(object.optString("data"), BankListBean.class);
                                if (objectsList != null && objectsList.size() > 0) {
                                    list.addAll(objectsList);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * 添加银行卡
     */
    private void AddBank() {
        // No progress dialog is shown here, so the user gets feedback only from the toast in the
        // callbacks.
        PostFormBuilder post = OkHttpUtils.post();
        post.url("https://www.bankapp.example/newEconomies/linkBankCard/zwhBankCardBind.do")
                .tag(this)
                .params(S_RequestParams.BankHandler("01", cardStr, ""))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast("网络请求超时");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.optString("ecode").equals("200")) {
                                // Pops the back stack down to and including the entry named with
                                // AddBankFragment's class name; newInstance is called only to get
                                // that name.
                                getFragmentManager()
                                        .popBackStack(AddBankFragment.newInstance().getClass().getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);

                                // Posts on the default bus with the key "bankList" so subscribers
                                // can react to the new card.
                                EventBus.getDefault().post(new RefreshEvent("bankList"));
                            }
                            // The server's msg is shown for success and failure alike.
                            showToast(object.optString("msg"));
                        } catch (JSONException e) {
                            e.printStackTrace();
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
     * 发送验证码
     */
    private void sendValidate() {
        // The button is made unclickable before the request so repeated taps cannot send a second
        // code; every failure path below makes it clickable again, and on success it stays
        // disabled until MyCount.onFinish.
        getCode.setClickable(false);
        CustomProgress.show(this, "获取中...", true, null);
        PostFormBuilder post = OkHttpUtils.post();
        post.url("https://www.bankapp.example/newEconomies/Login/registerVerificationCode.do")
                .tag(this)
                .params(S_RequestParams.getMessageCode(phoneEdittext.getText().toString(), "", MyApplication.getInstance().getBaseSharePreference().readRegion()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        getCode.setClickable(true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("-------", response);
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        try {
                            JSONObject obj = new JSONObject(response);
                            // The message is shown before ecode is checked, so the user sees the
                            // server's text either way.
                            showToast(obj.optString("msg"));
                            if (TextUtils.equals(obj.optString("ecode"), "200")) {
                                timer();
                            } else {
                                getCode.setClickable(true);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast("获取失败!");
                            getCode.setClickable(true);
                        }
                    }
                });
    }


    /**
     * Countdown drawn on the code button; as an inner class it writes the activity's getCode field
     * directly.
     */
    class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the button's normal color, selection and resend text, and makes it
            // clickable again so a new code can be requested.
            getCode.setTextColor(getResources().getColor(R.color.text_main));
            getCode.setSelected(false);
            getCode.setText("重发验证码");
            getCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {

            // Integer division truncates, so with 59,400 ms left the label reads "59 s".
            getCode.setText(millisUntilFinished / 1000 + " s");
            getCode.setTextColor(UIUtils.getColor(R.color.text_black_121212));
        }
    }

    /**
     * 验证码计时器
     */
    private void timer() {

        // Runs 60,000 ms in total with a tick every 1,000 ms, and is stored in mc so onDestroy can
        // cancel it. The button stays unclickable while it runs, so a new timer is only created
        // after the previous one has finished.
        mc = new MyCount(60000, 1000);
        mc.start();

    }

    @Override
    public void onDestroy() {
        // Cancelling stops the timer callbacks from writing to getCode after the activity is gone;
        // mc is null if no code request ever succeeded.
        if (mc != null) {
            mc.cancel();
        }
        super.onDestroy();
    }
}
