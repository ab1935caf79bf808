/*
 * Builds a fixed grid of 42 TextView cells once, then repaints it for each month. showCalendar
 * fills cellDates with a "yyyy-MM-dd" string per cell and sets each cell's text and colour, and
 * refreshMarks paints a circle behind every cell whose date is in the marks map. Cell click
 * handlers read cellDates by index, so a tap reports the date shown there at tap time, together
 * with the displayed year and month. nextMonth and previousMonth wrap the year and then notify the
 * month listener; a direct showCalendar call notifies no one. Marks are keyed by full date, so
 * they outlive month changes.
 */
package com.LANBEVIA.bdbconsumer.base.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Month calendar: a week-day row over six weeks of day cells, days of the neighbouring months
 * greyed. Tapping a cell reports its date as "yyyy-MM-dd"; marked dates get a coloured circle
 * (style 0 or 1).
 */
public class KCalendar extends LinearLayout {
    /**
     * Style 0 uses the first colour; every other style value uses the second.
     */
    private static final int[] MARK_COLORS = { Color.parseColor("#F5A623"), Color.parseColor("#CCCCCC") };

    /**
     * Six weeks of seven days; cells and cellDates share indexes, with index = row * 7 + col.
     */
    private final TextView[] cells = new TextView[42];
    private final String[] cellDates = new String[42];
    /**
     * Maps a date string to its style. Entries are only added here, never removed, so marking the
     * same date again overwrites its style.
     */
    private final Map<String, Integer> marks = new HashMap<String, Integer>();
    private int calendarYear;
    private int calendarMonth;
    private CalendarDateListener dateListener;
    private CalendarMonthListener monthListener;

    public KCalendar(Context context) {
        super(context);
        init();
    }

    public KCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        // 40 dp converted to pixels, shared by the header and the day cells.
        int cellHeight = (int) (40 * getResources().getDisplayMetrics().density);
        // The week starts on Sunday, matching the back-step to Sunday in showCalendar.
        String[] weekDays = { "日", "一", "二", "三", "四", "五", "六" };
        LinearLayout header = new LinearLayout(getContext());
        for (String day : weekDays) {
            TextView view = new TextView(getContext());
            view.setText(day);
            view.setGravity(Gravity.CENTER);
            // Width 0 with weight 1 splits each row into seven equal columns.
            header.addView(view, new LayoutParams(0, cellHeight, 1));
        }
        addView(header);
        for (int row = 0; row < 6; row++) {
            LinearLayout week = new LinearLayout(getContext());
            for (int col = 0; col < 7; col++) {
                // Final so each click listener keeps its own index; the date is looked up when the
                // tap happens, not when the listener is made.
                final int index = row * 7 + col;
                TextView cell = new TextView(getContext());
                cell.setGravity(Gravity.CENTER);
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dateListener != null) {
                            dateListener.onDateSelected(calendarYear, calendarMonth, cellDates[index]);
                        }
                    }
                });
                cells[index] = cell;
                week.addView(cell, new LayoutParams(0, cellHeight, 1));
            }
            addView(week);
        }
        // Opens on the current month; Calendar months are 0-based, hence the +1.
        Calendar today = Calendar.getInstance();
        showCalendar(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1);
    }

    /**
     * Shows the given month (1-12).
     */
    public void showCalendar(int year, int month) {
        calendarYear = year;
        calendarMonth = month;
        Calendar day = Calendar.getInstance();
        // clear drops the current time fields, so only the date set next counts.
        day.clear();
        day.set(year, month - 1, 1);
        // Steps back to the Sunday that starts the first week. A month whose 1st is a Wednesday
        // (DAY_OF_WEEK 4) goes back 3 days; if the 1st is a Sunday nothing moves.
        day.add(Calendar.DAY_OF_MONTH, -(day.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
        // 42 days always cover the whole month: at most 6 leading days plus 31 days leaves at
        // least 5 trailing cells.
        for (int i = 0; i < cells.length; i++) {
            int cellMonth = day.get(Calendar.MONTH) + 1;
            // Locale.US keeps the digits ASCII, so these strings can equal the keys passed to
            // markDates.
            cellDates[i] = String.format(Locale.US, "%04d-%02d-%02d", day.get(Calendar.YEAR), cellMonth,
                    day.get(Calendar.DAY_OF_MONTH));
            cells[i].setText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
            // Compares against the requested month, so leading and trailing days of the
            // neighbouring months turn light grey.
            cells[i].setTextColor(cellMonth == month ? Color.BLACK : Color.LTGRAY);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        // Marks must be redone because each cell now holds a different date.
        refreshMarks();
    }

    public int getCalendarYear() {
        return calendarYear;
    }

    public int getCalendarMonth() {
        return calendarMonth;
    }

    public void nextMonth() {
        // December rolls over to January of the next year; previousMonth does the reverse from
        // January.
        if (calendarMonth == 12) {
            showCalendar(calendarYear + 1, 1);
        } else {
            showCalendar(calendarYear, calendarMonth + 1);
        }
        notifyMonthChanged();
    }

    public void previousMonth() {
        if (calendarMonth == 1) {
            showCalendar(calendarYear - 1, 12);
        } else {
            showCalendar(calendarYear, calendarMonth - 1);
        }
        notifyMonthChanged();
    }

    private void notifyMonthChanged() {
        if (monthListener != null) {
            monthListener.onMonthChanged(calendarYear, calendarMonth);
        }
    }

    /**
     * Marks each "yyyy-MM-dd" date with the given style.
     */
    public void markDates(List<String> dates, int style) {
        for (String date : dates) {
            marks.put(date, style);
        }
        refreshMarks();
    }

    /**
     * Single-date form of markDates; it repaints right away.
     */
    public void markDates(String date, int style) {
        marks.put(date, style);
        refreshMarks();
    }

    private void refreshMarks() {
        for (int i = 0; i < cells.length; i++) {
            // Cells without a mark lose any earlier circle, so marks from the previous month
            // disappear.
            Integer style = marks.get(cellDates[i]);
            if (style == null) {
                cells[i].setBackgroundDrawable(null);
            } else {
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                circle.setColor(MARK_COLORS[style == 0 ? 0 : 1]);
                cells[i].setBackgroundDrawable(circle);
            }
        }
    }

    public void setOnCalendarClickListener(CalendarDateListener listener) {
        this.dateListener = listener;
    }

    /**
     * Only nextMonth and previousMonth trigger this listener.
     */
    public void setOnCalendarDateChangedListener(CalendarMonthListener listener) {
        this.monthListener = listener;
    }
}
