/*
 * Runs the daily check-in calendar. Each onStart queries the check-ins for the month KCalendar
 * shows, with the reply going to CheckInListCallback. signToday posts a new check-in through
 * CheckInSubmitCallback unless today's formatted date is already in signedDates. Date clicks and
 * month changes go to CalendarDateSelectListener and CalendarMonthChangeListener, which receive
 * this activity.
 */
package com.LANBEVIA.bdbconsumer.main.activity.login;

import android.os.Bundle;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.CommonActivity;
import com.LANBEVIA.bdbconsumer.base.entity.InsBean;
import com.LANBEVIA.bdbconsumer.base.until.DialogFactory;
import com.LANBEVIA.bdbconsumer.base.until.HttpApi;
import com.LANBEVIA.bdbconsumer.base.until.TimeUtils;
import com.LANBEVIA.bdbconsumer.base.view.KCalendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CheckInsActivity extends CommonActivity {
    TextView monthTitle;
    KCalendar calendar;
    /**
     * When non-null, onCreate reads it as year-month-day text with dashes and shows that month.
     * The month is the text between the first and last dash.
     */
    String selectedDate = null;
    /**
     * Captured once in onCreate, so signToday checks the date on which the screen was created, not
     * the current time.
     */
    long todayMillis;
    Calendar today;
    InsBean insBean;

    /**
     * Matched against TimeUtils.formatDate output, so entries must use that format to be found.
     */
    List<String> signedDates = new ArrayList<String>();
    List<String> selectedDates = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.clearState();
        setContentView(R.layout.activity_check_ins);
        setTitleText("签到");

        progressDialog = DialogFactory.createLoadingDialog(this, getResources().getString(R.string.loading));
        prefs = getSharedPreferences("user_info", MODE_PRIVATE);

        today = Calendar.getInstance();
        todayMillis = today.getTimeInMillis();
        monthTitle = (TextView) findViewById(R.id.tv_calendar_month_title);
        calendar = (KCalendar) findViewById(R.id.calendar_view);
        monthTitle.setText(calendar.getCalendarYear() + "年" + calendar.getCalendarMonth() + "月");

        if (selectedDate != null) {
            String year = selectedDate.substring(0, selectedDate.indexOf("-"));
            String month = selectedDate.substring(selectedDate.indexOf("-") + 1, selectedDate.lastIndexOf("-"));
            monthTitle.setText(Integer.parseInt(year) + "年" + Integer.parseInt(month) + "月");
            calendar.showCalendar(Integer.parseInt(year), Integer.parseInt(month));
        }

        calendar.setOnCalendarClickListener(new CalendarDateSelectListener(this));
        calendar.setOnCalendarDateChangedListener(new CalendarMonthChangeListener(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Querying here refreshes the month's data whenever the screen returns to view.
        loadCheckIns();
    }

    final void loadCheckIns() {
        progressDialog.show();
        insBean = new InsBean();
        insBean.setToken(prefs.getString("token", ""));
        // The month is sent as the year followed by a two-digit month: month 3 appends "03", month
        // 11 appends "11".
        if (calendar.getCalendarMonth() < 10) {
            insBean.setMonth(calendar.getCalendarYear() + "0" + calendar.getCalendarMonth());
        } else {
            // The leading "" forces string concatenation; without it the year and month would be
            // summed as numbers.
            insBean.setMonth("" + calendar.getCalendarYear() + calendar.getCalendarMonth());
        }
        HttpApi.postJsonWithFlag("/interface/user/sign/query.shtml", insBean, "usersign", true, new CheckInListCallback(this, this));
    }

    final void signToday() {
        // A day already signed only shows a toast, and no request is sent.
        if (signedDates.contains(TimeUtils.formatDate(todayMillis))) {
            showToast("今日已签到");
        } else {
            progressDialog.show();
            insBean = new InsBean();
            insBean.setToken(prefs.getString("token", ""));
            HttpApi.postJsonWithFlag("/interface/user/sign/create.shtml", insBean, "usersign", true, new CheckInSubmitCallback(this, this));
        }
    }
}
