/*
 * Collects a consignee, a phone number, three region parts and a detailed address, checks them,
 * and writes them into the locally stored address list. onCreate finds the views and, when the
 * extras carry a non-empty aid, switches to edit mode and fills in the fields. save() validates
 * the input, rereads the whole list, updates or appends one entry, and writes the whole list back.
 * withSaved lets other code merge the stored list into a list it already holds.
 */
package com.brataro.community.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.brataro.community.MyApplication;
import com.brataro.community.R;
import com.brataro.community.base.BaseActivity;
import com.brataro.community.bean.AddressBean;
import com.brataro.community.utils.FastJsonUtils;
import com.brataro.community.utils.Validation;
import com.brataro.community.view.EaseTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 新增 / 编辑收货地址。编辑时 MyAddressActivity 传入 Bundle：aid、consignee、tel、address、region1..region3。
 * 地址保存在本机（BaseSharePreferences 的 MyAddress，内容为 AddressBean 列表的 JSON，按 aid 覆盖）。
 */
public class AddNewAddressActivity extends BaseActivity {

    private EaseTitleBar titleBar;
    private EditText consigneeEdit;
    private EditText telEdit;
    private EditText region1Edit;
    private EditText region2Edit;
    private EditText region3Edit;
    private EditText addressEdit;
    private Button saveButton;

    /**
     * 编辑时为原地址的 aid，新增时为空。
     */
    private String aid;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_new_address;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar = findViewById(R.id.title_bar);
        consigneeEdit = findViewById(R.id.address_consignee);
        telEdit = findViewById(R.id.address_tel);
        region1Edit = findViewById(R.id.address_region1);
        region2Edit = findViewById(R.id.address_region2);
        region3Edit = findViewById(R.id.address_region3);
        addressEdit = findViewById(R.id.address_detail);
        saveButton = findViewById(R.id.address_save);

        titleBar.leftBack(this);
        Bundle bundle = getIntent().getExtras();
        // Edit mode depends only on a non-empty aid. Extras that carry the other keys but no aid
        // open an empty "new" form.
        if (bundle != null && !TextUtils.isEmpty(bundle.getString("aid"))) {
            aid = bundle.getString("aid");
            titleBar.setTitle("编辑收货地址");
            // A missing key gives null from getString, which setText shows as empty text.
            consigneeEdit.setText(bundle.getString("consignee"));
            telEdit.setText(bundle.getString("tel"));
            addressEdit.setText(bundle.getString("address"));
            region1Edit.setText(bundle.getString("region1"));
            region2Edit.setText(bundle.getString("region2"));
            region3Edit.setText(bundle.getString("region3"));
        } else {
            titleBar.setTitle("新增收货地址");
        }

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    /**
     * The checks run in order and stop at the first failure, showing a toast: consignee, phone
     * present, phone format, all three regions, then detailed address. Nothing is written unless
     * every check passes.
     */
    private void save() {
        String consignee = consigneeEdit.getText().toString().trim();
        String tel = telEdit.getText().toString().trim();
        String region1 = region1Edit.getText().toString().trim();
        String region2 = region2Edit.getText().toString().trim();
        String region3 = region3Edit.getText().toString().trim();
        String address = addressEdit.getText().toString().trim();
        if (TextUtils.isEmpty(consignee)) {
            showToast("请输入收货人");
            return;
        }
        if (TextUtils.isEmpty(tel)) {
            showToast(getResources().getString(R.string.login_phone));
            return;
        }
        if (!Validation.isPhoneNum(tel)) {
            showToast(getResources().getString(R.string.error_phone));
            return;
        }
        if (TextUtils.isEmpty(region1) || TextUtils.isEmpty(region2) || TextUtils.isEmpty(region3)) {
            showToast("请输入所在地区");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            showToast("请输入详细地址");
            return;
        }

        // The list is read again from storage on each save, so entries saved elsewhere since the
        // screen opened are kept.
        List<AddressBean> list = readAddressList();
        AddressBean bean = null;
        // In edit mode, the entry with the matching aid is updated in place, and the other entries
        // keep their order.
        if (!TextUtils.isEmpty(aid)) {
            for (AddressBean item : list) {
                if (TextUtils.equals(aid, item.getAid())) {
                    bean = item;
                    break;
                }
            }
        }
        // Reached for a new address, or when the edited aid is no longer stored; in that case the
        // entry is added again under the same aid. A new address gets the current time in
        // milliseconds, in decimal digits, as its aid.
        if (bean == null) {
            bean = new AddressBean();
            bean.setAid(TextUtils.isEmpty(aid) ? String.valueOf(System.currentTimeMillis()) : aid);
            bean.setIsmain("0");
            list.add(bean);
        }
        bean.setConsignee(consignee);
        bean.setTel(tel);
        bean.setRegion1(region1);
        bean.setRegion2(region2);
        bean.setRegion3(region3);
        // region joins region2 and region3 with no separator and leaves out region1. For example,
        // "A" and "B" give "AB".
        bean.setRegion(region2 + region3);
        bean.setAddress(address);
        // The whole list is serialised, and the result replaces the stored JSON.
        MyApplication.getInstance().getBaseSharePreference().saveMyAddress(JSON.toJSONString(list));

        hideKeyboard();
        showToast(getResources().getString(R.string.personal_save_success));
        finish();
    }

    /**
     * 把保存的地址放进 list：aid 相同的替换那一项，其余加在后面。
     */
    static List<AddressBean> withSaved(List<AddressBean> list) {
        // Changes and returns the same list it is given. For each stored address, a linear search
        // finds the first entry with an equal aid and replaces it; otherwise the stored address is
        // appended. For example, list [a1, a2] with stored [a2', a3] becomes [a1, a2', a3].
        for (AddressBean saved : readAddressList()) {
            int i = 0;
            // TextUtils.equals treats two null aids as equal, so a stored entry with a null aid
            // replaces the first entry in list whose aid is null.
            while (i < list.size() && !TextUtils.equals(list.get(i).getAid(), saved.getAid())) {
                i++;
            }
            if (i < list.size()) {
                list.set(i, saved);
            } else {
                list.add(saved);
            }
        }
        return list;
    }

    /**
     * The parsed entries are copied into a new ArrayList, so the result can always be changed,
     * whatever FastJsonUtils returns.
     */
    private static List<AddressBean> readAddressList() {
        List<AddressBean> list = new ArrayList<>();
        String json = MyApplication.getInstance().getBaseSharePreference().readMyAddress();
        // 内容为空或不是地址列表时从空列表开始
        List<AddressBean> saved = FastJsonUtils.getObjectsList(json, AddressBean.class);
        if (saved != null) {
            list.addAll(saved);
        }
        return list;
    }
}
