/*
 * Draws rows that each hold a title and three side-by-side entries, each with an image, a name and
 * an optional distance. getView builds a holder of three parallel view arrays once per row. On
 * every call it copies the bean's numbered fields into matching arrays and walks them with one
 * index, so entry i of the bean lands in slot i of the row. Two subclasses reuse this drawing
 * unchanged.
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

import com.brataro.community.R;
import com.brataro.community.bean.FragmentChildCommonBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 生活分类列表：每行一个标题和三个条目（图片、名称、距离）。
 * 距离为空时不显示，所以没有距离的列表也可以直接使用。
 */
public class FragmentChildListAdapter extends BaseAdapter {
    private Context context;
    private List<FragmentChildCommonBean> list = new ArrayList<>();

    public FragmentChildListAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<FragmentChildCommonBean> list) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_fragment_child_list, parent, false);
            holder = new ViewHolder();
            holder.title = convertView.findViewById(R.id.child_list_title);
            // The arrays are filled in slot order 1, 2, 3, matching the order of the bean arrays
            // built below.
            holder.imgs = new ImageView[]{convertView.findViewById(R.id.child_list_img1),
                    convertView.findViewById(R.id.child_list_img2),
                    convertView.findViewById(R.id.child_list_img3)};
            holder.names = new TextView[]{convertView.findViewById(R.id.child_list_name1),
                    convertView.findViewById(R.id.child_list_name2),
                    convertView.findViewById(R.id.child_list_name3)};
            holder.locations = new TextView[]{convertView.findViewById(R.id.child_list_location1),
                    convertView.findViewById(R.id.child_list_location2),
                    convertView.findViewById(R.id.child_list_location3)};
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FragmentChildCommonBean bean = list.get(position);
        holder.title.setText(bean.getTitle());
        // Gathering the numbered getters into arrays lets one loop handle all three slots.
        int[] imgs = {bean.getImg1(), bean.getImg2(), bean.getImg3()};
        String[] names = {bean.getName1(), bean.getName2(), bean.getName3()};
        String[] locations = {bean.getLocation1(), bean.getLocation2(), bean.getLocation3()};
        for (int i = 0; i < 3; i++) {
            // An id of 0 clears the image, so a reused row does not keep the picture from the row
            // it showed before.
            if (imgs[i] != 0) {
                holder.imgs[i].setImageResource(imgs[i]);
            } else {
                holder.imgs[i].setImageDrawable(null);
            }
            holder.names[i].setText(names[i]);
            holder.locations[i].setText(locations[i]);
            // Visibility is set on every pass, both ways, because a recycled row may still be GONE
            // from an earlier bean with no distance.
            holder.locations[i].setVisibility(TextUtils.isEmpty(locations[i]) ? View.GONE : View.VISIBLE);
        }
        return convertView;
    }

    static class ViewHolder {
        TextView title;
        ImageView[] imgs;
        TextView[] names;
        TextView[] locations;
    }
}
