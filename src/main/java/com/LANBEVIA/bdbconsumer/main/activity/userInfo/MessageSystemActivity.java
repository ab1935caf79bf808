/*
 * Shows the system message screen: it inflates the layout, sets the title from a string resource
 * and calls onConnectionChanged(true), with no further logic.
 */
package com.LANBEVIA.bdbconsumer.main.activity.userInfo;

import android.os.Bundle;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.CommonActivity;

/**
 * Description			：      系统消息界面
 */
public class MessageSystemActivity extends CommonActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messagesystem);
        setTitleText(getResources().getString(R.string.title_mess_system));
        onConnectionChanged(true);
    }
}
