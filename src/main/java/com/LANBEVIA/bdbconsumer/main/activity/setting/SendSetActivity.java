/*
 * Loads the four message flags and the quiet-hours start and end times from the user prefs, shows
 * them on checkboxes and two time labels, and posts them to the server when save runs. A flag
 * counts as on when it is "0", so each box is checked from "0".equals(flag). The checkbox
 * listeners and the two time-set listeners all receive this activity. save reads the flag fields
 * and the label texts as they are at the moment it is called.
 */
package com.LANBEVIA.bdbconsumer.main.activity.setting;

import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.CommonActivity;
import com.LANBEVIA.bdbconsumer.base.entity.SettingBean;
import com.LANBEVIA.bdbconsumer.base.until.HttpApi;

/**
 * 消息设置：是否接收、接收时段、声音和震动提醒（"0" 为开启）
 */
public class SendSetActivity extends CommonActivity implements View.OnClickListener {

    /**
     * Flags as read from prefs. A missing key defaults to "0", which is the checked state.
     */
    String msgFlag, allFlag, soundFlag, shockFlag;
    String statusText;
    LinearLayout titleLayout;
    View beginTimeLayout, endTimeLayout;
    TextView beginTimeText, endTimeText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_set);
        setTitleText("消息设置");
        prefs = getSharedPreferences(userInfoPrefsName, Context.MODE_PRIVATE);
        msgFlag = prefs.getString("msgsetting", "0");
        allFlag = prefs.getString("receive_or_not", "0");
        soundFlag = prefs.getString("music_remind", "0");
        shockFlag = prefs.getString("shake_remind", "0");

        titleLayout = (LinearLayout) findViewById(R.id.ll_error);
        beginTimeLayout = findViewById(R.id.ll_begin_time);
        endTimeLayout = findViewById(R.id.ll_end_time);
        beginTimeText = (TextView) findViewById(R.id.tv_begin_time);
        endTimeText = (TextView) findViewById(R.id.tv_end_time);
        // The defaults 21:00 and 09:00 apply until a time is stored. onClick parses these labels
        // back, so they must stay in H:mm form.
        beginTimeText.setText(prefs.getString("b_time", "21:00"));
        endTimeText.setText(prefs.getString("e_time", "09:00"));
        beginTimeText.setOnClickListener(this);
        endTimeText.setOnClickListener(this);

        CheckBox receiveBox = (CheckBox) findViewById(R.id.cb_receive);
        // Each box is set before its listener is attached, so loading the stored state fires no
        // listener.
        receiveBox.setChecked("0".equals(msgFlag));
        receiveBox.setOnCheckedChangeListener(new ReceiveSwitchListener(this));
        CheckBox timeBox = (CheckBox) findViewById(R.id.cb_time);
        timeBox.setChecked("0".equals(allFlag));
        TimeSwitchListener timeListener = new TimeSwitchListener(this);
        // setChecked ran while no listener was attached, so the time listener is called once by
        // hand to apply its handling of the initial checked state.
        timeListener.onCheckedChanged(timeBox, timeBox.isChecked());
        timeBox.setOnCheckedChangeListener(timeListener);
        CheckBox musicBox = (CheckBox) findViewById(R.id.cb_music);
        musicBox.setChecked("0".equals(soundFlag));
        musicBox.setOnCheckedChangeListener(new MusicRemindSwitchListener(this));
        CheckBox shakeBox = (CheckBox) findViewById(R.id.cb_shake);
        shakeBox.setChecked("0".equals(shockFlag));
        shakeBox.setOnCheckedChangeListener(new ShakeRemindSwitchListener(this));
    }

    @Override
    public void onClick(View v) {
        // Splits the clicked label on ':'. For example "21:00" gives hour 21 and minute 0 as the
        // picker's start value, and the trailing true selects the 24-hour picker.
        String[] time = ((TextView) v).getText().toString().split(":");
        // Only the begin label is compared, so any other clicked view gets the end-time listener.
        TimePickerDialog.OnTimeSetListener listener = v == beginTimeText
                ? new StartTimeSetListener(this) : new EndTimeSetListener(this);
        new TimePickerDialog(this, listener, Integer.valueOf(time[0]), Integer.valueOf(time[1]), true).show();
    }

    public void save(View v) {
        String beginTime = beginTimeText.getText().toString();
        String endTime = endTimeText.getText().toString();
        SettingBean setting = new SettingBean();
        // A missing token is sent as an empty string.
        setting.setToken(prefs.getString("token", ""));
        setting.setMsgflag(msgFlag);
        setting.setAllflag(allFlag);
        setting.setBegtime(beginTime);
        setting.setEndtime(endTime);
        setting.setSoundflag(soundFlag);
        setting.setShockflag(shockFlag);
        // The same begin and end strings that go into the request are also handed to the callback.
        HttpApi.postJsonWithService("/interface/user/msgsetting.shtml", setting, "user",
                new SaveSettingsCallback(this, this, beginTime, endTime));
    }

    @Override
    protected void onDestroy() {
        // Requests keyed by this activity are cancelled before the superclass teardown.
        HttpApi.cancelRequests(this);
        super.onDestroy();
    }
}
