/*
 * Fills the amount field from preset buttons: amount maps the tapped button's id to 10, 50, 100 or
 * 200, and any other id to "0". The field stays editable, so the user can change the value
 * afterwards.
 */
package com.LANBEVIA.bdbconsumer.main.activity.wallet;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.CommonActivity;
import com.LANBEVIA.bdbconsumer.base.until.DialogFactory;

public class BdbMoneyGetActivity extends CommonActivity {
    private LinearLayout rootLayout;
    private EditText amountEdit;
    /**
     * Holds the last preset chosen; amount writes it into the field.
     */
    private String selectedAmount;


    private void initViews() {
        prefs = getSharedPreferences("user_info", Context.MODE_PRIVATE);
        progressDialog = DialogFactory.createLoadingDialog(this, getResources().getString(R.string.loading));
        rootLayout = (LinearLayout) findViewById(R.id.root_view);
        amountEdit = (EditText) findViewById(R.id.amoutet);
    }

    /**
     * 选择金额的监听器
     *
     * @param v 金额按钮
     */
    public void amount(View v) {
        // The switch goes by view id, so the buttons must use these ids. For example, tapping
        // money3 puts "100" in the field.
        switch (v.getId()) {
            case R.id.money1:
                selectedAmount = "10";
                break;
            case R.id.money2:
                selectedAmount = "50";
                break;
            case R.id.money3:
                selectedAmount = "100";
                break;
            case R.id.money4:
                selectedAmount = "200";
                break;
            default:
                // Any other view wired to this handler sets the amount to "0" instead of leaving
                // it unchanged.
                selectedAmount = "0";
                break;
        }
        amountEdit.setText(selectedAmount);
    }

    public void sure(View v) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearState();
        setContentView(R.layout.activity_bdb_money_get);
        setTitleText("多宝币获取");
        initViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


}
