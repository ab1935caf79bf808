/*
 * Shows a date picker for the birthday on the profile-completion screen. The chosen date is
 * written back into that activity twice: as a "year-month-day" string in birthday and as a
 * Chinese-format label in dateText.
 */
package com.LANBEVIA.bdbconsumer.main.activity.login;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * 补全个人信息页面生日设置
 */
@SuppressLint("ValidFragment")
public class BirthdayPickerDialog extends DialogFragment implements
    DatePickerDialog.OnDateSetListener {
  /**
   * The activity is passed through the constructor rather than fragment arguments, which is the
   * case the ValidFragment lint suppression covers.
   */
  final RegesterScucessActivity activity;
  BirthdayPickerDialog(RegesterScucessActivity activity) {
    this.activity = activity;
  }
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // Use tomorrow's date as the default date in the picker
    final Calendar c = Calendar.getInstance(); // get current time
    c.add(Calendar.DAY_OF_MONTH, 1);
    int year = c.get(Calendar.YEAR);
    int month = c.get(Calendar.MONTH);
    int day = c.get(Calendar.DAY_OF_MONTH);

    // Create a new instance of DatePickerDialog and return it
    return new DatePickerDialog(getActivity(), this, year, month, day);
  }

  @Override
  public void onDateSet(DatePicker view, int year, int month, int day) {
    // DatePicker months are zero-based, hence the +1. Picking 5 March 1990 delivers month 2 and
    // stores "1990-3-5", with no zero padding.
    activity.birthday = year + "-" + (month + 1) + "-" + day;
    activity.dateText.setText(year + "年" +
            (month + 1) + "月" +
            day + "日" );
  }
}
