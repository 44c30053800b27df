/*
 * Shows a check-in screen: a calendar limited to a date range, with marked days, above a list of
 * sign-in and sign-out records, topped by a summary header. onCreate binds the views and registers
 * this activity as the calendar's change listener. It then fills the adapter with two fixed
 * records and seven marked dates, and finally inflates the header. Each calendar change rewrites
 * the title, the header's date line and the signed-day count taken from the shared listString.
 */
package com.brataro.community.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.necer.ncalendar.calendar.NCalendar;
import com.necer.ncalendar.listener.OnCalendarChangedListener;
import com.brataro.community.R;
import com.brataro.community.adapter.CalendarAdapter;
import com.brataro.community.base.BaseActivity;
import com.brataro.community.bean.CalendarBean;
import com.brataro.community.utils.DateMethod;
import com.brataro.community.view.EaseTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

/**
 * 打卡
 */
public class WorkActivity extends BaseActivity implements OnCalendarChangedListener {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.ncalendar)
    NCalendar ncalendar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * These header views are not bound by ButterKnife; they stay null until initHeadView assigns
     * them from the inflated header layout.
     */
    TextView signDays;
    TextView lateHours;
    TextView leaveDays;
    TextView overtimeDays;
    TextView dateCurrent;
    TextView dateTime;
    private CalendarAdapter adapter;
    /**
     * Indexed by Joda's day of week minus one: Monday is 1 and maps to index 0, Sunday is 7 and
     * maps to index 6.
     */
    private String[] weekOfDays = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};
    private List<CalendarBean> list = new ArrayList<>();
    private List<String> listString;

    @Override
    public int getLayoutId() {
        return R.layout.activity_work;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        titleBar.leftBack(this);
        ncalendar.setOnCalendarChangedListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CalendarAdapter(this);
        recyclerView.setAdapter(adapter);
        list.add(new CalendarBean("签到", "(8:45  迟到15分钟)", "示例省示例市示例路附近", false));
        list.add(new CalendarBean("签退", "(18:30  加班60分钟)", "示例省示例市示例路5号", true));
        // Limits the calendar to the range from the first day of 2018 up to today, with today
        // formatted as yyyy-MM-dd to match the start string.
        ncalendar.setDateInterval("2018-01-01", DateMethod.getSystemTime("yyyy-MM-dd"));
        listString = new ArrayList<>();
        listString.add("2018-08-21");
        listString.add("2018-08-22");
        listString.add("2018-08-15");
        listString.add("2018-08-16");
        listString.add("2018-08-17");
        listString.add("2018-08-18");
        listString.add("2018-08-19");
        // The same list later gives the signed-day count shown in the header.
        ncalendar.setPoint(listString);
        ncalendar.post(new Runnable() {
            @Override
            public void run() {

            }
        });
        adapter.addData(list);
        adapter.notifyDataSetChanged();
        // Assigns the header TextViews that onCalendarChanged writes to; the header is added on
        // top of the two records already in the adapter.
        initHeadView();

    }

    @Override
    public void onCalendarChanged(LocalDate date) {
        titleBar.setTitle(date.getYear() + "年" + date.getMonthOfYear() + "月");
        dateCurrent.setText(date.getYear() + "-" + date.getMonthOfYear() + "-" + date.getDayOfMonth() + "    " + weekOfDays[date.getDayOfWeek() - 1]);
        // Counts the marked dates, not the days of the shown month, so with the seven entries
        // above it shows 7.
        signDays.setText(String.valueOf(listString.size()));
    }

    /**
     * Inflates the header without a parent and hands it to the adapter, which shows it above the
     * records.
     */
    private void initHeadView() {
        View headView = View.inflate(this, R.layout.calendar_head_view, null);
        signDays = headView.findViewById(R.id.sign_days);
        lateHours = headView.findViewById(R.id.sign_days);
        leaveDays = headView.findViewById(R.id.leave_days);
        overtimeDays = headView.findViewById(R.id.overtime_days);
        dateCurrent = headView.findViewById(R.id.date_current);
        dateTime = headView.findViewById(R.id.date_time);
        adapter.addHeaderView(headView);

    }
}
