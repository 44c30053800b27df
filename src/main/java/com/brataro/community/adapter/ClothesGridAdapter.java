/*
 * Fills a grid with one network image per URL string, loading each one with Glide into a cell.
 * Each cell is inflated once and then reused. The cell's ImageView itself is stored as the tag, so
 * no holder class is needed.
 */
package com.brataro.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brataro.community.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 服装图片宫格，每格一张网络图片。
 */
public class ClothesGridAdapter extends BaseAdapter {
    private Context context;
    private List<String> list = new ArrayList<>();

    public ClothesGridAdapter(Context context) {
        this.context = context;
    }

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
        ImageView image;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_clothes_grid, parent, false);
            // The ImageView is the tag itself, so getTag below casts straight to ImageView.
            image = convertView.findViewById(R.id.clothes_grid_img);
            convertView.setTag(image);
        } else {
            image = (ImageView) convertView.getTag();
        }
        // On a reused cell, into() replaces the request made earlier for the same view, so a fast
        // scroll does not leave an older image in place; centerCrop fills the cell and trims the
        // overflow.
        Glide.with(context).load(list.get(position)).centerCrop().into(image);
        return convertView;
    }
}
