/*
 * Opens a fixed service description page by filling the web page screen's "param" and "title"
 * extras before it reads them.
 */
package com.LANBEVIA.bdbconsumer.main.activity.publicAct;

import android.os.Bundle;

import com.LANBEVIA.bdbconsumer.main.activity.primary.ADActivity;

/**
 * 服务说明页
 */
public class ServiceExplainActivity extends ADActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These must be set before super.onCreate, because ADActivity reads the extras there and
        // would otherwise show its fallback page.
        getIntent().putExtra("param", "http://rules.shop.example/_common/rules/service");
        getIntent().putExtra("title", "服务说明");
        super.onCreate(savedInstanceState);
    }
}
