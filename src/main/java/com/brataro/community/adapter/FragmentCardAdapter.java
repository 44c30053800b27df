/*
 * Shows one row per ID document, with its name and a verified or unverified label taken from the
 * bean's flag. The adapter keeps no context: rows inflate from the parent's context, so it can be
 * built without one. Its row layout is shared with the communication list.
 */
package com.brataro.community.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brataro.community.R;
import com.brataro.community.bean.IdsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 证件列表：证件名称和认证状态。
 */
public class FragmentCardAdapter extends BaseAdapter {
    private List<IdsBean> list = new ArrayList<>();

    public void setList(List<IdsBean> list) {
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
            // Inflates with the parent's context, which is present whenever a row is drawn.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fragment_card, parent, false);
            holder = new ViewHolder();
            holder.name = convertView.findViewById(R.id.card_name);
            holder.status = convertView.findViewById(R.id.card_status);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        IdsBean bean = list.get(position);
        holder.name.setText(bean.getName());
        // True reads as verified and false as unverified; there is no third state.
        holder.status.setText(bean.isFlag() ? "已认证" : "未认证");
        return convertView;
    }

    static class ViewHolder {
        TextView name;
        TextView status;
    }
}
