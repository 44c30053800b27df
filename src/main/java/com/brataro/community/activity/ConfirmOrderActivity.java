/*
 * Shows an order confirmation screen: onCreate fills a list of cart items from initData and hands
 * it to a ConfirmOrderAdapter on a non-scrolling list view. It then shows the item count and the
 * summed price. Tapping the address row opens ChooseAddressActivity, whose result fills the
 * receiver and address lines and stores the chosen address id in aid for the next pick. A scroll
 * listener shows or hides a reminder text depending on how far the page has scrolled.
 */
package com.brataro.community.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brataro.community.R;
import com.brataro.community.adapter.ConfirmOrderAdapter;
import com.brataro.community.base.BaseActivity;
import com.brataro.community.bean.ShoppingCartBean;
import com.brataro.community.utils.DateMethod;
import com.brataro.community.utils.NumberUtils;
import com.brataro.community.utils.UIUtils;
import com.brataro.community.view.EaseTitleBar;
import com.brataro.community.view.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

public class ConfirmOrderActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.layout_address)
    LinearLayout layoutAddress;
    @BindView(R.id.receiver)
    TextView receiver;
    @BindView(R.id.receive_address)
    TextView receiveAddress;
    @BindView(R.id.noScrollListView)
    NoScrollListView noScrollListView;
    @BindView(R.id.num_reduce)
    ImageView numReduce;
    @BindView(R.id.num_add)
    ImageView numAdd;
    @BindView(R.id.note_order)
    EditText noteOrder;
    @BindView(R.id.goods_number)
    TextView goodsNumber;
    @BindView(R.id.pay_money)
    TextView payMoney;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.pay_number)
    TextView payNumber;
    @BindView(R.id.remind_text)
    TextView remindText;

    /**
     * Cart rows that are shown and priced; filled only by initData before the adapter receives the
     * list.
     */
    private List<ShoppingCartBean> list;
    private ConfirmOrderAdapter mAdapter;
    /**
     * Running sum of item prices; it starts at 0 and is added to once per item in onCreate.
     */
    private double totalMoney;
    /**
     * Id of the chosen address, null until a result arrives; passed to the chooser as the
     * addressId extra.
     */
    private String aid;

    /**
     * Returns this screen's layout resource.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_confirm_order;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        titleBar.setTitle("确认订单");
        titleBar.leftBack(this);
        list = new ArrayList<>();
        mAdapter = new ConfirmOrderAdapter(this);

        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Converts the scroll offset from pixels to dp so the 80 threshold means the same
                // on any screen density; past 80 dp the reminder shows, otherwise it is GONE and
                // takes no layout space.
                if (UIUtils.px2dp(scrollY) > 80) {
                    remindText.setVisibility(View.VISIBLE);
                } else
                    remindText.setVisibility(View.GONE);
            }
        });


        // initData must run before setList and before the count and total below, since they all
        // read the list it fills.
        initData();
        noScrollListView.setAdapter(mAdapter);
        mAdapter.setList(list);
        payNumber.setText(String.valueOf(list.size()));
        layoutAddress.setOnClickListener(this);

        // Adds each item's price once; an empty price counts as 0, and a non-numeric one throws.
        // With the six 158.00 items from initData the total is 948.0.
        for (int i = 0; i < list.size(); i++) {
            double price = 0;
            if (!TextUtils.isEmpty(list.get(i).getGoodsPrice())) {
                price = Double.parseDouble(list.get(i).getGoodsPrice());
            }
            totalMoney += price ;
        }
        payMoney.setText("¥ " + NumberUtils.formatNumber(totalMoney));
    }


    /**
     * Builds six items: two parent groups (i = 0, 1) of three goods each (j = 0, 1, 2). The parent
     * id is today's yyyyMMdd value read as a long, minus 100 for the second group; goods ids are
     * one fixed digit string with j appended, so they repeat across the two groups.
     */
    private void initData() {
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 3; j++) {
                ShoppingCartBean b = new ShoppingCartBean();
                b.setParentId(Long.parseLong(DateMethod.getSystemTime("yyyyMMdd")) - i * 100);
                b.setParentName("示例集团(" + i + ")" + "--示例控股&示例能源");
                b.setGoodsUrl("http://f8.topitme.com/8/b5/14/11129530833c814b58l.jpg");
                b.setGoodsId("159265358979323846" + j);
                b.setGoodsName("XYZ2018智能传感器");
                b.setGoodsStyle("2G模组");
                b.setGoodsSize("双向通信");
                b.setGoodsPrice("158.00");
                b.setGoodsNum("1");
                list.add(b);
            }
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {

            case R.id.layout_address:
                intent = new Intent(this, ChooseAddressActivity.class);
                intent.putExtra("addressId", aid);
                // Request code 998 is not checked in onActivityResult; only the result code
                // decides.
                startActivityForResult(intent, 998);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 668 with data is handled, whatever the request code. A missing address
        // part is joined into the text as null.
        if (data != null && resultCode == 668) {
            Bundle bundle = data.getExtras();
            aid = bundle.getString("aid");
            receiveAddress.setText("收货地址：" + bundle.getString("region1") + bundle.getString("region2") + bundle.getString("region3") + bundle.getString("address"));
            receiver.setText("收货人：" + bundle.getString("consignee") + "　　　" + bundle.getString("tel"));
        }
    }
}
