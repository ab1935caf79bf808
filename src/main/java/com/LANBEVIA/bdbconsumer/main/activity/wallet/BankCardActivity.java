/*
 * Shows the user's bank cards and runs card actions behind a pay-password check. onStart loads the
 * first page of cards; the right title button switches edit mode and rebuilds the list adapter.
 * Picking a card stores its number and opens the password popup. A finished password is encoded
 * and verified, and RealNameCheckCallback reads the reply. On success it stores the returned sign,
 * then deletes the chosen card in edit mode. Outside edit mode it either prompts for real-name
 * verification or opens AddBankActivity. editMode, bankNo, sign and payPassword are the shared
 * state this flow passes between steps.
 */
package com.LANBEVIA.bdbconsumer.main.activity.wallet;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.CommonActivity;
import com.LANBEVIA.bdbconsumer.base.listener.BankBeanListener;
import com.LANBEVIA.bdbconsumer.base.entity.BankBean;
import com.LANBEVIA.bdbconsumer.base.entity.BankListBean;
import com.LANBEVIA.bdbconsumer.base.entity.BasicInfoBean;
import com.LANBEVIA.bdbconsumer.base.until.DialogFactory;
import com.LANBEVIA.bdbconsumer.base.until.HttpApi;
import com.LANBEVIA.bdbconsumer.base.until.PasswordEncoder;
import com.LANBEVIA.bdbconsumer.base.view.OnPasswordListener;
import com.LANBEVIA.bdbconsumer.base.view.PasswordInputPopup;
import com.LANBEVIA.bdbconsumer.main.adapter.BankCardAdapter;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BankCardActivity extends CommonActivity implements OnPasswordListener {
    LinearLayout rootLayout;
    private String bankNo;//银行卡号
    /**
     * Starts as the intent extra and is replaced by the sign returned after each successful
     * password check.
     */
    String sign;

    /**
     * 获取用户的基本信息实体类
     */
    BasicInfoBean basicInfo;

    /**
     * 用于存储所有的银行卡的信息
     */
    BankListBean bankList;
    BankCardAdapter cardAdapter;

    String payPassword;
    BankBean selectedBank;

    /**
     * 输入付款密码的 popupwindow
     */
    PopupWindow passwordPopup;
    PasswordInputPopup popupBuilder;

    /**
     * 编辑模式开关，点击编辑时切换
     */
    boolean editMode = false;

    /**
     * 实现接口对象
     */
    public BankBeanListener callback = new BankSelectCallback(this);

    /**
     * 整体的listview
     */
    ListView cardListView;

    /**
     * Stores the card number that deleteBank later sends, dims the window, and shows the popup
     * centered vertically over the list.
     */
    void selectBank(BankBean bankBean) {
        bankNo = bankBean.getBankno();
        selectedBank = bankBean;
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.7f;
        getWindow().setAttributes(params);
        passwordPopup.showAtLocation(cardListView, Gravity.CENTER_VERTICAL, 0, 0);
    }


    /**
     * Sends bankNo and sign, both of which must already be set; in this file the only call comes
     * right after the callback stores a fresh sign.
     */
    final void deleteBank() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("token", prefs.getString("token", ""));
        map.put("bankno", bankNo);
        map.put("sign", sign);
        progressDialog.show();
        HttpApi.postJsonWithService("/interface/cash/bank/delete.shtml", map, "bank", new BankCardDeleteCallback(this, this));
    }

    /**
     * 获取用户基本信息
     */
    private void loadUserInfo() {
        // Only the token is filled in; BankCardAddCallback handles the reply.
        basicInfo = new BasicInfoBean();
        basicInfo.setToken(prefs.getString("token", ""));
        progressDialog.show();
        HttpApi.postJsonWithService("/interface/user/index.shtml", basicInfo, "user", new BankCardAddCallback(this, this));
    }


    /**
     * 加载所有银行卡信息
     */
    private void loadBankList() {
        // bankList is swapped for a new empty bean before the request goes out, so tvRight sees
        // whatever that bean holds until the response is processed.
        bankList = new BankListBean();
        BankBean bankBean = new BankBean();
        bankBean.setToken(prefs.getString("token", ""));
        // Only the first page of ten cards is requested.
        bankBean.setPage(1);
        bankBean.setPagesize(10);
        progressDialog.show();
        HttpApi.postJsonWithService("/interface/cash/bank/list.shtml", bankBean, "bank", new BankListCallback2(this, this));
    }

    /**
     * 验证支付密码
     */
    private void verifyPayPassword() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("token", prefs.getString("token", ""));
        map.put("paypwd", PasswordEncoder.encode(payPassword));
        progressDialog.show();
        HttpApi.postJsonWithService("/interface/cash/opsaccount.shtml", map, "cash", new RealNameCheckCallback(this, this));
    }

    @Override
    public void onPasswordComplete(String payPassword) {
        // Kept in a field because verifyPayPassword reads it from there rather than taking a
        // parameter.
        this.payPassword = payPassword;
        verifyPayPassword();
    }

    /**
     * 点击添加银行卡，先获取用户信息
     */
    public void addBank(View v) {
        // Adding a card begins with a user-info request, not with the password popup.
        loadUserInfo();
    }

    public BankBeanListener getBankListener() {
        return callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearState();
        setContentView(R.layout.activity_bank_card);
        // Null if the launching intent has no "sign" extra.
        sign = getIntent().getStringExtra("sign");
        setTitleText(getResources().getString(R.string.my_bankcard));
        // Sets the right-side label to the edit text; tvRight switches it with the same call.
        showErrorMessage(getResources().getString(R.string.edit));
        cardListView = (ListView) findViewById(R.id.bankcard_list);
        rootLayout = (LinearLayout) findViewById(R.id.root_view);

        prefs = getSharedPreferences("user_info", Context.MODE_PRIVATE);

        progressDialog = DialogFactory.createLoadingDialog(BankCardActivity.this, getResources().getString(R.string.loading));

        //输入付款密码的 popupwindow 设计
        popupBuilder = new PasswordInputPopup(this, getWindow());
        popupBuilder.setOnPasswordListener(this);
        passwordPopup = popupBuilder.getPopupWindow();
        // The popup's dismissal is handled by BankCardDismissListener.
        passwordPopup.setOnDismissListener(new BankCardDismissListener(this));


    }

    @Override
    protected void onDestroy() {
        // Requests for this activity are cancelled before the fields the callbacks read are
        // nulled.
        HttpApi.cancelRequests(this);
        popupBuilder = null;
        rootLayout = null;
        this.bankList = null;
        this.basicInfo = null;
        this.callback = null;
        this.passwordPopup = null;
        this.cardListView = null;
        cardAdapter = null;
        cardAdapter = null;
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
        // Runs each time the activity becomes visible, so the list is reloaded, for example on
        // return from AddBankActivity.
        loadBankList();
    }

    @Override
    public void tvRight(View v) {
        super.tvRight(v);
        // The label shows what the next tap will do. From editMode false, the label becomes
        // complete, the flag flips to true, and the adapter is rebuilt in edit mode.
        if (!editMode)
            showErrorMessage(getResources().getString(R.string.complete));
        else
            showErrorMessage(getResources().getString(R.string.edit));
        editMode = !editMode;
        // A new adapter is created on every toggle; bankList is non-null by now because onStart
        // has already run loadBankList.
        cardAdapter = new BankCardAdapter(BankCardActivity.this, bankList.getList(), editMode);
        cardListView.setAdapter(cardAdapter);
    }

    /**
     * Handles the password check in BankCardActivity: deletes a card in edit mode,
     * otherwise asks for real-name verification or opens AddBankActivity.
     */
    static class RealNameCheckCallback extends com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback {
        /**
         * Holds the activity to reach its dialog, popup, preferences and flow state.
         */
        final BankCardActivity activity;

        RealNameCheckCallback(BankCardActivity activity, Context context) {
            super(context);
            this.activity = activity;
        }

        @Override
        public void onResponse(JSONObject obj) {
            super.onResponse(obj);
            // The loading dialog is dismissed first, whatever the outcome.
            activity.progressDialog.dismiss();
            try {
                // Status "0" means the password was accepted; the popup closes and the returned
                // sign is saved for the next step.
                if ("0".equals(obj.getString("status"))) {
                    activity.passwordPopup.dismiss();
                    activity.sign = obj.getString("sign");
                    if (activity.editMode) {
                        activity.deleteBank();
                    } else if (activity.isBlank(activity.prefs.getString("realname", ""))) {
                        AlertDialog.Builder b = new AlertDialog.Builder(activity, 3);
                        b.setTitle("\u5b9e\u540d\u8ba4\u8bc1\u63d0\u793a");
                        b.setMessage("\u4f60\u8fd8\u6ca1\u6709\u5b9e\u540d\u8ba4\u8bc1\uff0c\u5148\u53bb\u8ba4\u8bc1\u4e00\u4e0b\u5427");
                        b.setPositiveButton("\u73b0\u5728\u5c31\u53bb", new RealNamePositiveListener(this));
                        b.setNegativeButton("\u7a0d\u540e\u518d\u53bb", new RealNameNegativeListener(this));
                        b.create().show();
                    } else {
                        // The add screen receives the new sign and the saved real name, which
                        // AddBankActivity reads as "realname".
                        Intent intent = new Intent(activity, AddBankActivity.class);
                        intent.putExtra("sign", activity.sign);
                        intent.putExtra("realname", activity.prefs.getString("realname", ""));
                        activity.startActivity(intent);
                    }
                } else {
                    // On rejection the popup stays open with its input cleared and the server's
                    // message shown, so the user can try again.
                    activity.popupBuilder.clearInput();
                    activity.popupBuilder.showError(obj.getString("msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                activity.showMessageBar(activity.rootLayout, e.toString());
            }
        }

        @Override
        protected void onFailure(Throwable error, String content) {
            super.onFailure(error, content);
            // Concatenating with "" turns a null content into the text "null" instead of throwing.
            Log.e("", "" + content);
            activity.progressDialog.dismiss();
            activity.showMessageBar(activity.rootLayout, "" + content);
        }
    }
}
