/*
 * Shows one trade record, passed in as the serializable "data" extra. fillDetail writes its
 * direction, amounts, time, remark, flow name, counterparty and trade number into the views, then
 * requestFlowDetail posts the trade number to fetch the flow details. onCreate has to read the
 * extra before initViews, because initViews ends by filling the views from dealBean.
 */
package com.LANBEVIA.bdbconsumer.main.activity.wallet;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.CommonActivity;
import com.LANBEVIA.bdbconsumer.base.entity.DealDetailBean;
import com.LANBEVIA.bdbconsumer.base.until.DialogFactory;
import com.LANBEVIA.bdbconsumer.base.until.HttpApi;
import com.LANBEVIA.bdbconsumer.base.until.TimeUtils;
import com.LANBEVIA.bdbconsumer.base.until.TransactionFlow;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class DealItemDetailActivity extends CommonActivity {
    private DealDetailBean dealBean;
    private TextView typeText;
    private TextView timeText;
    private TextView remarkText;
    private TextView tradeNoText;
    private TextView tradeTypeTextOne;
    private TextView tradeTypeTextTwo;
    private TextView totalMoneyText;
    private TextView cashMoneyText;
    private TextView fromUserText;

    /**
     * The loading dialog and prefs are created before fillDetail runs, because fillDetail ends in
     * a request that uses both.
     */
    private void initViews() {
        progressDialog = DialogFactory.createLoadingDialog(this, getString(R.string.loading_data));
        prefs = getSharedPreferences("user_info", Context.MODE_PRIVATE);
        typeText = (TextView) findViewById(R.id.tv_message);
        timeText = (TextView) findViewById(R.id.tv_title);
        remarkText = (TextView) findViewById(R.id.tv_type);
        tradeNoText = (TextView) findViewById(R.id.tv_tradeno);
        tradeTypeTextOne = (TextView) findViewById(R.id.tv_tradetype);
        tradeTypeTextTwo = (TextView) findViewById(R.id.tv_flowtype);
        totalMoneyText = (TextView) findViewById(R.id.tv_total_money);
        cashMoneyText = (TextView) findViewById(R.id.tv_deal_money);
        fromUserText = (TextView) findViewById(R.id.tv_money);
        fillDetail();

    }

    /**
     * inorout "0" marks income, with a "+" sign and green flow labels. Any other value, null
     * included, marks an expense, with a "-" sign and red labels.
     */
    private void fillDetail() {
        String inorout = dealBean.getInorout();
        dealBean.getTradetype();
        float cashmoney = dealBean.getCashmoney();
        float frzoenmoney = dealBean.getFrzoenmoney();
        String prefix;
        if ("0".equals(inorout)) {
            typeText.setText("收入");
            prefix = "+";
            tradeTypeTextOne.setTextColor(getResources().getColor(R.color.green));
            tradeTypeTextTwo.setTextColor(getResources().getColor(R.color.green));
        } else {
            typeText.setText("支出");
            prefix = "-";
            tradeTypeTextOne.setTextColor(getResources().getColor(R.color.red));
            tradeTypeTextTwo.setTextColor(getResources().getColor(R.color.red));
        }
        // "#.00" always prints two decimals but no leading zero, so 12.3 shows as "12.30" and 0.5
        // as ".50".
        DecimalFormat decimalFormat = new DecimalFormat("#.00");
        // The float sum of cash and frozen money becomes a BigDecimal through its double value;
        // for example, 10.5 plus 2.25 shows as "12.75".
        BigDecimal frzoenmoneyBig = new BigDecimal(cashmoney + frzoenmoney);
        timeText.setText(TimeUtils.formatDateTime(dealBean.getCreatetime()));
        // Shows characters 5 to 20 of the remark. A shorter remark shows whatever lies in that
        // range, and a missing remark shows nothing.
        String remark = dealBean.getRemark();
        remarkText.setText(remark == null ? "" : remark.substring(Math.min(5, remark.length()), Math.min(21, remark.length())));
        tradeTypeTextTwo.setText(TransactionFlow.getFlowName(dealBean.getTradetype()));
        tradeTypeTextOne.setText(TransactionFlow.getFlowName(dealBean.getTradetype()));
        // Only the total carries the income or expense sign; the cash-plus-frozen line is always
        // unsigned.
        totalMoneyText.setText(prefix + " ¥ " + dealBean.getTradetotalmoney());
        cashMoneyText.setText(" ¥ " + decimalFormat.format(frzoenmoneyBig));
        fromUserText.setText("" + dealBean.getFromuser());
        tradeNoText.setText("" + dealBean.getTradeno());

        requestFlowDetail();
    }

    /**
     * Posts the token and the trade number to the flow-details endpoint while the loading dialog
     * is shown, with the reply going to a new DealItemDetailCallback.
     */
    private void requestFlowDetail() {
        progressDialog.show();
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", prefs.getString("token", ""));
        params.put("tradeno", dealBean.getTradeno());
        HttpApi.postJsonWithService("/interface/cash/flowdetails.shtml", params, "cash", new DealItemDetailCallback(this, this));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearState();
        setContentView(R.layout.activity_deal_item_detail);
        setTitleText("详情");
        dealBean = (DealDetailBean) getIntent().getSerializableExtra("data");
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
