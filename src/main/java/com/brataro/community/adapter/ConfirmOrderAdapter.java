/*
 * Feeds a ListView of order lines grouped by store. setList swaps in the rows and refreshes the
 * list. getView inflates or reuses a row view, uses the neighbouring rows' parent ids to decide
 * whether the store header and the divider show, then fills the goods fields. Grouping only
 * compares adjacent entries, so rows of one store must sit next to each other in the list.
 */
package com.brataro.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.brataro.community.R;
import com.brataro.community.bean.ShoppingCartBean;

import java.util.ArrayList;
import java.util.List;

public class ConfirmOrderAdapter extends BaseAdapter {
    private List<ShoppingCartBean> list=new ArrayList<>();
    private Context context;
    /**
     * getView reassigns this on every call before using it, so it only ever holds the holder of
     * the row being filled.
     */
    private ViewHolder holder;

    public void setList(List<ShoppingCartBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public ConfirmOrderAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list reads as empty, so setList(null) shows no rows.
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row view gets a holder stored as its tag, and a recycled row view reuses that
        // holder, so the child views are looked up once per row view.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_confirm_order, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The store header shows on the first row and wherever parentId differs from the previous
        // row, so only the first row of each store carries it.
        if (position != 0 && list.get(position - 1).getParentId() == list.get(position).getParentId()) {
            holder.storeLayout.setVisibility(View.GONE);
        } else {
            holder.storeLayout.setVisibility(View.VISIBLE);
        }
        // The outer check keeps position + 1 in range. The divider closes a store group of two or
        // more rows, and the last row always shows it. For parent ids A, A, B, B, rows 1 and 3
        // show it and rows 0 and 2 hide it.
        if (position < getCount() - 1) {
            if (position > 0 && list.get(position - 1).getParentId() == list.get(position).getParentId() && list.get(position + 1).getParentId() != list.get(position).getParentId()) {
                holder.divideLine.setVisibility(View.VISIBLE);
            } else {
                holder.divideLine.setVisibility(View.GONE);
            }
        } else {
            holder.divideLine.setVisibility(View.VISIBLE);
        }
        holder.storeName.setText(list.get(position).getParentName());
        Glide.with(context).load(list.get(position).getGoodsUrl()).into(holder.goodsLogo);
        holder.goodsName.setText(list.get(position).getGoodsName());
        holder.goodsStyle.setText(list.get(position).getGoodsStyle());
        holder.goodsPrice.setText(list.get(position).getGoodsPrice());
        holder.goodsNumber.setText("× " + list.get(position).getGoodsNum());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.store_logo)
        ImageView storeLogo;
        @BindView(R.id.store_name)
        TextView  storeName;
        @BindView(R.id.store_layout)
        LinearLayout  storeLayout;
        @BindView(R.id.goods_logo)
        ImageView goodsLogo;
        @BindView(R.id.goods_name)
        TextView  goodsName;
        @BindView(R.id.goods_style)
        TextView  goodsStyle;
        @BindView(R.id.goods_price)
        TextView  goodsPrice;
        @BindView(R.id.goods_number)
        TextView  goodsNumber;
        @BindView(R.id.divide_line)
        View      divideLine;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
