/*
 * Reacts to a tapped calendar day on the check-in screen. A day from the previous or next month
 * flips the calendar one month that way, and a tap on today's date triggers the check-in.
 */
package com.LANBEVIA.bdbconsumer.main.activity.login;

import com.LANBEVIA.bdbconsumer.base.until.TimeUtils;
import com.LANBEVIA.bdbconsumer.base.view.CalendarDateListener;

/**
 * 日历点击事件
 */

class CalendarDateSelectListener implements CalendarDateListener {

    final CheckInsActivity activity;

    CalendarDateSelectListener(CheckInsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(int year, int month, String day) {
        // The month is the text between the first and last '-', so a day string whose middle part
        // is "03" yields 3.
        int signinedMonth = Integer.parseInt(day.substring(day.indexOf("-")+1,day.lastIndexOf("-")));
        // The -11 case covers the year wrap: the calendar showing 1 and a tapped month of 12 gives
        // 1 - 12 = -11, so it still turns back one month.
        if(activity.calendar.getCalendarMonth() - signinedMonth == 1  ||  activity.calendar.getCalendarMonth() - signinedMonth == -11){
            //往前翻一个月
            activity.calendar.previousMonth();
        }else if(signinedMonth - activity.calendar.getCalendarMonth() == 1 || signinedMonth - activity.calendar.getCalendarMonth() == -11){
            //往后翻一个月
            activity.calendar.nextMonth();
        }else if(TimeUtils.formatDate(activity.todayMillis).equals(day)){
            //今天
            activity.signToday();
        }

    }

}
