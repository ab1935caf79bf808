/*
 * Shows a grid of categories fetched at creation time. onCreate binds the grid and the empty-state
 * layout, attaches MoreSortItemClickListener and posts one classify query with
 * MoreSortRequestCallback handling the reply. The "moreType" intent extra is read into a field
 * during onCreate.
 */
package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.os.Bundle;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.CommonActivity;
import com.LANBEVIA.bdbconsumer.base.entity.SortBean;
import com.LANBEVIA.bdbconsumer.base.until.HttpApi;
import com.LANBEVIA.bdbconsumer.main.adapter.SortGridAdapter;

import java.util.HashMap;
import java.util.Map;

public class MoreSortActivity extends CommonActivity {
    SortGridAdapter adapter;
    SortBean sortBean = new SortBean();
    GridView gridView;
    LinearLayout emptyLayout;
    String moreType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.category_display_activity);
        onStatusChanged(R.color.more_green);
        setTitleText(getResources().getString(R.string.title_category));
        this.moreType = getIntent().getStringExtra("moreType");
        this.gridView = (GridView) findViewById(R.id.priority_list_gridview);
        this.emptyLayout = (LinearLayout) findViewById(R.id.category_sub_empty);
        // The listener gets the activity itself, so it can reach the package-private fields such
        // as adapter and moreType.
        this.gridView.setOnItemClickListener(new MoreSortItemClickListener(this));
        loadClassify();
    }

    private void loadClassify() {
        Map<String, String> map = new HashMap<>();
        // The query is sent as a one-entry map with "classifyid" set to "0", using the "sys"
        // service rather than "product".
        map.put("classifyid", "0");
        HttpApi.postJsonWithService("/interface/sys/classify/query.shtml", map, "sys", new MoreSortRequestCallback(this, this));
    }
}
