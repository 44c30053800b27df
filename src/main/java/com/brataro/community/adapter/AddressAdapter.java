/*
 * Backs a ListView of saved delivery addresses; each row has edit, delete and set-default
 * controls. Taps on these controls are passed by row position to the OnMyClickListener given
 * through setOnMyClickListener. Each row marks the address whose ismain is "1" as the default.
 * setData swaps in the whole list and redraws.
 */
package com.brataro.community.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brataro.community.R;
import com.brataro.community.bean.AddressBean;

import java.util.ArrayList;
import java.util.List;

public class AddressAdapter extends BaseAdapter {
    /**
     * Starts empty, so getCount is 0 before setData; setData must be given a non-null list, since
     * getCount calls size() on it.
     */
    private List<AddressBean> list = new ArrayList<>();
    /**
     * Holds whichever row holder getView handled last, so it is meaningful only inside a single
     * getView call.
     */
    private ViewHolder holder;
    private OnMyClickListener listener;

    public void setData(List<AddressBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions, so an address's id changes when rows are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its holder in its view tag, so views are looked up only when a row
        // is first inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.address_listview_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Listeners are set again on every call, so a recycled row reports its current position
        // rather than the one it was created for; the listener must be set before any tap.
        holder.bianji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.BianJi(position);
            }
        });
        holder.shanchu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.ShanChu(position);
            }
        });
        holder.isnotSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSelect(position);
                // Redraws all rows so the default mark follows whatever the listener changed in
                // the list.
                notifyDataSetChanged();
            }
        });
        // An ismain of "1" marks the default address: the icon is selected and the label reads
        // 默认地址; any other value, null included, shows 设为默认.
        if (TextUtils.equals(list.get(position).getIsmain(),"1")) {
            holder.isnotSelectIcon.setSelected(true);
            holder.setDefault.setText("默认地址");
        } else {
            holder.isnotSelectIcon.setSelected(false);
            holder.setDefault.setText("设为默认");
        }
        holder.receiveName.setText(list.get(position).getConsignee());
        holder.receiveNumber.setText(list.get(position).getTel());
        // The regions are joined with spaces, but the street address is appended to the third
        // region directly, as in A B CStreet.
        holder.receiveAddressContent.setText(list.get(position).getRegion1() + " " + list.get(position).getRegion2() + " " + list.get(position).getRegion3() + list.get(position).getAddress());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.receive_name)
        TextView receiveName;
        @BindView(R.id.receive_number)
        TextView receiveNumber;
        @BindView(R.id.receive_address_content)
        TextView receiveAddressContent;
        @BindView(R.id.isnot_select_icon)
        ImageView isnotSelectIcon;
        @BindView(R.id.set_default)
        TextView setDefault;
        @BindView(R.id.isnot_select)
        LinearLayout isnotSelect;
        @BindView(R.id.bianji)
        LinearLayout bianji;
        @BindView(R.id.shanchu)
        LinearLayout shanchu;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Each callback receives the row position of the tapped control.
     */
    public interface OnMyClickListener {
        void onSelect(int pos);
        void BianJi(int pos);
        void ShanChu(int pos);
    }

    public void setOnMyClickListener(OnMyClickListener listener) {
        this.listener = listener;
    }
}
