/*
 * Shows the pay-method rows in a list. setList swaps in new rows and refreshes the list. For each
 * row, getView picks the icon from the bean's code, shows its name, and shows the check mark only
 * when that bean's isSelect flag is set. Selection lives in the beans, so a changed flag appears
 * only after setList or notifyDataSetChanged redraws the list.
 */
package com.brataro.community.adapter;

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
 * 支付方式单选列表。bankCardNo 是支付方式代码："0" 余额，"1" 支付宝，"2" 微信。
 */
public class PayListAdapter extends BaseAdapter {
    /**
     * Starts as an empty list so getCount is 0 before setList runs; setList can also pass null,
     * which getCount treats as 0 as well.
     */
    private List<BankListBean> list = new ArrayList<>();

    public void setList(List<BankListBean> list) {
        this.list = list;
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
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay_list, parent, false);
            holder = new ViewHolder();
            holder.icon = convertView.findViewById(R.id.pay_icon);
            holder.name = convertView.findViewById(R.id.pay_name);
            holder.select = convertView.findViewById(R.id.pay_select);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BankListBean bean = list.get(position);
        String code = bean.getBankCardNo();
        // Codes "1" and "2" get their own icons; any other code, including "0" and null, falls
        // back to the app logo.
        if ("1".equals(code)) {
            holder.icon.setImageResource(R.drawable.zhifubao_icon);
        } else if ("2".equals(code)) {
            holder.icon.setImageResource(R.drawable.chat);
        } else {
            holder.icon.setImageResource(R.mipmap.logo);
        }
        holder.name.setText(bean.getBankCardName());
        // Both the selected state and the visibility are written on every bind because rows are
        // recycled; without this, a reused row would keep the previous row's check mark.
        holder.select.setSelected(bean.isSelect());
        holder.select.setVisibility(bean.isSelect() ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }

    /**
     * Caches the row's three child views so a recycled row is bound without looking them up again.
     */
    static class ViewHolder {
        ImageView icon;
        TextView name;
        ImageView select;
    }
}
