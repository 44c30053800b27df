/*
 * Fills a filter grid with transaction-type labels and colours each cell from its bean's select
 * flag. The adapter only reads the flag. Whatever code changes it must then call setList or
 * notifyDataSetChanged so the colours are redrawn.
 */
package com.brataro.community.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brataro.community.R;
import com.brataro.community.bean.DealTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 账单筛选弹窗的交易类型宫格，选中的类型高亮。
 */
public class GridViewPopAdapter extends BaseAdapter {
    private Context context;
    private List<DealTypeBean> list = new ArrayList<>();

    public GridViewPopAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<DealTypeBean> list) {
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
        TextView text;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gridview_pop, parent, false);
            text = convertView.findViewById(R.id.pop_type_text);
            convertView.setTag(text);
        } else {
            text = (TextView) convertView.getTag();
        }
        // Read once and used for the selected state, the background and the text colour, so all
        // three always agree.
        boolean select = list.get(position).isSelect();
        text.setText(list.get(position).getChangeType());
        text.setSelected(select);
        // Both branches set a colour every time, so a recycled cell never keeps the other state's
        // background or text colour.
        text.setBackgroundColor(select ? Color.parseColor("#1B82D2") : Color.parseColor("#F2F2F2"));
        text.setTextColor(select ? Color.WHITE : Color.parseColor("#333333"));
        return convertView;
    }
}
