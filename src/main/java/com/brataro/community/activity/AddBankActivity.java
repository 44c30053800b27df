/*
 * Screen for binding a bank card by its number alone, showing the holder's real name read from
 * stored preferences. On creation it starts a background request that fills list with the cards
 * the user has already bound. Pressing next strips spaces from the typed number, checks it with
 * Validation.checkBankCard and rejects it if it equals a card in list. Otherwise it shows the
 * detected bank name in a confirm dialog whose ok handler posts the bind request. Only a
 * successful bind sets result code 999 and finishes, so a caller that started this screen for a
 * result gets 999 after a bind.
 */
package com.brataro.community.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brataro.community.MyApplication;
import com.brataro.community.R;
import com.brataro.community.base.BaseActivity;
import com.brataro.community.base.S_RequestParams;
import com.brataro.community.bean.BankListBean;
import com.brataro.community.utils.BankCardUtils;
import com.brataro.community.utils.BankTextWatcher;
import com.brataro.community.utils.FastJsonUtils;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the cleaned card number between the confirm dialog and the bind request, so onClick must
 * run before AddBank.
 */
public class AddBankActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.card_holder)
    TextView cardHolder;
    @BindView(R.id.card_reminder)
    ImageView cardReminder;
    @BindView(R.id.card_edittext)
    EditText cardEdittext;
    @BindView(R.id.next_step)
    Button nextStep;

    /**
     * Cards already bound to the user. getListBank fills it asynchronously, so it stays empty
     * until that response arrives, and also stays empty when the request fails; the duplicate
     * check in onClick only sees what has loaded.
     */
    private List<BankListBean> list;
    /**
     * Digits-only number, set in onClick just before the confirm dialog opens and read later by
     * AddBank when the request is built.
     */
    private String cardNumber;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound here, after super.onCreate; every listener setup below uses the bound
        // fields, so it must follow this call.
        ButterKnife.bind(this);
        titleBar.setTitle(getResources().getString(R.string.bank_add));
        titleBar.leftBack(this);
        cardReminder.setOnClickListener(this);
        nextStep.setOnClickListener(this);
        // The watcher formats the field while typing; onClick removes spaces again before
        // validating, so the formatting never reaches the check or the server.
        cardEdittext.addTextChangedListener(new BankTextWatcher(cardEdittext));

        // The list must exist before getListBank, which clears it at once and adds to it later
        // from the response callback.
        list = new ArrayList<>();
        getListBank();
        cardHolder.setText(MyApplication.getInstance().getBaseSharePreference().readRealname());


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.card_reminder:
                DialogUtil.showTitleCustomDialog(this, getResources().getString(R.string.bank_holder_declare), getResources().getString(R.string.bank_declare), getResources().getString(R.string.bank_declare_know), null, null);
                break;
            case R.id.next_step:
                hideKeyboard();
                String card = cardEdittext.getText().toString();
                if (TextUtils.isEmpty(card)) {
                    showToast(getResources().getString(R.string.bank_empty));
                } else {
                    // Removes every space, then trims other leading or trailing whitespace; for
                    // example "6222 0212 3456 78" becomes "62220212345678".
                    cardNumber = card.replace(" ", "").trim();//cardNumber 纯数字
                    boolean checkCard = Validation.checkBankCard(cardNumber);
                    if (checkCard) {
                        // Linear scan over the bound cards using exact string equality; a match
                        // shows a toast and returns before any dialog or request.
                        for (int i = 0; i < list.size(); i++) {
                            if (TextUtils.equals(list.get(i).getBankCardNo(), cardNumber)) {
                                showToast(getResources().getString(R.string.bank_haven_added));
                                return;
                            }
                        }

                        // The dialog text is the bank name derived from the digits; only ok
                        // triggers the bind, and no() leaves the screen open for editing.
                        DialogUtil.showCustomDialog(AddBankActivity.this, BankCardUtils.getDetailNameOfBank(cardNumber), getResources().getString(R.string.sure), null, new DialogUtil.MyCustomDialogListener() {
                            @Override
                            public void ok() {
                                AddBank();
                            }

                            @Override
                            public void no() {
                            }
                        });

                    } else {
                        showToast(getResources().getString(R.string.bank_error));
                    }
                }
                break;
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bank_add;
    }

    /**
     * 获取已经绑定的银行卡列表
     */
    private void getListBank() {
        // Clearing first keeps repeated calls from duplicating entries; the callback below adds to
        // this same list instance.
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
                            // Only ecode "200" counts as success; optString returns an empty
                            // string for a missing key, so a response without ecode is ignored
                            // instead of throwing.
                            if (object.optString("ecode").equals("200")) {
                                // data is parsed as a list of BankListBean; a null or empty result
                                // adds nothing.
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
        // Both callbacks hide this dialog, each first checking dialogIshowing so a dialog that is
        // already closed is not hidden again.
        CustomProgress.show(this, getResources().getString(R.string.get_loading), true, null);
        PostFormBuilder post = OkHttpUtils.post();
        post.url("https://www.bankapp.example/newEconomies/linkBankCard/zwhBankCardBind.do")
                .tag(this)
                .params(S_RequestParams.BankHandler("01", cardNumber, ""))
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
                            JSONObject object = new JSONObject(response);

                            if (object.optString("ecode").equals("200")) {

                                Intent intent = new Intent();
                                // Result code 999 with an empty intent tells the calling screen
                                // that a card was bound.
                                setResult(999, intent);
                                finish();

                                showToast(getResources().getString(R.string.add_success));
                            } else {
                                // On any other ecode the server's msg is shown and the screen
                                // stays open for another try.
                                showToast(object.optString("msg"));
                            }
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
}
