package com.LANBEVIA.bdbconsumer.base.view;

/**
 * Receives the day tapped in a KCalendar, as "yyyy-MM-dd", with the year and month shown.
 */
public interface CalendarDateListener {
    public void onDateSelected(int year, int month, String date);
}
