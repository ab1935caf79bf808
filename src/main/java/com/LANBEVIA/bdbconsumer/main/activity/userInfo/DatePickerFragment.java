/*
 * Shows a date picker dialog for the user's birthday. Once a date is set, it writes the date into
 * the user info activity and submits the profile update with pickTarget 2.
 */
package com.LANBEVIA.bdbconsumer.main.activity.userInfo;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Build;
import android.os.Bundle;
import android.widget.DatePicker;

import java.util.Calendar;

@SuppressLint("ValidFragment")
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class DatePickerFragment extends DialogFragment implements
        DatePickerDialog.OnDateSetListener {
    UserInfoActivity activity;

    /**
     * The no-argument constructor lets the framework recreate the fragment; onAttach then restores
     * the activity reference.
     */
    public DatePickerFragment() {
    }

    DatePickerFragment(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof UserInfoActivity) {
            this.activity = (UserInfoActivity) activity;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar c = Calendar.getInstance();
        // One day is added, so the dialog opens on tomorrow's date.
        c.add(Calendar.DATE, 1);
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DATE);
        return new DatePickerDialog(getActivity(),
                DatePickerDialog.THEME_HOLO_LIGHT, this, year, month, day);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // Calendar months are zero-based, hence month + 1. Picking day 5 of the third month of
        // year Y stores "Y-3-5" in pendingPath for upload and shows "Y/3/5/" in the text view.
        activity.pendingPath = "" + year + "-" + (month + 1) + "-" + day;
        activity.birthdayText.setText("" + year + "/" + (month + 1) + "/" + day
                + "/");
        activity.pickTarget = 2;
        activity.submitUserUpdate();
    }
}
