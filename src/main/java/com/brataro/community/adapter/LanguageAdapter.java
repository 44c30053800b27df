/*
 * Lists languages as a single-choice list, where a chosen row shows a check mark. The adapter only
 * renders each bean's select flag, and nothing here limits how many flags are true. Code that
 * flips a flag must refresh the list through setList or notifyDataSetChanged.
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
import com.brataro.community.bean.LanguageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 语言单选列表，选中的一行显示对勾。
 */
public class LanguageAdapter extends BaseAdapter {
    private Context context;
    private List<LanguageBean> list = new ArrayList<>();

    public LanguageAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<LanguageBean> list) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_language, parent, false);
            holder = new ViewHolder();
            holder.name = convertView.findViewById(R.id.language_name);
            holder.select = convertView.findViewById(R.id.language_select);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.name.setText(list.get(position).getName());
        // The selected state is set as well as visibility, so a state-based drawable on the mark
        // follows the flag.
        holder.select.setSelected(list.get(position).isSelect());
        // INVISIBLE rather than GONE keeps the mark's space, so names stay aligned whether or not
        // a row is chosen.
        holder.select.setVisibility(list.get(position).isSelect() ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }

    static class ViewHolder {
        TextView name;
        ImageView select;
    }
}
