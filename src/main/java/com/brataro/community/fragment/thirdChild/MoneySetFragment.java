/*
 * Lets the user enter an amount and returns it to the fragment that opened this one. The next
 * button checks the trimmed input, passes a valid amount to the target fragment's onActivityResult
 * and then pops the back stack, while the back icon pops without sending a result.
 */
package com.brataro.community.fragment.thirdChild;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.brataro.community.R;
import com.brataro.community.base.BaseFragment;
import com.brataro.community.utils.MyTextWatcher;
import com.brataro.community.utils.dialog.DialogUtil;

/**
 * 设置金额
 */

public class MoneySetFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.left_back_img)
    ImageView leftBackImg;
    @BindView(R.id.money_edit)
    EditText moneyEdit;
    @BindView(R.id.next_step)
    Button nextStep;
    /**
     * Trimmed text read on the last next-button click; sendResult puts it into the "money" extra
     * as a string.
     */
    private String money;

    public static MoneySetFragment newInstance() {
        MoneySetFragment instance = new MoneySetFragment();
        return instance;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next_step:

                money = moneyEdit.getText().toString().trim();
                // Empty input shows a toast; any value above 50000 shows a dialog instead, so
                // "50000" passes while "50000.01" is rejected.
                if (TextUtils.isEmpty(money)) {
                    showToast("请填写金额");
                } else if (Double.parseDouble(money) > 50000) {
                    DialogUtil.showCustomTimeLimiteDialog(getActivity(), "单笔最大额度50000.00", "确定", null, 1500);
                } else {
                    // The result is sent before popping so the target has it by the time this
                    // fragment is gone.
                    sendResult(Activity.RESULT_OK);
                    getFragmentManager().popBackStack();
                }
                break;
            case R.id.left_back_img:
                getFragmentManager().popBackStack();
                break;
            default:
                break;
        }
    }

    private void sendResult(int resultOk) {
        // Without a target fragment nothing is sent, but the caller still pops the back stack.
        if (getTargetFragment() == null)
            return;
        Intent i = new Intent();
        i.putExtra("money", money);
        // Calls the target's onActivityResult directly, using the request code set together with
        // the target fragment.
        getTargetFragment().onActivityResult(getTargetRequestCode(), resultOk, i);
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_set_money;
    }

    @Override
    protected void initData() {
        super.initData();
        nextStep.setOnClickListener(this);
        leftBackImg.setOnClickListener(this);
        moneyEdit.addTextChangedListener(new MyTextWatcher(moneyEdit));
    }


    @Override
    public void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the fragment leaves the foreground.
        hideKeyboard();
    }

}
