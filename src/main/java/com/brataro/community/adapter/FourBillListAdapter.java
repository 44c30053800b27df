/*
 * Renders account transaction records. convert derives the signed change amount from two balance
 * strings, and maps the numeric change type to a label and an icon through two parallel arrays.
 * When the state is one of four known codes, the top line shows that state in place of the
 * reference number.
 */
package com.brataro.community.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brataro.community.R;
import com.brataro.community.bean.DealRecordBean;
import com.brataro.community.utils.DateMethod;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class FourBillListAdapter extends BaseQuickAdapter<DealRecordBean, BaseViewHolder> {
    /**
     * The ".00" pattern rounds to two decimals. US symbols keep '.' as the separator, so
     * Double.parseDouble can read the result back whatever the device locale.
     */
    public DecimalFormat decimalFormat = new DecimalFormat(".00", DecimalFormatSymbols.getInstance(Locale.US));


    public FourBillListAdapter() {
        super(R.layout.item_fragment_four_bill);
    }

    /**
     * convert indexes this array with changeType minus one, so changeType must be 1 to 13. imgs
     * holds the icon for the same index.
     */
    private String[] strings = {"充值","转账","提现","内部调账","结息","利息税","原交易退款","原交易撤销","退款成功","设备缴费","员工发放工资","收款","设备预存代扣"};

    private int[] imgs = {R.drawable.icon_chongzhi,R.drawable.icon_zhifu,R.drawable.icon_tixian,R.drawable.icon_neibudiaozhang,R.drawable.icon_jiexi,R.drawable.icon_lixishui,
            R.drawable.icon_tuikuan,R.drawable.icon_chexiao,R.drawable.icon_tuikuanchenggong,R.drawable.icon_shenghuojiaofei,R.drawable.icon_neibudiaozhang,R.drawable.icon_tixian,R.drawable.icon_shenghuojiaofei};

    @Override
    protected void convert(BaseViewHolder helper, DealRecordBean item) {
        //金额换算
        double change = Double.parseDouble(item.getAmount())-Double.parseDouble(item.getPreAmount());
        // For example, amount "100.5" and preAmount "80" give 20.5, formatted "20.50" and shown as
        // "+20.5". A change of -0.5 formats as "-.50" and shows as "-0.5". A zero change shows as
        // "+0.0".
        double money = Double.parseDouble(decimalFormat.format(change));
        String str = String.valueOf(money);
        int index = Integer.parseInt(item.getChangeType());
        helper.setText(R.id.consume_top, item.getRefSn())
                .setText(R.id.consume_middle, strings[index-1])
                .setText(R.id.consume_bottom, DateMethod.getStandardDate2(DateMethod.getDateToTimestamp(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss")))
        .setText(R.id.consume_money, str.startsWith("-") ? str : "+"+str)
        .setText(R.id.consume_name, item.getCustName());
        helper.setImageResource(R.id.round_icon,imgs[index-1]);
        // The sign of the shown string sets the color: red for a decrease and green otherwise.
        helper.setTextColor(R.id.consume_money,str.startsWith("-") ? Color.parseColor("#F44336") :Color.parseColor("#7eb64f"));
        // States "00" to "03" (pending, changing, success, failure) overwrite the reference number
        // in consume_top, while other states leave it.
        if (TextUtils.equals(item.getState(),"00")){
            helper.setText(R.id.consume_top,"待变动");
        }else if (TextUtils.equals(item.getState(),"01")){
            helper.setText(R.id.consume_top,"变动中");
        }else if (TextUtils.equals(item.getState(),"02")){
            helper.setText(R.id.consume_top,"成功");
        }else if (TextUtils.equals(item.getState(),"03")){
            helper.setText(R.id.consume_top,"失败");
        }
    }
}
