/*
 * Fills a grid with local drawables, one resource id per cell. It reuses the clothes grid's cell
 * layout and image id. Each cell stores its ImageView as the tag, and getView only swaps the
 * resource.
 */
package com.brataro.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.brataro.community.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 服装分类宫格，每格一张本地图片（drawable id）。
 */
public class FragmentChildGridAdapter extends BaseAdapter {
    private Context context;
    private List<Integer> list = new ArrayList<>();

    public FragmentChildGridAdapter(Context context) {
        this.context = context;
    }

    /**
     * Expects drawable ids; the list is kept by reference, not copied.
     */
    public void setList(List<Integer> list) {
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
        ImageView image;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_clothes_grid, parent, false);
            image = convertView.findViewById(R.id.clothes_grid_img);
            convertView.setTag(image);
        } else {
            image = (ImageView) convertView.getTag();
        }
        // The Integer is unboxed here, so a null entry in the list throws.
        image.setImageResource(list.get(position));
        return convertView;
    }
}
