/*
 * Shows one payment record in detail. The fragment reads title, money and time from its arguments,
 * then fills the title bar, payee label, provider name, date and amount. The back image pops the
 * fragment back stack. initView reads the three strings that getArgumentData stores, so
 * getArgumentData has to run before it. Of the bound views, orderNumber, userAddress, waterNumber,
 * userLayout and deduction are not written here.
 */
package com.brataro.community.fragment.firstChild;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brataro.community.R;
import com.brataro.community.base.BaseFragment;

public class FirstChildWaterDetailFragment extends BaseFragment {

    @BindView(R.id.left_back_img)
    ImageView leftBackImg;
    @BindView(R.id.title_view_title)
    TextView titleViewTitle;
    @BindView(R.id.the_address)
    TextView theAddress;
    @BindView(R.id.debt_text)
    TextView debtText;
    @BindView(R.id.order_number)
    TextView orderNumber;
    @BindView(R.id.order_date)
    TextView orderDate;
    @BindView(R.id.user_level)
    TextView userLevel;
    @BindView(R.id.user_address)
    TextView userAddress;
    @BindView(R.id.water_number)
    TextView waterNumber;
    @BindView(R.id.user_layout)
    LinearLayout userLayout;
    @BindView(R.id.deduction)
    TextView deduction;
    /**
     * All three fields stay null when no arguments bundle was set, and each one also stays null if
     * its key is missing.
     */
    private String title;
    private String money;
    private String time;

    public static FirstChildWaterDetailFragment newInstance() {
        FirstChildWaterDetailFragment fragment = new FirstChildWaterDetailFragment();
        return fragment;
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_first_child_water_detail;
    }

    @Override
    protected void initData() {
        super.initData();
        leftBackImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This returns to whatever transaction was added to the back stack before this
                // fragment was shown.
                getFragmentManager().popBackStack();
            }
        });
    }

    @Override
    protected void getArgumentData() {
        super.getArgumentData();
        // Keys "title", "money" and "time" are read as strings. A missing key yields null.
        if (getArguments() != null) {
            title = getArguments().getString("title");
            money = getArguments().getString("money");
            time = getArguments().getString("time");
        }
    }

    @Override
    protected void initView() {
        // For example, a title of "供水" shows "供水详情" in the title bar.
        titleViewTitle.setText(title + "详情");
        // The title selects fixed text for the payee label and the provider name. A title matching
        // no case leaves both views with their layout defaults.
        switch (title) {
            case "供电":
                userLevel.setText("电费代扣");
                theAddress.setText("国家电网北京电力公司");
                break;
            case "燃气":
                userLevel.setText("燃气费代扣");
                theAddress.setText("北京燃气集团有限责任公司");
                break;
            case "供暖":
                userLevel.setText("暖气费代扣");
                theAddress.setText("北京市热力总公司");
                break;
            case "供水":
                userLevel.setText("水费代扣");
                theAddress.setText("北京市自来水公司");
                break;
            case "有线电视":
                // For this case the label shows the title itself rather than a separate deduction
                // phrase.
                userLevel.setText(title);
                theAddress.setText("北京有线数字电视公司");
                break;
            case "宽带":
                userLevel.setText("宽带费代扣");
                theAddress.setText("北京长城宽带");
                break;
            case "话费充值":
                userLevel.setText("话费代扣");
                theAddress.setText("中国网通");
                break;
            default:
                break;
        }
        // Time is shown exactly as it was received, with no formatting.
        orderDate.setText(time);
        // The amount gets a leading minus sign. For example, money "35.00" shows "-35.00".
        debtText.setText("-" + money);
    }
}
