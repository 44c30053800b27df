/*
 * Feeds a sticky-header list of shopping cart goods, with one row per ShoppingCartBean and a store
 * header above each run of rows that share a parent id. Rows and headers are inflated once and
 * then reused through holders kept in the view tags. Each bind copies the bean's selection and
 * enable flags, image and texts into the views. Taps change nothing here: each one is forwarded to
 * the CartListClickListener with the row position. New or changed data reaches the screen only
 * through setList, which stores the list and calls notifyDataSetChanged.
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

import com.bumptech.glide.Glide;
import com.brataro.community.R;
import com.brataro.community.bean.ShoppingCartBean;
import com.brataro.community.interfaces.CartListClickListener;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class ShoppingCartAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    /**
     * Starts as an empty list, so getCount returns 0 until setList is first called.
     */
    private List<ShoppingCartBean> list = new ArrayList<ShoppingCartBean>();

    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * Click handlers call this without a null check, so it must be set before any row or header
     * can be tapped, or the tap throws NullPointerException.
     */
    private CartListClickListener listener;

    public ShoppingCartAdapter(Context mContext) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Keeps the caller's list reference instead of copying it, so later edits to that same list
     * appear on the next notifyDataSetChanged. A null list is not guarded and would make getCount
     * throw.
     */
    public void setList(List<ShoppingCartBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setCartListClickListener(CartListClickListener listener) {
        this.listener = listener;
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
        // The position doubles as the id, so ids shift whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Child views are looked up only when a row is first inflated. A recycled row reuses the
        // holder from its tag, so every view state must be set again below, or values from the row
        // it last showed would remain.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_shopping_cart_goods, parent, false);
            holder.goodsName = (TextView) convertView.findViewById(R.id.goods_name);
            holder.goodsStyle = (TextView) convertView.findViewById(R.id.goods_style);
            holder.goodsPrice = (TextView) convertView.findViewById(R.id.goods_price);
            holder.goodsNumber = (TextView) convertView.findViewById(R.id.goods_number);
            holder.reduce = (ImageView) convertView.findViewById(R.id.num_reduce);
            holder.image = (ImageView) convertView.findViewById(R.id.goods_logo);
            holder.add = (ImageView) convertView.findViewById(R.id.num_add);
            holder.goodsSelect = (LinearLayout) convertView.findViewById(R.id.goods_select);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.goodsSelect.setSelected(list.get(position).isGoodsStatus());
        // Each button gets the same flag for selected and enabled, so its look matches whether the
        // tap is allowed.
        holder.add.setSelected(list.get(position).isAddEnable());
        holder.add.setEnabled(list.get(position).isAddEnable());
        holder.reduce.setEnabled(list.get(position).isReduceEnable());
        holder.reduce.setSelected(list.get(position).isReduceEnable());
        // Listeners are replaced on every bind because a recycled row may now stand for another
        // position. Each one captures the final position of this bind.
        holder.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.goodsAddClick(position);
            }
        });
        holder.reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.goodsReduceClick(position);
            }
        });
        holder.goodsSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.goodsStatusClick(position);
            }
        });
        holder.goodsNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.goodsNumberClick(position);
            }
        });
        // Loaded on every bind, so a reused row's image is replaced by the current bean's image.
        Glide.with(mContext).load(list.get(position).getGoodsUrl()).into(holder.image);
        holder.goodsName.setText(list.get(position).getGoodsName());
        holder.goodsStyle.setText(list.get(position).getGoodsStyle());
        holder.goodsPrice.setText(list.get(position).getGoodsPrice());
        holder.goodsNumber.setText(list.get(position).getGoodsNum());
        return convertView;
    }

    @Override
    public View getHeaderView(final int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        if (convertView == null) {
            holder = new HeaderViewHolder();
            convertView = mInflater.inflate(R.layout.item_shopping_cart_store, parent, false);
            holder.parentStatus = (LinearLayout) convertView.findViewById(R.id.store_select);
            holder.logo = (ImageView) convertView.findViewById(R.id.store_logo);
            holder.storeName = (TextView) convertView.findViewById(R.id.store_name);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }
        // The header is filled from the item at the position it is requested for. Items with the
        // same parent id therefore need matching parentName and parentStatus, or the header
        // changes depending on which item produced it.
        holder.storeName.setText(list.get(position).getParentName());
        holder.parentStatus.setSelected(list.get(position).isParentStatus());
        holder.parentStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the item position, not a store index, so the listener must look up the
                // store through that item.
                listener.storeStatusClick(position);
            }
        });
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // StickyListHeaders starts a new header wherever adjacent positions return different ids.
        // A store's goods must therefore sit next to each other in the list, or that store's
        // header appears more than once.
        return list.get(position).getParentId();
    }

    /**
     * Holds the child views of one goods row so that getView can skip findViewById on reuse.
     */
    class ViewHolder {

        TextView goodsName;

        TextView goodsStyle;

        TextView goodsPrice;

        TextView goodsNumber;

        ImageView reduce;

        ImageView image;

        ImageView add;

        LinearLayout goodsSelect;
    }

    /**
     * Holds the child views of one store header for reuse in getHeaderView.
     */
    class HeaderViewHolder {

        LinearLayout parentStatus;

        ImageView logo;

        TextView storeName;
    }
}
