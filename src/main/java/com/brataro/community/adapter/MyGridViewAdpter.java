/*
 * Serves one page of a paged grid of buttons. The adapter gets the full button list plus a page
 * number and a page size, and every position it reports is an offset into that page's slice of the
 * list. getCount sizes the slice, getItem and getItemId map a grid position back to its index in
 * the full list, and getView fills a recycled cell with that button's icon and label.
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

import java.util.List;

/**
 * 分页宫格：每页显示全部按钮中第 curPage 页的 pageSize 个（图标加名称）。
 * getItem 返回该格对应的按钮本身。
 */
public class MyGridViewAdpter extends BaseAdapter {
    private Context context;
    private List<ViewPagerBean> list;
    private int curPage;
    private int pageSize;

    public MyGridViewAdpter(Context context, List<ViewPagerBean> list, int curPage, int pageSize) {
        this.context = context;
        this.list = list;
        this.curPage = curPage;
        this.pageSize = pageSize;
    }

    @Override
    public int getCount() {
        if (list == null) {
            return 0;
        }
        // Count is the number of buttons left from the page's start, capped at pageSize and
        // floored at zero. Example: 10 buttons with pageSize 8 give min(8, 10 - 8) = 2 on curPage
        // 1, and max(0, min(8, -6)) = 0 on curPage 2.
        return Math.max(0, Math.min(pageSize, list.size() - curPage * pageSize));
    }

    @Override
    public Object getItem(int position) {
        // Position is relative to the page, so it is shifted by curPage * pageSize; with pageSize
        // 8 and curPage 1, position 0 reads list index 8.
        return list.get(curPage * pageSize + position);
    }

    @Override
    public long getItemId(int position) {
        return curPage * pageSize + position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new cell is inflated only when there is nothing to recycle; the holder is stored as
        // the view's tag so later binds skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gridview, parent, false);
            holder = new ViewHolder();
            holder.img = convertView.findViewById(R.id.grid_item_img);
            holder.text = convertView.findViewById(R.id.grid_item_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ViewPagerBean bean = (ViewPagerBean) getItem(position);
        holder.img.setImageResource(bean.getImgResouse());
        holder.text.setText(bean.getText());
        return convertView;
    }

    static class ViewHolder {
        ImageView img;
        TextView text;
    }
}
