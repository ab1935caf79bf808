/*
 * Logistics screen. onCreate sends the token and the "tradeno" extra, under the key orderno, to
 * the logistics endpoint once. PostInfoCallback stores the parsed record in postInfo and calls
 * showPostInfo, which shows the carrier name and tracking number and lists the logistics steps.
 */
package com.LANBEVIA.bdbconsumer.main.activity.order;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.CommonActivity;
import com.LANBEVIA.bdbconsumer.base.entity.PostInfoBean;
import com.LANBEVIA.bdbconsumer.base.until.HttpApi;
import com.LANBEVIA.bdbconsumer.main.adapter.PostInfoAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * 物流信息：extra "tradeno" 为订单号
 */
public class PostInfoActivity extends CommonActivity {

    /**
     * This instance is only a placeholder whose runtime class tells Gson what to build. The
     * callback swaps in the parsed object.
     */
    PostInfoBean postInfo = new PostInfoBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_info);
        setTitleText("物流信息");
        prefs = getSharedPreferences(userInfoPrefsName, Context.MODE_PRIVATE);
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", prefs.getString("token", ""));
        // The intent key and the request key differ: the caller passes the order number as
        // "tradeno", and the server receives it as "orderno".
        params.put("orderno", getIntent().getStringExtra("tradeno"));
        // Sent only from onCreate, so the list does not refresh when the user returns to the
        // screen.
        HttpApi.postJsonWithService("/interface/order/logistics.shtml", params, "order",
                new PostInfoCallback(this, this));
    }

    /**
     * Called after postInfo has been replaced. A null sendname or sendno appears as the text
     * "null" in the label.
     */
    void showPostInfo() {
        ((TextView) findViewById(R.id.tv_post_name)).setText(postInfo.getSendname() + "  " + postInfo.getSendno());
        ((ListView) findViewById(R.id.lv_post_info)).setAdapter(new PostInfoAdapter(this, postInfo.getLogistics()));
    }

    @Override
    protected void onDestroy() {
        HttpApi.cancelRequests(this);
        super.onDestroy();
    }
}
