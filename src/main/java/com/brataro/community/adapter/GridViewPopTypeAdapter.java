/*
 * Fills a grid with icon-and-label cells, one per bean, taking a drawable id and a text from each.
 * A holder caches the two views at first inflation. Later calls only rebind them from the bean at
 * that position.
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
import com.brataro.community.bean.ViewPagerBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类弹窗宫格：图标加名称。
 */
public class GridViewPopTypeAdapter extends BaseAdapter {
    private Context context;
    private List<ViewPagerBean> list = new ArrayList<>();

    public GridViewPopTypeAdapter(Context context) {
        this.context = context;
    }

    /**
     * Held by reference; redraws only after this call or another notify.
     */
    public void setList(List<ViewPagerBean> list) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gridview, parent, false);
            holder = new ViewHolder();
            holder.img = convertView.findViewById(R.id.grid_item_img);
            holder.text = convertView.findViewById(R.id.grid_item_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The icon is applied as the image source, not the background, from the resource id the
        // bean holds.
        holder.img.setImageResource(list.get(position).getImgResouse());
        holder.text.setText(list.get(position).getText());
        return convertView;
    }

    static class ViewHolder {
        ImageView img;
        TextView text;
    }
}
