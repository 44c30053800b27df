/*
 * Draws check-in records as a timeline, alternating the connector lines between rows and coloring
 * each time by its status.
 */
package com.brataro.community.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brataro.community.R;
import com.brataro.community.bean.CalendarBean;

/**
 * 打卡列表
 */
public class CalendarAdapter extends BaseQuickAdapter<CalendarBean, BaseViewHolder> {
    Context context;

    public CalendarAdapter(Context context) {
        super(R.layout.item_calendar_activity);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CalendarBean item) {

        // Layout position counts header views. With the one header WorkActivity adds, the first
        // record sits at 1 and shows only its lower line, and the second sits at 2 and shows only
        // its upper line, so the two lines join into one segment.
        if (helper.getLayoutPosition() % 2 == 1) {
            helper.getView(R.id.up_line).setVisibility(View.INVISIBLE);
            helper.getView(R.id.down_line).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.up_line).setVisibility(View.VISIBLE);
            helper.getView(R.id.down_line).setVisibility(View.INVISIBLE);
        }
        // A true flag colors the time green and false colors it red, so WorkActivity's 签退 record
        // is green and its 签到 record is red.
        helper.setTextColor(R.id.up_time, item.isFlag() ? context.getResources().getColor(R.color.green) : context.getResources().getColor(R.color.red));
        helper.setText(R.id.up_text, item.getName())
                .setText(R.id.up_time, item.getTime())
                .setText(R.id.up_address, item.getAddress());
    }

}
