/*
 * Shows a list of delivery addresses and hands the one the user taps back to the calling screen.
 * onCreate fills the shared list with ten generated entries. onResume marks the entry whose id
 * came in the "addressId" extra and passes the list to the adapter. A tap clears every mark, marks
 * the tapped row, packs that row's fields into the result and closes the screen. The title bar's
 * right text opens MyAddressActivity.
 */
package com.brataro.community.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brataro.community.R;
import com.brataro.community.adapter.ChooseAddressAdapter;
import com.brataro.community.base.BaseActivity;
import com.brataro.community.bean.AddressBean;
import com.brataro.community.utils.NetworkUtil;
import com.brataro.community.utils.recycle.VaryViewHelper;
import com.brataro.community.view.EaseTitleBar;

import java.util.ArrayList;
import java.util.List;

public class ChooseAddressActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.listView)
    ListView listView;
    private ChooseAddressAdapter adapter;
    /**
     * Backing list shared by the adapter, the resume marking step and the click handler; the click
     * handler relies on each list index matching the adapter position.
     */
    private List<AddressBean> list = new ArrayList<>();
    @BindView(R.id.helper_layout)
    LinearLayout helperLayout;
    private VaryViewHelper helper;
    /**
     * Id of the address the caller wants preselected; when it is null no entry matches, so nothing
     * is marked.
     */
    private String addressId;

    @Override
    public int getLayoutId() {
        // This returns a layout resource id.
        return R.layout.activity_choose_address;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        helper = new VaryViewHelper(helperLayout);
        helper.setContext(this);
        titleBar.leftBack(this);
        titleBar.setTitle("选择收货地址");
        addressId = getIntent().getStringExtra("addressId");
        adapter = new ChooseAddressAdapter(this);
        listView.setAdapter(adapter);
        titleBar.setRightText("管理");
        titleBar.setRightTextColor(R.color.white);
        titleBar.setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(MyAddressActivity.class);
            }
        });
        // Builds ten entries, i from 0 to 9. The aid and tel end with i and the consignee contains
        // it, so entry 3 has an aid ending in 3 and the consignee "王大锤(3)号".
        for (int i = 0; i < 10; i++) {
            AddressBean addressBean = new AddressBean();
            addressBean.setAid("5358979323846" + i);
            addressBean.setAddress("示例大厦1号楼");
            addressBean.setConsignee("王大锤(" + i + ")号");
            addressBean.setIsmain("0");
            addressBean.setRegion1("北京");
            addressBean.setRegion2("海淀区");
            addressBean.setRegion3("四季青");
            addressBean.setRegion("海淀区四季青");
            addressBean.setTel("1380000000" + i);
            list.add(addressBean);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The result uses result code 668 and the keys aid, consignee, tel, address,
                // region1, region2 and region3, so the caller must check for that code and read
                // those keys.
                selectPosition(position);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("aid",list.get(position).getAid());
                bundle.putString("consignee",list.get(position).getConsignee());
                bundle.putString("tel",list.get(position).getTel());
                bundle.putString("address",list.get(position).getAddress());
                bundle.putString("region1",list.get(position).getRegion1());
                bundle.putString("region2",list.get(position).getRegion2());
                bundle.putString("region3",list.get(position).getRegion3());
                intent.putExtras(bundle);
                setResult(668,intent);
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        AddNewAddressActivity.withSaved(list);
        // Runs after onCreate each time the screen comes back to the foreground. TextUtils.equals
        // returns false when only one side is null, so a null addressId marks nothing. Marks are
        // only set here, never cleared, so every entry whose aid matches stays marked.
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(addressId, list.get(i).getAid())) {
                list.get(i).setSelect(true);
            }
        }
        adapter.setList(list);
    }

    /**
     * Keeps at most one entry selected: every flag is cleared before the tapped one is set, then
     * the adapter redraws all rows.
     */
    private void selectPosition(int position) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelect(false);
        }
        list.get(position).setSelect(true);
        adapter.notifyDataSetChanged();
    }

    /**
     * With neither wifi nor mobile data, shows the error view, and its retry runs this method
     * again to repeat the check; with either one available it only switches to the loading view.
     */
    public void getData(){
        if (!NetworkUtil.isNetworkAvailable(this) && !NetworkUtil.isMobileAvailable(this)) {
            helper.showErrorView(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getData();
                }
            });
        } else {
            helper.showLoadingView();
        }
    }
}
