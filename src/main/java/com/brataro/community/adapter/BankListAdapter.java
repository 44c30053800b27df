/*
 * Lists bank cards, each with an icon chosen from the bank name, the name, the card type and a
 * masked number. Rows are inflated once and their four views cached in a holder on the tag. Each
 * getView call then refills them from the bean at that position. getBankLogo and maskNumber are
 * pure helpers that only getView uses.
 */
package com.brataro.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brataro.community.R;
import com.brataro.community.bean.BankListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 银行卡列表：银行图标、银行名称、卡类型和只露后四位的卡号。
 */
public class BankListAdapter extends BaseAdapter {
    private Context context;
    private List<BankListBean> list = new ArrayList<>();

    public BankListAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<BankListBean> list) {
        this.list = list;
        // The list is held by reference, so changes made to it elsewhere show only after this or
        // another notify.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bank_list, parent, false);
            holder = new ViewHolder();
            holder.logo = convertView.findViewById(R.id.bank_logo);
            holder.name = convertView.findViewById(R.id.bank_name);
            holder.type = convertView.findViewById(R.id.bank_type);
            holder.number = convertView.findViewById(R.id.bank_number);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BankListBean bean = list.get(position);
        // The icon is applied as the view's background rather than its image source.
        holder.logo.setBackgroundResource(getBankLogo(bean.getBankCardName()));
        holder.name.setText(bean.getBankCardName());
        holder.type.setText(bean.getBankType());
        holder.number.setText(maskNumber(bean.getBankCardNo()));
        return convertView;
    }

    /**
     * 与 BankDetailsActivity 相同的银行名称到图标的对应，未知银行用工商银行图标。
     */
    private int getBankLogo(String name) {
        // Exact string match, so a name with extra spaces, a variant spelling or null falls
        // through every branch to the default icon.
        if ("中国建设银行".equals(name)) {
            return R.drawable.icon_jianshe;
        } else if ("中国招商银行".equals(name)) {
            return R.drawable.icon_zhaoshangyinhang;
        } else if ("中国农业银行".equals(name)) {
            return R.drawable.icon_nongye;
        } else if ("中国邮政储蓄银行".equals(name)) {
            return R.drawable.icon_youzheng;
        } else if ("中国民生银行".equals(name)) {
            return R.drawable.icon_minsheng;
        } else if ("中国银行".equals(name)) {
            return R.drawable.icon_zhongguoyinhang;
        } else if ("中国中信银行".equals(name)) {
            return R.drawable.icon_zhongxinyinhang;
        } else if ("中国交通银行".equals(name)) {
            return R.drawable.icon_jiaotong;
        } else if ("中国光大银行".equals(name)) {
            return R.drawable.icon_guangda;
        }
        // Default for any name not matched above, null included.
        return R.drawable.icon_gongshang;
    }

    private String maskNumber(String number) {
        // A missing number shows as blank text instead of throwing in length().
        if (number == null) {
            return "";
        }
        // Numbers of four characters or fewer are shown whole: "1234" stays "1234".
        if (number.length() <= 4) {
            return number;
        }
        // Keeps only the last four characters behind a fixed mask, whatever the real length:
        // "6222021234567890" becomes "**** **** **** 7890", and a 10-digit number gets the same
        // three groups of stars.
        return "**** **** **** " + number.substring(number.length() - 4);
    }

    static class ViewHolder {
        ImageView logo;
        TextView name;
        TextView type;
        TextView number;
    }
}
