/*
 * Updates the year-and-month title when the calendar changes month, then reloads check-in marks
 * for that month unless it lies in the future.
 */
package com.LANBEVIA.bdbconsumer.main.activity.login;

import com.LANBEVIA.bdbconsumer.base.view.CalendarMonthListener;

import java.util.Calendar;

/**
 * 月份变化监听，变化时更新顶部导航的年月文字
 */

class CalendarMonthChangeListener implements CalendarMonthListener {

    final CheckInsActivity activity;

    CalendarMonthChangeListener(CheckInsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMonthChanged(int year, int month) {
        activity.monthTitle.setText(year + "年" + month + "月");
        // Calendar.MONTH counts from 0, hence the +1 to compare with the 1-based month; future
        // months skip the request.
        if(year < activity.today.get(Calendar.YEAR) || (year == activity.today.get(Calendar.YEAR) && month <= activity.today.get(Calendar.MONTH) +1 )){
            // Both date sets are cleared first so marks from the previously shown month are not
            // carried into the new one.
            activity.signedDates.clear();
            activity.selectedDates.clear();
            activity.loadCheckIns();
        }
    }

}
