/*
 * Lets the user type an amount and hands it back to the calling screen as a result. onCreate binds
 * views, sets up the title bar and calls initData to attach listeners. onClick then checks the
 * text and either warns or returns it through sendResult, which also finishes the screen.
 */
package com.brataro.community.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brataro.community.R;
import com.brataro.community.base.BaseActivity;
import com.brataro.community.utils.MyTextWatcher;
import com.brataro.community.utils.dialog.DialogUtil;
import com.brataro.community.view.EaseTitleBar;

public class MoneySetActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.money_edit)
    EditText moneyEdit;
    @BindView(R.id.next_step)
    Button nextStep;
    /**
     * Trimmed text from the last next-step tap; sendResult reads this field, so it must be
     * assigned first.
     */
    private String money;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        titleBar.setTitle(this.getResources().getString(R.string.QR_money));
        titleBar.leftBack(this);
        initData();
    }

    /**
     * 点击事件
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.left_back_img:
                this.finish();
                break;
            case R.id.next_step:
                money = moneyEdit.getText().toString().trim();
                // The emptiness check comes first, so parseDouble never sees an empty string. The
                // limit is exclusive: 50000 and 50000.00 pass, while 50000.01 opens the dialog.
                if (TextUtils.isEmpty(money)) {
                    showToast(this.getResources().getString(R.string.input_money_hint));
                } else if (Double.parseDouble(money) > 50000.00) {
                    DialogUtil.showCustomTimeLimiteDialog(this
                            , this.getResources().getString(R.string.most_money) + "50000.00"
                            , this.getResources().getString(R.string.sure)
                            , null, 1500);
                } else {
                    sendResult(Activity.RESULT_OK);
                }
                break;
        }
    }

    /**
     * 回调
     */
    private void sendResult(int ok) {
        Intent i = new Intent();
        // The amount goes back as the trimmed string, not as a number, under the key money.
        i.putExtra("money", money);
        setResult(ok, i);
        this.finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_money;
    }

    protected void initData() {
        nextStep.setOnClickListener(this);

        moneyEdit.addTextChangedListener(new MyTextWatcher(moneyEdit));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the activity pauses, which also happens on the way out
        // after finish.
        this.hideKeyboard();
    }
}
