/*
 * Shows the jewel box as a year-grouped list through JewelBoxYearAdapter over boxList. initViews
 * fills boxList before building the adapter, so the list is already populated when first shown.
 * The right title-bar action opens AddCollectionActivity.
 */
package com.LANBEVIA.bdbconsumer.main.activity.jewelBox;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.CommonActivity;
import com.LANBEVIA.bdbconsumer.base.entity.BoxBean;
import com.LANBEVIA.bdbconsumer.main.adapter.JewelBoxYearAdapter;

import java.util.ArrayList;
import java.util.List;

public class JewelBoxActivity extends CommonActivity {
    private ListView listView;
    private List<BoxBean> boxList = new ArrayList<BoxBean>();
    private JewelBoxYearAdapter adapter;

    private void initViews() {
        // The data has to exist before the adapter is created, since the adapter is handed the
        // list itself.
        this.initData();
        listView = (ListView) findViewById(R.id.lv_jewel_year);
        adapter = new JewelBoxYearAdapter(this, boxList);
        listView.setAdapter(adapter);
    }

    private void initData() {
        // Builds fixed sample data: ten years from "2000" to "2009", each with ten month entries
        // "0" to "9" whose message is the label plus that index. For example, outer index 3 gives
        // year "2003".
        for (int i = 0; i < 10; i++) {
            BoxBean b = new BoxBean();
            List<BoxBean> bs = new ArrayList<BoxBean>();
            for (int j = 0; j < 10; j++) {
                BoxBean bm = new BoxBean();
                bm.setMounth(j + "");
                bm.setMsg("测试" + j);
                bs.add(bm);
            }
            b.setYear("" + (i + 2000));
            b.setList(bs);
            boxList.add(b);
        }
    }

    @Override
    public void tvRight(View view) {
        // The base title-bar handling runs before this screen navigates.
        super.tvRight(view);
        this.startActivity(new Intent(JewelBoxActivity.this, AddCollectionActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.clearState();
        setContentView(R.layout.activity_jewel_box);
        setTitleText(getResources().getString(R.string.jewel_box_tv_frist));
        showBackgroundImage(getResources().getDrawable(R.drawable.jewel_box_back));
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
