/*
 * Lets the user enter a bank card number, check it, and bind it to their account with a POST
 * request. When the view is set up, initData wires the click listeners, formats typed input with
 * BankTextWatcher, shows the holder's real name from stored preferences, and starts an async fetch
 * of the user's existing cards into list. Pressing next strips spaces into cardNumber, validates
 * it, rejects a number already in list, and then shows a confirmation dialog with the bank name
 * before AddBank sends cardNumber. A successful bind pops this fragment off the back stack and
 * posts a RefreshEvent tagged "bankList" so listeners can reload.
 */
package com.brataro.community.fragment.fourChild;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brataro.community.MyApplication;
import com.brataro.community.R;
import com.brataro.community.base.BaseFragment;
import com.brataro.community.base.S_RequestParams;
import com.brataro.community.bean.BankListBean;
import com.brataro.community.event.RefreshEvent;
import com.brataro.community.utils.BankCardUtils;
import com.brataro.community.utils.BankTextWatcher;
import com.brataro.community.utils.FastJsonUtils;
import com.brataro.community.utils.Validation;
import com.brataro.community.utils.dialog.DialogUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class AddBankFragment extends BaseFragment implements View.OnClickListener {


    @BindView(R.id.left_back_img)
    ImageView leftBackImg;
    @BindView(R.id.card_reminder)
    ImageView cardReminder;
    @BindView(R.id.pop_layout)
    LinearLayout popLayout;
    @BindView(R.id.card_holder)
    TextView cardHolder;
    @BindView(R.id.card_edittext)
    EditText cardEdittext;
    @BindView(R.id.next_step)
    Button nextStep;
    /**
     * Written by onClick just before the confirmation dialog and read later by AddBank, so it
     * holds the last number that passed validation.
     */
    private String cardNumber;
    /**
     * Cards the user already has, used for the duplicate check; it stays empty until getListBank's
     * response arrives.
     */
    private List<BankListBean> list;

    /**
     * Takes no arguments; inside this class it is only used to get the class name that serves as
     * the back-stack entry name.
     */
    public static AddBankFragment newInstance() {
        AddBankFragment fragment = new AddBankFragment();
        return fragment;
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_back_img:
                // 1 = pop inclusive
                getFragmentManager().popBackStack(newInstance().getClass().getName(), 1);
                break;
            case R.id.card_reminder:
                DialogUtil.showTitleCustomDialog(getActivity(), "持卡人说明", "为保证账户资金安全,只能绑定认证用户本人的银行卡.", "知道了", null, null);
                break;
            case R.id.next_step:
                hideKeyboard();
                // Strips the separators added while typing, so "6222 0212 3456" becomes
                // "622202123456"; trim then removes any other leading or trailing whitespace.
                String card = cardEdittext.getText().toString();
                if (TextUtils.isEmpty(card)) {
                    showToast("请填写银行卡号");
                    return;
                }

                if (card.contains(" ")) {
                    cardNumber = card.replace(" ", "").trim();
                } else {
                    cardNumber = card;
                }

                boolean b1 = Validation.checkBankCard(cardNumber);
                if (!b1) {
                    showToast("银行卡号填写有误!");
                    return;
                }
                //检查重复卡
                for (int i = 0; i < list.size(); i++) {
                    if (TextUtils.equals(list.get(i).getBankCardNo(), cardNumber)) {
                        showToast("此银行卡已经添加过了!");
                        return;
                    }
                }
                if (!b1) {
                    showToast("银行卡号填写有误!");
                    return;
                }

                // The bank name is looked up from the number and shown as the dialog text.
                String name = BankCardUtils.getDetailNameOfBank(cardNumber);
                DialogUtil.showCustomDialog(getActivity(), name, "确定", null, new DialogUtil.MyCustomDialogListener() {
                    @Override
                    public void ok() {
                        // The bind request runs only on confirm; cancelling does nothing and
                        // leaves the typed number in place.
                        AddBank();
                    }

                    @Override
                    public void no() {

                    }
                });
                break;
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_add_bank;
    }

    @Override
    protected void initData() {
        super.initData();

        cardReminder.setOnClickListener(this);
        leftBackImg.setOnClickListener(this);
        nextStep.setOnClickListener(this);
        cardEdittext.addTextChangedListener(new BankTextWatcher(cardEdittext));
        // The list must exist before getListBank, which clears it and appends to it.
        list = new ArrayList<>();
        getListBank();
        //获取持卡人
        cardHolder.setText(MyApplication.getInstance().getBaseSharePreference().readRealname());
    }

    private void getListBank() {
        list.clear();
        OkHttpUtils
                .post()
                .url("https://api.community.example/newEconomies/linkBankCard/getAllBankCard.do")
                .tag(this)
                .params(S_RequestParams.SingleUserId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        // Only an ecode of "200" counts as success; the "data" array is parsed
                        // into BankListBean objects and added. Network errors and other codes
                        // leave the list empty with no message.
                        try {
                            JSONObject jsonObject = new JSONObject(s);

                            if (jsonObject.optString("ecode").equals("200")) {
                                List<BankListBean> bankListBeans = FastJsonUtils.getObjectsList(jsonObject.optString("data"), BankListBean.class);
                                if (bankListBeans != null && bankListBeans.size() > 0) {
                                    list.addAll(bankListBeans);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Sends the stored cardNumber with the fixed arguments "01" and an empty string to
     * S_RequestParams.BankHandler.
     */
    private void AddBank() {
        OkHttpUtils
                .post()
                .url("https://api.community.example/newEconomies/linkBankCard/zwhBankCardBind.do")
                .tag(this)
                .params(S_RequestParams.BankHandler("01", cardNumber, ""))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        showToast("网络请求超时");
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);

                            // On success the screen closes and the card list is told to refresh;
                            // the server's msg is shown in a toast whether or not the bind
                            // succeeded.
                            if (jsonObject.optString("ecode").equals("200")) {
                                getFragmentManager().popBackStack(newInstance().getClass().getName(), 1);
                                EventBus.getDefault().post(new RefreshEvent("bankList"));
                            }
                            showToast(jsonObject.optString("msg"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Leaving the screen, including when the app goes to the background, hides the keyboard and
     * removes this fragment from the back stack.
     */
    @Override
    public void onPause() {
        super.onPause();
        hideKeyboard();
        getFragmentManager().popBackStack(newInstance().getClass().getName(), 1);
    }
}
