// Stand-in for NCalendar's date listener (com.necer.ncalendar.listener.OnCalendarChangedListener), written from the app's calls.
package com.necer.ncalendar.listener;

import org.joda.time.LocalDate;

/**
 * 选中的日期变了（包括首次显示时的当天）。
 */
public interface OnCalendarChangedListener {
    void onCalendarChanged(LocalDate date);
}
