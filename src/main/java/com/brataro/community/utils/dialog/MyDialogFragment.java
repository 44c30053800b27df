/*
 * Bottom dialog for choosing a payment method: it shows a title, amount and type given by setData,
 * lists three fixed options, and on confirm passes the chosen option's code to a
 * DialogFragmentDataCallback. The chosen code is kept in payType, and the selection flags live on
 * the list beans, which the adapter redraws after each tap. Confirming with no choice shows a
 * toast and keeps the dialog open.
 */
package com.brataro.community.utils.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brataro.community.R;
import com.brataro.community.adapter.PayListAdapter;
import com.brataro.community.bean.BankListBean;
import com.brataro.community.interfaces.DialogFragmentDataCallback;
import com.brataro.community.utils.AppManager;
import com.brataro.community.view.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付方式选择弹窗
 */
public class MyDialogFragment extends DialogFragment implements
        android.view.View.OnClickListener {
    /**
     * Built in onCreateDialog. The close and confirm buttons dismiss it directly.
     */
    private Dialog mDialog;
    private ImageView popClose;  //关闭
    private TextView popTitle; //title
    private TextView popMoney;
    private TextView popType;
    private TextView popSure;

    private NoScrollListView lv;
    private PayListAdapter adapter;
    /**
     * The three option beans built in onCreateDialog. The adapter is handed this same list again
     * after each selection.
     */
    private List<BankListBean> list;

    private String title;
    private String money;
    private String type;
    /**
     * Code of the selected option, taken from its card-number field. It stays null until a row is
     * tapped, and that blocks confirming.
     */
    private String payType;
    private DialogFragmentDataCallback dataCallback;

    /**
     * This must be set before the user confirms, because onClick calls the callback with no null
     * check.
     */
    public void setCallback(DialogFragmentDataCallback dataCallback) {
        this.dataCallback = dataCallback;
    }

    /**
     * These values are read only in onCreateDialog, so they must be set before the dialog is shown
     * to take effect. Null or empty values fall back to defaults there.
     */
    public void setData(String title, String money, String type) {
        this.title = title;
        this.money = money;
        this.type = type;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mDialog = new Dialog(getActivity(), R.style.BottomDialog);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.popwindow_my_layout);
        mDialog.setCanceledOnTouchOutside(true);
        Window window = mDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.windowAnimations = R.style.AnimBottom;
        window.setAttributes(params);
        popClose = (ImageView) mDialog.findViewById(R.id.pop_close); //关闭
        popTitle = (TextView) mDialog.findViewById(R.id.pop_title); //title
        popMoney = (TextView) mDialog.findViewById(R.id.pop_money);
        popType = (TextView) mDialog.findViewById(R.id.pop_type);
        popSure = (TextView) mDialog.findViewById(R.id.pop_sure);
        lv = (NoScrollListView) mDialog.findViewById(R.id.listView);
        // Null or empty fields get default text. A money value is shown as given after the "¥ "
        // prefix, so "25" shows as "¥ 25" while an empty value shows "¥ 0.00".
        popTitle.setText(TextUtils.isEmpty(title) ? "确认订单" : title);
        popMoney.setText(TextUtils.isEmpty(money) ? "¥ 0.00" : "¥ " + money);
        popType.setText(TextUtils.isEmpty(type) ? "充值" : type);
        popClose.setOnClickListener(this);
        popSure.setOnClickListener(this);
        adapter = new PayListAdapter();
        lv.setAdapter(adapter);
        list = new ArrayList<>();
        list.clear();
        // Each of the three fixed options pairs a name with a code "0", "1" or "2", stored in the
        // card-number field. That code is what the callback receives.
        BankListBean balance = new BankListBean();
        balance.setBankCardName("余额充值");
        balance.setBankCardNo("0");
        BankListBean alipay = new BankListBean();
        alipay.setBankCardName("支付宝");
        alipay.setBankCardNo("1");
        BankListBean wechat = new BankListBean();
        wechat.setBankCardName("微信");
        wechat.setBankCardNo("2");
        list.add(balance);
        list.add(alipay);
        list.add(wechat);
        adapter.setList(list);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only one option can be selected: every bean is cleared first, then the tapped
                // one is flagged and its code kept. Tapping row 1 sets payType to "1", and the
                // list is handed back so the adapter redraws the marks.
                for (BankListBean bean : list) {
                    bean.setSelect(false);
                }
                payType = list.get(position).getBankCardNo();
                list.get(position).setSelect(true);
                adapter.setList(list);
            }
        });
        return mDialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pop_close:
                mDialog.dismiss();
                break;
            case R.id.pop_sure:
                // Confirming with no option chosen shows a toast and returns without dismissing.
                if (TextUtils.isEmpty(payType)) {
                    AppManager.showToast("请选择支付方式!", getActivity());
                    return;
                }
                // The callback runs before the dialog is dismissed, receiving the selected code.
                dataCallback.onClickOptions(payType);
                mDialog.dismiss();
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }
}
