/*
 * Return-request screen. The order number comes from the "orderno" extra and is shown at the top.
 * commit checks that a reason was typed. It then posts the order and item ids, fixed type values,
 * the reason, the contact phone from "telno" and the stored token. QuitGoodesCallback dismisses
 * the dialog and closes the screen when the server accepts.
 */
package com.LANBEVIA.bdbconsumer.main.activity.order;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.CommonActivity;
import com.LANBEVIA.bdbconsumer.base.until.DialogFactory;
import com.LANBEVIA.bdbconsumer.base.until.HttpApi;

import java.util.HashMap;
import java.util.Map;

/**
 * 申请退货：extras orderno、orderitemid、telno（联系电话）
 */
public class QuitGoodesActivity extends CommonActivity {

    private EditText reasonEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quit_goodes);
        setTitleText("申请退货");
        prefs = getSharedPreferences(userInfoPrefsName, Context.MODE_PRIVATE);
        // Created once here, shown by commit, and dismissed by QuitGoodesCallback on both success
        // and failure.
        progressDialog = DialogFactory.createLoadingDialog(this, "请稍候...");
        ((TextView) findViewById(R.id.tv_order_no)).setText("订单号：" + getIntent().getStringExtra("orderno"));
        reasonEdit = (EditText) findViewById(R.id.et_reason);
    }

    /**
     * Each tap sends another request; the visible progress dialog is the only thing that stops
     * repeat taps.
     */
    public void commit(View v) {
        String reason = reasonEdit.getText().toString();
        // A blank reason stops the request before anything is sent or shown, apart from the toast.
        if (isBlank(reason)) {
            showToast("请输入退货原因");
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        // Read from the intent on each commit. A missing extra is stored as a null value in the
        // map.
        params.put("orderno", getIntent().getStringExtra("orderno"));
        params.put("orderitemid", getIntent().getStringExtra("orderitemid"));
        // Constant values sent with every return request from this screen; the server defines
        // their meaning.
        params.put("type", "2");
        params.put("revoketype", "4");
        params.put("revokemsg", reason);
        params.put("revoketelphone", getIntent().getStringExtra("telno"));
        params.put("token", prefs.getString("token", ""));
        // Shown before the post so the dialog is already up when the callback dismisses it.
        progressDialog.show();
        HttpApi.postJsonWithService("/interface/order/returned.shtml", params, "sms",
                new QuitGoodesCallback(this, this));
    }

    @Override
    protected void onDestroy() {
        HttpApi.cancelRequests(this);
        super.onDestroy();
    }
}
