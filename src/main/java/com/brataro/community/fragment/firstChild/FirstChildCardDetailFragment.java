/*
 * Shows one bank card's name and number, taken from the arguments, with an icon chosen by matching
 * the name string. getArgumentData fills the fields before initData uses them. name must be
 * non-null by then, because initData calls equals on it. Only the back icon gets a click listener,
 * and any click pops the back stack.
 */
package com.brataro.community.fragment.firstChild;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.brataro.community.R;
import com.brataro.community.base.BaseFragment;

/**
 * 银行卡详情页面
 */

public class FirstChildCardDetailFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.left_back)
    ImageView leftBack;
    @BindView(R.id.right_add_img)
    ImageView rightAddImg;
    @BindView(R.id.out_money)
    Button outMoney;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.img_bank)
    ImageView imgBank;
    @BindView(R.id.text_bank_name)
    TextView textBankName;
    @BindView(R.id.text_bank_number)
    TextView textBankNumber;
    private String name;//银行名称
    private String number;//银行卡号码
    private String id;
    private String type;

    public FirstChildCardDetailFragment() {

    }

    /**
     * Sets no arguments, so the caller must supply a Bundle with "name" before the fragment is
     * added, or initData's name.equals throws NullPointerException.
     */
    public static FirstChildCardDetailFragment newInstance() {
        FirstChildCardDetailFragment instance = new FirstChildCardDetailFragment();
        return instance;
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_first_child_card_detail;
    }

    @Override
    protected void getArgumentData() {
        super.getArgumentData();
        if (getArguments() != null) {
            name = getArguments().getString("name");
            number = getArguments().getString("number");
            id = getArguments().getString("id");
            type = getArguments().getString("type");

        }
    }

    @Override
    protected void initData() {
        super.initData();
        leftBack.setOnClickListener(this);
        textBankName.setText(name);
        textBankNumber.setText(number);
        // Exact string match against a fixed set of bank names, each mapped to its own drawable.
        // Any unmatched name falls back to the same drawable as the first branch. The icon is set
        // as the view's background, not its image.
        if (name.equals("中国工商银行")) {
            imgBank.setBackgroundResource(R.drawable.icon_gongshang);
        } else if (name.equals("中国建设银行")) {
            imgBank.setBackgroundResource(R.drawable.icon_jianshe);
        } else if (name.equals("中国招商银行")) {
            imgBank.setBackgroundResource(R.drawable.icon_zhaoshangyinhang);
        } else if (name.equals("中国农业银行")) {
            imgBank.setBackgroundResource(R.drawable.icon_nongye);
        } else if (name.equals("中国邮政储蓄银行")) {
            imgBank.setBackgroundResource(R.drawable.icon_youzheng);
        } else if (name.equals("中国民生银行")) {
            imgBank.setBackgroundResource(R.drawable.icon_minsheng);
        } else if (name.equals("中国银行")) {
            imgBank.setBackgroundResource(R.drawable.icon_zhongguoyinhang);
        } else if (name.equals("中国中信银行")) {
            imgBank.setBackgroundResource(R.drawable.icon_zhongxinyinhang);
        } else if (name.equals("中国交通银行")) {
            imgBank.setBackgroundResource(R.drawable.icon_jiaotong);
        } else if (name.equals("中国光大银行")) {
            imgBank.setBackgroundResource(R.drawable.icon_guangda);
        } else {
            imgBank.setBackgroundResource(R.drawable.icon_gongshang);
        }

    }


    /**
     * 发送返回数据
     */
    private void sendResult(int resultOk) {
        // Without a target fragment, nothing is sent.
        if (getTargetFragment() != null) {
            Intent i = new Intent();
            i.putExtra("selectItem", "selectItem");
            getTargetFragment().onActivityResult(getTargetRequestCode(), resultOk, i);
        }

    }


    @Override
    public void onClick(View v) {
        // The clicked view is not checked. Only leftBack is registered, so every click here pops
        // the back stack.
        getFragmentManager().popBackStack();
    }

}
