/*
 * Backs a ListView for picking an address. Each row shows the contact name, phone and full
 * address, plus a tag on the default address and a checked image on the chosen one. setList swaps
 * in the list and redraws; the selection state lives in each AddressBean, not in this adapter.
 */
package com.brataro.community.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brataro.community.R;
import com.brataro.community.bean.AddressBean;

import java.util.ArrayList;
import java.util.List;

public class ChooseAddressAdapter extends BaseAdapter {
    private ViewHolder holder;
    private Context context;
    private List<AddressBean> list = new ArrayList<>();

    public void setList(List<AddressBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public ChooseAddressAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows instead of calling getView.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        if (view == null) {
            // Inflated with no parent, so the row root's layout_ size attributes are not applied.
            view = LayoutInflater.from(context).inflate(R.layout.item_choose_address, null);
            holder = new ViewHolder(view);
            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Only an ismain of "1" shows the default tag; GONE rather than INVISIBLE lets the row
        // close the gap.
        if (TextUtils.equals(list.get(position).getIsmain(), "1")) {
            holder.defaultAddress.setVisibility(View.VISIBLE);
        } else {
            holder.defaultAddress.setVisibility(View.GONE);
        }
        // Set on every call so a recycled row never keeps the previous address's check mark.
        holder.selectImg.setSelected(list.get(position).isSelect());
        holder.receiveName.setText(list.get(position).getConsignee());
        holder.receiveNumber.setText(list.get(position).getTel());
        // As in AddressAdapter, the street address follows the third region with no space.
        holder.receiveAddressContent.setText(list.get(position).getRegion1() + " " + list.get(position).getRegion2() + " " + list.get(position).getRegion3() + list.get(position).getAddress());
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.receive_name)
        TextView receiveName;
        @BindView(R.id.receive_number)
        TextView receiveNumber;
        @BindView(R.id.default_address)
        TextView defaultAddress;
        @BindView(R.id.receive_address_content)
        TextView receiveAddressContent;
        @BindView(R.id.select_img)
        ImageView selectImg;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
