/*
 * Lists discovered Bluetooth devices, one row each, with a display name, the address and a type
 * label. Rows are built once per view and cached in a holder. getView maps each bean field to its
 * text view, with two fallbacks for the name and the type.
 */
package com.brataro.community.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brataro.community.R;
import com.brataro.community.bean.BluetoothBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 蓝牙设备列表：名称（无名称时显示地址）、地址和类型（"1" 低功耗，"2" 经典）。
 */
public class BluetoothAdapter extends BaseAdapter {
    private Context context;
    private List<BluetoothBean> list = new ArrayList<>();

    public BluetoothAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<BluetoothBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, which keeps getView from being called on it.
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bluetooth, parent, false);
            holder = new ViewHolder();
            holder.name = convertView.findViewById(R.id.bluetooth_name);
            holder.address = convertView.findViewById(R.id.bluetooth_address);
            holder.type = convertView.findViewById(R.id.bluetooth_type);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BluetoothBean bean = list.get(position);
        // A null or empty name shows the address instead, so the first line is not blank when the
        // address is known.
        holder.name.setText(TextUtils.isEmpty(bean.getName()) ? bean.getAddress() : bean.getName());
        holder.address.setText(bean.getAddress());
        // Only the exact string "1" reads as BLE; "2", null or any other value gets the classic
        // label.
        holder.type.setText("1".equals(bean.getType()) ? "BLE" : "经典蓝牙");
        return convertView;
    }

    static class ViewHolder {
        TextView name;
        TextView address;
        TextView type;
    }
}
