/*
 * Renders payment records for one meter or service category in a BaseQuickAdapter list. setType
 * turns an industry id into a Chinese category label held in type. convert uses that label for the
 * title prefix and the icon. Each record's recharge type picks the operation wording, and its
 * state picks the status text, the amount sign and the amount color. setType should be called
 * before rows are bound, because convert reads type for every row.
 */
package com.brataro.community.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brataro.community.R;
import com.brataro.community.bean.PayRecodeBean;
import com.brataro.community.utils.DateMethod;

public class FirstPayListAdapter extends BaseQuickAdapter<PayRecodeBean, BaseViewHolder> {
    /**
     * This category label is shared by all rows. It stays null until setType matches an id, and an
     * id that matches nothing leaves the previous label in place.
     */
    private String type;

    /**
     * Ids "1" to "8" map to electricity meter, water meter, gas meter, heat meter, fire
     * protection, safety supervision, environmental protection and municipal. TextUtils.equals
     * accepts a null id and simply matches nothing.
     */
    public void setType(String industryId) {
        if (TextUtils.equals("1", industryId)) {
            type = "电表";
        } else if (TextUtils.equals("2", industryId)) {
            type = "水表";
        } else if (TextUtils.equals("3", industryId)) {
            type = "燃气表";
        } else if (TextUtils.equals("4", industryId)) {
            type = "热力表";
        } else if (TextUtils.equals("5", industryId)) {
            type = "消防";
        } else if (TextUtils.equals("6", industryId)) {
            type = "安监";
        } else if (TextUtils.equals("7", industryId)) {
            type = "环保";
        } else if (TextUtils.equals("8", industryId)) {
            type = "市政";
        }
    }

