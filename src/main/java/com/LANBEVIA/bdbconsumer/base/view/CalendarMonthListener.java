package com.LANBEVIA.bdbconsumer.base.view;

/**
 * Receives the year and month (1-12) a KCalendar moves to.
 */
public interface CalendarMonthListener {
    public void onMonthChanged(int year, int month);
}
