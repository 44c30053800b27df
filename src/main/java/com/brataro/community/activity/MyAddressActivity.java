/*
 * Lists shipping addresses and lets the user open, edit, add or confirm deletion of them. onCreate
 * sets up the helper, title bar and list, then fills the list field with ten AddressBean entries
 * built in a loop. Each resume replaces the adapter's data with AddNewAddressActivity.withSaved
 * applied to that list. Row taps and the adapter's edit callback both pass one entry's fields to
 * AddNewAddressActivity, while the title bar image and the new-address text open it with no
 * extras.
 */
package com.brataro.community.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brataro.community.R;
import com.brataro.community.adapter.AddressAdapter;
import com.brataro.community.base.BaseActivity;
import com.brataro.community.bean.AddressBean;
import com.brataro.community.utils.NetworkUtil;
import com.brataro.community.utils.dialog.DialogUtil;
import com.brataro.community.utils.recycle.VaryViewHelper;
import com.brataro.community.view.EaseTitleBar;

import java.util.ArrayList;
import java.util.List;

public class MyAddressActivity extends BaseActivity implements AddressAdapter.OnMyClickListener {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.address_ListView)
    ListView listView;
    @BindView(R.id.new_address)
    TextView newAddress;
    @BindView(R.id.helper_layout)
    LinearLayout helperLayout;
    private AddressAdapter adapter;
    /**
     * Drives the loading and error views shown in helperLayout for getData; onCreate gives it the
     * activity as context.
     */
    private VaryViewHelper helper;
    /**
     * Every position lookup in the click handlers reads this list. It is created with the
     * activity, so it is never null when onResume runs.
     */
    private List<AddressBean> list = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        helper = new VaryViewHelper(helperLayout);
        helper.setContext(this);

        titleBar.leftBack(this);
        titleBar.setTitle("收货地址管理");
        adapter = new AddressAdapter();
        listView.setAdapter(adapter);
        adapter.setOnMyClickListener(this);
        titleBar.setRightImageResource(R.drawable.icon_friend_add);
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(AddNewAddressActivity.class);
            }
        });

        // 示例地址数据
        for (int i = 0; i < 10; i++) {
            // Entries differ only in the appended loop index, which ends both the aid and the
            // consignee name. All of them share one region, address and phone, and all have ismain
            // set to "0".
            AddressBean bean =  new AddressBean();
            bean.setAid("5358979323846"+i);
            bean.setAddress("示例园区1号楼");
            bean.setConsignee("测试用户("+i+")号");
            bean.setIsmain("0");
            bean.setRegion1("北京");
            bean.setRegion2("海淀区");
            bean.setRegion3("四季青");
            bean.setRegion("海淀区四季青");
            bean.setTel("10000000000");
            list.add(bean);
        }

        // onResume runs after onCreate, and its setData call replaces this data right away.
        adapter.setData(list);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(MyAddressActivity.this, AddNewAddressActivity.class);
                Bundle bundle = new Bundle();
                // Seven fields go to the editor under the keys aid, consignee, tel, address,
                // region1, region2 and region3; the combined region and ismain are not sent.
                bundle.putString("aid", list.get(i).getAid());
                bundle.putString("consignee", list.get(i).getConsignee());
                bundle.putString("tel", list.get(i).getTel());
                bundle.putString("address", list.get(i).getAddress());
                bundle.putString("region1", list.get(i).getRegion1());
                bundle.putString("region2", list.get(i).getRegion2());
                bundle.putString("region3", list.get(i).getRegion3());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        newAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(AddNewAddressActivity.class);

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show as well as on return from the editor, so the data is rebuilt each
        // time the screen comes back.
        adapter.setData(AddNewAddressActivity.withSaved(list));
    }

    @Override
    public void BianJi(int position) {
        // Builds the same bundle as a row tap, here for the adapter's edit callback at the given
        // position.
        Intent intent = new Intent(this, AddNewAddressActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("aid", list.get(position).getAid());
        bundle.putString("consignee", list.get(position).getConsignee());
        bundle.putString("tel", list.get(position).getTel());
        bundle.putString("address", list.get(position).getAddress());
        bundle.putString("region1", list.get(position).getRegion1());
        bundle.putString("region2", list.get(position).getRegion2());
        bundle.putString("region3", list.get(position).getRegion3());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void ShanChu(final int position) {
        // DeleteCurrent is reached only from the dialog's confirm button, and cancel does nothing.
        // position is final so the listener can capture it.
        DialogUtil.showCustomDialog(this, "确定删除么?", "确定", "取消", new DialogUtil.MyCustomDialogListener() {
            @Override
            public void ok() {
                DeleteCurrent(position);
            }

            @Override
            public void no() {

            }
        });
    }

    @Override
    public void onSelect(int position) {
        setDefaultAddress(position);
    }

    public void getData() {
        // Passing either check counts as connected, and only then is the loading view shown.
        if (NetworkUtil.isNetworkAvailable(this) || NetworkUtil.isMobileAvailable(this)) {  //判断是否联网
            helper.showLoadingView();
        } else {  //联网失败
            // When offline, a click on the error view calls getData again, so the user can retry
            // as often as needed.
            helper.showErrorView(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getData();  //点击重新请求网络数据
                }
            });
        }
    }

    public void DeleteCurrent(int position) {

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_address;
    }

    /**
     * 设置默认收货地址
     * @param position
     */
    public void setDefaultAddress(int position) {

    }
}