    public FirstPayListAdapter() {
        // Rows inflate item_fragment_first_recode_pay, and convert writes to the ids in that
        // layout.
        super(R.layout.item_fragment_first_recode_pay);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayRecodeBean item) {
        // Recharge types "0" and "1" both render as a balance top-up, "2" as a withholding and "3"
        // as a prepayment. Any other value sets none of the title, status or amount views here.
        if (TextUtils.equals("0", item.getDeviceRechargeType())) {
            helper.setText(R.id.consume_top, type + "--余额充值");
            // State "00" means failed and shows the plain amount in red. "01" means in progress
            // and shows the plain amount in grey. Any state other than "00", "01" or "02" is shown
            // the same way as "00".
            if (item.getState().equals("00")) {
                helper.setTextColor(R.id.consume_money, Color.parseColor("#F44336"));
                helper.setText(R.id.consume_middle, "[充值失败]").setText(R.id.consume_money, item.getMoney());
            } else if (item.getState().equals("01")) {
                helper.setText(R.id.consume_middle, "[充值中]").setText(R.id.consume_money, item.getMoney());
                helper.setTextColor(R.id.consume_money, Color.parseColor("#666666"));
            } else if (item.getState().equals("02")) {
                // Only the success branch prefixes "-" to the money, so a successful record with
                // money "50" reads -50 in blue.
                helper.setText(R.id.consume_middle, "[充值成功]").setText(R.id.consume_money, "-" + item.getMoney());
                helper.setTextColor(R.id.consume_money, Color.parseColor("#38A1D7"));
            } else {
                helper.setTextColor(R.id.consume_money, Color.parseColor("#F44336"));
                helper.setText(R.id.consume_middle, "[充值失败]").setText(R.id.consume_money, item.getMoney());
            }
        } else if (TextUtils.equals("1", item.getDeviceRechargeType())) {
            helper.setText(R.id.consume_top, type + "--余额充值");
            if (item.getState().equals("00")) {
                helper.setTextColor(R.id.consume_money, Color.parseColor("#F44336"));
                helper.setText(R.id.consume_middle, "[充值失败]").setText(R.id.consume_money, item.getMoney());
            } else if (item.getState().equals("01")) {
                helper.setText(R.id.consume_middle, "[充值中]").setText(R.id.consume_money, item.getMoney());
                helper.setTextColor(R.id.consume_money, Color.parseColor("#666666"));
            } else if (item.getState().equals("02")) {
                helper.setText(R.id.consume_middle, "[充值成功]").setText(R.id.consume_money, "-" + item.getMoney());
                helper.setTextColor(R.id.consume_money, Color.parseColor("#38A1D7"));
            } else {
                helper.setTextColor(R.id.consume_money, Color.parseColor("#F44336"));
                helper.setText(R.id.consume_middle, "[充值失败]").setText(R.id.consume_money, item.getMoney());
            }
        } else if (TextUtils.equals("2", item.getDeviceRechargeType())) {
            // Withholding uses the same state-to-color scheme as top-ups, with withholding wording
            // in the status text.
            helper.setText(R.id.consume_top, type + "--代扣");
            if (item.getState().equals("00")) {
                helper.setTextColor(R.id.consume_money, Color.parseColor("#F44336"));
                helper.setText(R.id.consume_middle, "[代扣失败]").setText(R.id.consume_money, item.getMoney());
            } else if (item.getState().equals("01")) {
                helper.setText(R.id.consume_middle, "[代扣中]").setText(R.id.consume_money, item.getMoney());
                helper.setTextColor(R.id.consume_money, Color.parseColor("#666666"));
            } else if (item.getState().equals("02")) {
                helper.setText(R.id.consume_middle, "[代扣成功]").setText(R.id.consume_money, "-" + item.getMoney());
                helper.setTextColor(R.id.consume_money, Color.parseColor("#38A1D7"));
            } else {
                helper.setTextColor(R.id.consume_money, Color.parseColor("#F44336"));
                helper.setText(R.id.consume_middle, "[代扣失败]").setText(R.id.consume_money, item.getMoney());
            }
        } else if (TextUtils.equals("3", item.getDeviceRechargeType())) {
            // Prepayment also follows the same scheme, with prepayment wording.
            helper.setText(R.id.consume_top, type + "--预存");
            if (item.getState().equals("00")) {
                helper.setTextColor(R.id.consume_money, Color.parseColor("#F44336"));
                helper.setText(R.id.consume_middle, "[预存失败]").setText(R.id.consume_money, item.getMoney());
            } else if (item.getState().equals("01")) {
                helper.setText(R.id.consume_middle, "[预存中]").setText(R.id.consume_money, item.getMoney());
                helper.setTextColor(R.id.consume_money, Color.parseColor("#666666"));
            } else if (item.getState().equals("02")) {
                helper.setText(R.id.consume_middle, "[预存成功]").setText(R.id.consume_money, "-" + item.getMoney());
                helper.setTextColor(R.id.consume_money, Color.parseColor("#38A1D7"));
            } else {
                helper.setTextColor(R.id.consume_money, Color.parseColor("#F44336"));
                helper.setText(R.id.consume_middle, "[预存失败]").setText(R.id.consume_money, item.getMoney());
            }
        }
        // rechargeTime goes to DateMethod.getDateToTimestamp with the pattern yyyy-MM-dd HH:mm:ss,
        // and that result goes to getStandardDate2 to fill the bottom line. The customer name
        // fills consume_name.
        helper.setText(R.id.consume_bottom, DateMethod.getStandardDate2(DateMethod.getDateToTimestamp(item.getRechargeTime(), "yyyy-MM-dd HH:mm:ss")))
                .setText(R.id.consume_name, item.getCustName());
        // The icon follows the label from setType, not the record. Electricity, water, gas and
        // heat each have their own drawable. If no label is set, no icon is loaded.
        if (TextUtils.equals("电表", type)) {
            Glide.with(mContext)
                    .load(R.drawable.icon_jiaodianfei)
                    .dontAnimate()//防止闪缩
                    .into(((ImageView) helper.getView(R.id.round_icon)));
        } else if (TextUtils.equals("水表", type)) {
            Glide.with(mContext)
                    .load(R.drawable.icon_jiaoshuifei)
                    .dontAnimate()//防止闪缩
                    .into(((ImageView) helper.getView(R.id.round_icon)));
        } else if (TextUtils.equals("燃气表", type)) {
            Glide.with(mContext)
                    .load(R.drawable.icon_jiaoranqifei)
                    .dontAnimate()//防止闪缩
                    .into(((ImageView) helper.getView(R.id.round_icon)));
        } else if (TextUtils.equals("热力表", type)) {
            Glide.with(mContext)
                    .load(R.drawable.icon_jiaonuanqifei)
                    .dontAnimate()//防止闪缩
                    .into(((ImageView) helper.getView(R.id.round_icon)));
        } else if (TextUtils.equals("消防", type)) {
            // Fire protection, like the three categories after it, loads the electricity drawable.
            Glide.with(mContext)
                    .load(R.drawable.icon_jiaodianfei)
                    .dontAnimate()//防止闪缩
                    .into(((ImageView) helper.getView(R.id.round_icon)));
        } else if (TextUtils.equals("安监", type)) {
            Glide.with(mContext)
                    .load(R.drawable.icon_jiaodianfei)
                    .dontAnimate()//防止闪缩
                    .into(((ImageView) helper.getView(R.id.round_icon)));
        } else if (TextUtils.equals("环保", type)) {
            Glide.with(mContext)
                    .load(R.drawable.icon_jiaodianfei)
                    .dontAnimate()//防止闪缩
                    .into(((ImageView) helper.getView(R.id.round_icon)));
        } else if (TextUtils.equals("市政", type)) {
            Glide.with(mContext)
                    .load(R.drawable.icon_jiaodianfei)
                    .dontAnimate()//防止闪缩
                    .into(((ImageView) helper.getView(R.id.round_icon)));
        }

    }
}
