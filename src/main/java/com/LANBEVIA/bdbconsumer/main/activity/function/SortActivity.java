/*
 * Presents a two-level category picker and opens the auction result list for the chosen
 * categories. loadClassify fetches the top level when the screen is created. A tap on a top entry
 * goes through loadSecondLevel, which records the entry and fetches its second level by the
 * entry's id. selectedIds holds the ids that tvRight joins into one parameter and sends along with
 * that top category's id.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.CommonActivity;
import com.LANBEVIA.bdbconsumer.base.entity.SortBean;
import com.LANBEVIA.bdbconsumer.base.until.DialogFactory;
import com.LANBEVIA.bdbconsumer.base.until.HttpApi;
import com.LANBEVIA.bdbconsumer.main.adapter.SortAdapter;
import com.LANBEVIA.bdbconsumer.main.adapter.SortFilterAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SortActivity extends CommonActivity {

    ListView firstLevelList;
    LinearLayout errorLayout;
    SortFilterAdapter firstAdapter;
    SortBean classifyBean;
    private String resultType;
    ListView secondLevelList;
    SortAdapter secondAdapter;
    /**
     * Cleared each time a new top category is chosen, so choices never mix across categories.
     */
    List<String> selectedIds = new ArrayList<>();
    private SortBean selectedBean;

    /**
     * Looks up the views and the dialog only. onCreate calls it before
     * loadClassify needs progressDialog and prefs.
     */
    private void initViews() {
        progressDialog = DialogFactory.createLoadingDialog(SortActivity.this,
                getResources().getString(R.string.loading_text));
        prefs = getSharedPreferences("user_info", MODE_PRIVATE);
        firstLevelList = (ListView) findViewById(R.id.first_level);
        secondLevelList = (ListView) findViewById(R.id.second_level);
        errorLayout = (LinearLayout) findViewById(R.id.header_layout);
        firstLevelList.setOnItemClickListener(new SortFirstLevelClickListener(this));
    }

    /**
     * Records the tapped top category as the result type and loads its second level, whose
     * choices start empty.
     */
    void loadSecondLevel(int position) {
        // classifyBean must hold the loaded top level, because position indexes straight into its
        // data.
        selectedBean = classifyBean.getData().get(position);
        resultType = selectedBean.getId();
        selectedIds.clear();
        progressDialog.show();
        SortBean request = new SortBean();
        // The request carries the chosen top id as classifyid plus the stored token, or an empty
        // token when none is stored.
        request.setClassifyid(resultType);
        request.setToken(prefs.getString("token", ""));
        HttpApi.postJsonWithService("/interface/sys/classify/querypro.shtml", request, "sys", new SortSecondLevelCallback(this, this));
    }

    private void loadClassify() {
        progressDialog.show();
        classifyBean = new SortBean();
        Map<String, String> params = new HashMap<>();
        // classifyBean is replaced by a fresh request object that holds classifyid "0" and the
        // token; loadSecondLevel later indexes into its data.
        classifyBean.setClassifyid("0");
        classifyBean.setToken(prefs.getString("token", ""));
        HttpApi.postJsonWithFlag("/interface/sys/classify/query.shtml", classifyBean, "sys", true, new SortListCallback3(this, this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearState();
        setContentView(R.layout.activity_sort);
        setTitleText(getResources().getString(R.string.category_title));
        showErrorMessage(getString(R.string.sort_tip));
        initViews();
        loadClassify();
    }

    @Override
    protected void onDestroy() {
        // Requests are cancelled before the views are nulled so that callbacks cannot reach them.
        HttpApi.cancelRequests(this);
        selectedIds.clear();
        secondAdapter = null;
        firstAdapter = null;
        errorLayout = null;
        firstLevelList = null;
        secondLevelList = null;
        selectedBean = null;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Joins the selected ids with commas and opens the result list.
     */
    @Override
    public void tvRight(View v) {
        // Builds the joined string: ids a, b and c give "a,b,c", and with none selected it stays
        // empty.
        String paramString = "";
        for (String id : selectedIds) {
            if (!isBlank(paramString))
                paramString = paramString + "," + id;
            else
                paramString = id;
        }

        Intent intent = new Intent(SortActivity.this, ResultAcutionQueryActivity.class);
        // type is the last tapped top category id, or null if no top category was tapped.
        intent.putExtra("type", resultType);
        intent.putExtra("param", paramString);
        startActivity(intent);
    }
}
