/*
 * Binds authorization command records to list rows, striping alternate rows and turning the
 * numeric command type into a label.
 */
package com.brataro.community.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brataro.community.R;
import com.brataro.community.bean.AccreditRecordBean;

public class AccreditRecodeAdapter extends BaseQuickAdapter<AccreditRecordBean, BaseViewHolder> {
    private String[] strings = {"物价参数下发", "开启阀门", "设备码下发", "充值额下发", "清空表端数据", "关闭阀门"};

    public AccreditRecodeAdapter() {
        super(R.layout.item_accredit_recode_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccreditRecordBean item) {
        // Odd adapter positions get light blue and even ones get white, so position 0 is white and
        // position 1 is blue.
        if (helper.getAdapterPosition() % 2 == 1) {
            helper.setBackgroundColor(R.id.item_layout, mContext.getResources().getColor(R.color.background_light_blue));
        } else {
            helper.setBackgroundColor(R.id.item_layout, mContext.getResources().getColor(R.color.white));
        }
        helper.setText(R.id.name, item.getPowerId()).setText(R.id.time, item.getSentTime()).setText(R.id.status, item.getCommandStatus());
        if (!TextUtils.isEmpty(item.getCommandType())) {
            // The type is a 1-based index into strings: "1" gives 物价参数下发 and "6" gives 关闭阀门; the
            // value must be a decimal number from 1 to 6, or parsing and indexing throw.
            helper.setText(R.id.content, strings[Integer.parseInt(item.getCommandType()) - 1]);
        } else {
            helper.setText(R.id.content, "未知");
        }
    }
}
