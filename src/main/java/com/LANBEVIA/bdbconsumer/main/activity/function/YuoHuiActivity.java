/*
 * Reuses ThemeActivityActivity's screen with a fixed "clsname" extra set in advance.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.os.Bundle;

import com.LANBEVIA.bdbconsumer.main.activity.theme.ThemeActivityActivity;

/**
 * 优惠：优惠活动列表
 */
public class YuoHuiActivity extends ThemeActivityActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Put into the intent before super.onCreate, so the value is already present when it runs.
        getIntent().putExtra("clsname", "优惠活动");
        super.onCreate(savedInstanceState);
    }
}
