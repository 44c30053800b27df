/*
 * Lists plain strings using the ID-document row layout with its status view hidden. Each row keeps
 * only its name TextView as the tag, and getView sets the string at that position.
 */
package com.brataro.community.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brataro.community.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 通信收费项目列表，行样式与证件列表相同，不显示认证状态。
 */
public class FragmentCommunicationAdapter extends BaseAdapter {
    private List<String> list = new ArrayList<>();

    public void setList(List<String> list) {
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
        TextView name;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fragment_card, parent, false);
            name = convertView.findViewById(R.id.card_name);
            // Hidden once, at inflation; nothing shows it again, so recycled rows stay hidden too.
            convertView.findViewById(R.id.card_status).setVisibility(View.GONE);
            convertView.setTag(name);
        } else {
            name = (TextView) convertView.getTag();
        }
        // The string at the position goes in as is; a null entry shows as empty text.
        name.setText(list.get(position));
        return convertView;
    }
}
