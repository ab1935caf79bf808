/*
 * Shows the account binding layout and calls onConnectionChanged(true) right after inflating it,
 * with no other behaviour.
 */
package com.LANBEVIA.bdbconsumer.main.activity.userInfo;

import android.os.Bundle;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.CommonActivity;

/**
 * Description			：        用户绑定界面
 */
public class BindThirdActivity extends CommonActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bindthird);

        onConnectionChanged(true);
    }
}
