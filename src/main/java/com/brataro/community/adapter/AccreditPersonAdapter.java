/*
 * Feeds a list view with one row per authorized person, showing a name, a phone number and an
 * expiry line. setList swaps in a new list and asks the view to redraw. getView inflates a row
 * once, caches its three text views in a holder on the row's tag, and refills them on each reuse.
 */
package com.brataro.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brataro.community.R;
import com.brataro.community.bean.AccreditPersonBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 授权人员列表：姓名、手机号和授权有效期。
 */
public class AccreditPersonAdapter extends BaseAdapter {
    private Context context;
    private List<AccreditPersonBean> list = new ArrayList<>();

    public AccreditPersonAdapter(Context context) {
        this.context = context;
    }

    /**
     * Kept by reference, not copied, so later edits to the same list show only after the next
     * notify.
     */
    public void setList(List<AccreditPersonBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list reads as empty, so the view asks for no rows and getItem and getView are not
        // reached.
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
        // Only a fresh row is inflated and searched; a recycled row brings its holder back through
        // getTag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_accredit_person, parent, false);
            holder = new ViewHolder();
            holder.name = convertView.findViewById(R.id.accredit_person_name);
            holder.phone = convertView.findViewById(R.id.accredit_person_phone);
            holder.time = convertView.findViewById(R.id.accredit_person_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AccreditPersonBean bean = list.get(position);
        holder.name.setText(bean.getUsername());
        holder.phone.setText(bean.getCellPhone());
        // A null expiry still prints the label prefix, with nothing after it.
        holder.time.setText("有效期至：" + (bean.getEffectiveTime() == null ? "" : bean.getEffectiveTime()));
        return convertView;
    }

    static class ViewHolder {
        TextView name;
        TextView phone;
        TextView time;
    }
}
