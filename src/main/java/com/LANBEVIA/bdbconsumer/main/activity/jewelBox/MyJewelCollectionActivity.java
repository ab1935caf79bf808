/*
 * Shows the user's collection screen with a fixed title and background. initViews runs after
 * setContentView so that findViewById can resolve the ids. It keeps references to the name, level
 * and collected-count views and to three project-value text views.
 */
package com.LANBEVIA.bdbconsumer.main.activity.jewelBox;

import android.os.Bundle;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.CommonActivity;

public class MyJewelCollectionActivity extends CommonActivity {
    private TextView nameView;
    private TextView levelView;
    private TextView collectCountView;
    private TextView valueView1;
    private TextView valueView2;
    private TextView valueView3;

    /**
     * Ids come from activity_my_collection; an id missing from that layout leaves its field null.
     */
    private void initViews() {
        nameView = (TextView) findViewById(R.id.tv_my_mensuration_jewel_name);
        levelView = (TextView) findViewById(R.id.tv_my_mensuration_jewel_level);
        collectCountView = (TextView) findViewById(R.id.tv_collect_count);
        valueView1 = (TextView) findViewById(R.id.tv_my_mensuration_jewel_project_value1);
        valueView2 = (TextView) findViewById(R.id.tv_my_mensuration_jewel_project_value2);
        valueView3 = (TextView) findViewById(R.id.tv_my_mensuration_jewel_project_value3);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // clearState runs before the layout is set, in the same order the other screens in this
        // package use.
        this.clearState();
        setContentView(R.layout.activity_my_collection);
        setTitleText("我的藏品");
        showBackgroundImage(getResources().getDrawable(R.drawable.bg_my_collection));
        this.initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

}
