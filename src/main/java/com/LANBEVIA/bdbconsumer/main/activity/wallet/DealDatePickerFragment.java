/*
 * Shows a light-themed date picker and writes the chosen date into DealDetailActivity. The
 * activity's pickedViewId, set before the dialog opens, decides whether the pick becomes startDate
 * or endDate. The date is formatted as year-month-day with a two-digit month and day, then shown
 * with a prefix in the matching text view. requestDealList is then called to reload the list.
 */
package com.LANBEVIA.bdbconsumer.main.activity.wallet;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Build;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;

import java.lang.ref.WeakReference;
import java.util.Calendar;

/**
 * Date picker for the start or end date of the deal list; reloads the list after a pick.
 */
@SuppressLint("ValidFragment")
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class DealDatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
    /**
     * The activity is passed in directly, or taken in onAttach when the framework re-creates
     * the fragment.
     */
    DealDetailActivity activity;
    private WeakReference<TextView> startDateView;
    private WeakReference<TextView> endDateView;

    public DealDatePickerFragment() {
        super();
    }

    DealDatePickerFragment(DealDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAttach(Activity attached) {
        super.onAttach(attached);
        if (attached instanceof DealDetailActivity) {
            this.activity = (DealDetailActivity) attached;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar calendar = Calendar.getInstance();
        // The picker opens on tomorrow's date. One day is added to now before year, month and day
        // are read, so on the last day of a year it opens on the first day of the next year.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, which is what DatePickerDialog expects, so no adjustment
        // is needed here.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        @SuppressWarnings("deprecation")
        DatePickerDialog picker = new DatePickerDialog(getActivity(),
                AlertDialog.THEME_HOLO_LIGHT, this, year, month, day);
        return picker;
    }

    @Override
    public void onDateSet(DatePicker picker, int year, int month, int day) {
        startDateView = new WeakReference<>(activity.startDateText);
        endDateView = new WeakReference<>(activity.endDateText);
        String mm = "";
        String dd = "";
        // DatePicker months are zero-based, so 1 is added before padding. For example, year Y,
        // month 2 and day 5 become Y-03-05.
        month = month + 1;
        if (month < 10) {
            mm = "0" + month;
        } else {
            mm = month + "";
        }
        if (day < 10) {
            dd = "0" + day;
        } else {
            dd = day + "";
        }
        // Only the two date views are handled. Any other pickedViewId leaves both dates unchanged
        // and sends no request.
        switch (activity.pickedViewId) {
            case R.id.dealStartDate:
                activity.startDate = year + "-" + mm + "-" + dd;
                if (startDateView != null) {
                    startDateView.get().setText("\u8d77" + activity.startDate);
                }
                activity.requestDealList();
                break;
            case R.id.dealEndDate:
                activity.endDate = year + "-" + mm + "-" + dd;
                if (endDateView != null) {
                    endDateView.get().setText("\u6b62" + activity.endDate);
                }
                // Picking an end date clears the current items before reloading, while picking a
                // start date does not.
                activity.dealItems.clear();
                activity.requestDealList();
                break;
            default:
                break;
        }
    }
}
