/*
 * Logistics helper screen that binds a MessageAdapter to the messages list. Nothing in this class
 * fills that list.
 */
package com.LANBEVIA.bdbconsumer.main.activity.post;

import android.os.Bundle;
import android.widget.ListView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.CommonActivity;
import com.LANBEVIA.bdbconsumer.base.entity.MessageBean;
import com.LANBEVIA.bdbconsumer.main.adapter.MessageAdapter;

import java.util.ArrayList;

/**
 * 物流助手：物流消息列表（MessageAdapter 按本界面使用紧凑样式）
 */
public class PostHelperActivity extends CommonActivity {

    /**
     * Owned by the activity and passed to the adapter. Anything that adds entries must then tell
     * the adapter to redraw.
     */
    ArrayList<MessageBean> messages = new ArrayList<MessageBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_helper);
        setTitleText("物流助手");
        ((ListView) findViewById(R.id.lv_msg)).setAdapter(new MessageAdapter(this, messages));
    }
}
