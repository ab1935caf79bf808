/*
 * Starts an account recharge. The user enters an amount and picks a pay type: 2 is in-app payment
 * and 3 is web payment. payStyle records the choice and moves the radio highlight to match.
 * gotopay checks the amount, then submitRecharge builds a ChargeBean with type-specific fields and
 * posts it, with ChargePayCallback handling the reply. payIcons is ordered to match the highlight
 * indexes, with the app icon at 0 and the web icon at 1.
 */
package com.LANBEVIA.bdbconsumer.main.activity.wallet;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.CommonActivity;
import com.LANBEVIA.bdbconsumer.base.entity.ChargeBean;
import com.LANBEVIA.bdbconsumer.base.until.DialogFactory;
import com.LANBEVIA.bdbconsumer.base.until.HttpApi;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class ChargeActivity extends CommonActivity {
    LinearLayout rootLayout;
    IWXAPI wxApi;
    PayReq payReq;

    /**
     * Defaults to 2, matching the highlightPayIcon(0) call in onCreate.
     */
    int payType = 2;

    private List<ImageView> payIcons = new ArrayList<ImageView>();
    private ImageView appPayIcon, webPayIcon;
    private EditText moneyEdit;
    private String money;

    /**
     * Only the icon at index is checked and every other one is reset; an index outside the list
     * leaves them all unchecked.
     */
    private void highlightPayIcon(int index) {
        for (int i = 0; i < payIcons.size(); i++) {
            if (index == i) {
                payIcons.get(i).setImageResource(R.drawable.icon_radio_checked);
            } else {
                payIcons.get(i).setImageResource(R.drawable.icon_radio_normal);
            }
        }
    }

    private void initViews() {
        payReq = new PayReq();
        // The payment API object is created and registered here; PayReq is created alongside it.
        wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        progressDialog = DialogFactory.createLoadingDialog(this, getResources().getString(R.string.loading));
        prefs = getSharedPreferences("user_info", Context.MODE_PRIVATE);
        rootLayout = (LinearLayout) findViewById(R.id.root_view);
        appPayIcon = (ImageView) findViewById(R.id.weixinpay_ico);
        webPayIcon = (ImageView) findViewById(R.id.yeepay_ico);
        moneyEdit = (EditText) findViewById(R.id.inputampt_et);
        // Insertion order fixes the indexes that highlightPayIcon and payStyle use.
        payIcons.add(appPayIcon);
        payIcons.add(webPayIcon);
    }

    /**
     * The pattern is compiled on every call. It needs at least one leading digit, so an empty
     * string or ".5" fails while "12" and "12.50" pass.
     */
    private boolean isValidAmount(String amount) {
        String regexStringBuffer = "^[0-9]+(.[0-9]*)?$";
        Pattern p = Pattern.compile(regexStringBuffer);
        return p.matcher(amount).matches();
    }

    private void submitRecharge() {
        ChargeBean chargeBean = new ChargeBean();
        chargeBean.setMoney(money);
        chargeBean.setType(payType);
        chargeBean.setCode("2");
        // Type 2 adds the APP pay type and the local IP; type 3 adds the result return addresses;
        // any other value adds neither.
        if (payType == 2) {
            chargeBean.setPaytype("APP");
            chargeBean.setIp(getLocalIpAddress());
        } else if (payType == 3) {
            // 网页支付的成功/失败返回地址
            chargeBean.setSuccessurl("http://pay.example/_common/result/rechargeSuccess?app=android");
            chargeBean.setFailurl("http://pay.example/_common/result/rechargeFail?app=android");
        }
        chargeBean.setBody("账户充值");
        // Sends an empty token if none was saved.
        chargeBean.setToken(prefs.getString("token", ""));
        progressDialog.show();
        HttpApi.postJsonWithService("/interface/cash/pay/recharge.shtml", chargeBean, "cash", new ChargePayCallback(this, this));
    }

    public void gotopay(View v) {
        // The amount is read at tap time and stored for submitRecharge.
        money = moneyEdit.getText().toString();
        if (!isValidAmount(money))
            showMessageBar(rootLayout, "输入有效金额");
        else {
            submitRecharge();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge);
        setTitleText(getResources().getString(R.string.charge));
        // Must run before initViews only as far as it uses no views set up there.
        onStatusChanged(2131427442);
        initViews();
        // Must follow initViews, since the icon list is empty before it runs and the highlight
        // would do nothing.
        highlightPayIcon(0);
    }

    @Override
    protected void onDestroy() {
        HttpApi.cancelRequests(this);
        // Emptied and then dropped.
        payIcons.clear();
        payIcons = null;
        this.rootLayout = null;
        this.wxApi = null;
        this.payReq = null;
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

    @Override
    protected void onStop() {
        // The loading dialog is dismissed only for app payment; with web payment it is left as it
        // is.
        if (payType == 2)
            progressDialog.dismiss();
        super.onStop();
    }

    /**
     * 选择支付方式
     *
     * @param v payMethod
     */
    public void payStyle(View v) {
        // Each button sets the pay type together with its icon index; other views change nothing.
        switch (v.getId()) {
            case R.id.weixinpay:
                payType = 2;
                highlightPayIcon(0);
                break;
            case R.id.yeepay:
                payType = 3;
                highlightPayIcon(1);
                break;
            default:
                break;
        }
    }
}
