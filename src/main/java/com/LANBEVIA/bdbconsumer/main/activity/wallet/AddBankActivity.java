/*
 * Lets the user add a bank card: the form's address, card number and real name are read when the
 * user confirms, and a pay-password popup is then shown. A completed password is encoded and
 * posted to the account check endpoint, whose response goes to AddBankSignCallback. submitBankInfo
 * sends a BankBean built from the current field values to the add-card endpoint. Its bankCode
 * comes from the drop-down selection and its sign from whatever the sign field holds. So sure and
 * a bank selection must come before submitBankInfo, or those values are still null.
 */
package com.LANBEVIA.bdbconsumer.main.activity.wallet;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.CommonActivity;
import com.LANBEVIA.bdbconsumer.base.entity.BankBean;
import com.LANBEVIA.bdbconsumer.base.until.DialogFactory;
import com.LANBEVIA.bdbconsumer.base.until.HttpApi;
import com.LANBEVIA.bdbconsumer.base.until.PasswordEncoder;
import com.LANBEVIA.bdbconsumer.base.view.DropDownListView;
import com.LANBEVIA.bdbconsumer.base.view.OnPasswordListener;
import com.LANBEVIA.bdbconsumer.base.view.PasswordInputPopup;
import com.LANBEVIA.bdbconsumer.base.view.PositionListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 添加银行卡
 */
public class AddBankActivity extends CommonActivity implements PositionListener, OnPasswordListener {
    /**
     * 编辑框
     */
    private EditText nameEdit, branchEdit, bankNoEdit, addressEdit, cityEdit, idEdit, codeEdit;

    /**
     * Read from saved preferences, defaulting to "0" when nothing is stored.
     */
    private String authStatus;
    LinearLayout rootLayout;

    /**
     * Static, so the popup is shared across instances; onDestroy clears it and sure rebuilds it
     * when it finds null.
     */
    static PopupWindow passwordPopup;
    static PasswordInputPopup popupBuilder;

    /**
     * 银行下拉列表
     */
    private DropDownListView bankDropDown;

    /**
     * 银行名称与其对应编号
     */
    String[] bankNames, bankCodes;
    /**
     * bankCode stays null until onPositionSelected runs; sign is not assigned anywhere in this
     * class.
     */
    String sign, bankCode;
    private String bankName;

    /**
     * 银行卡数据实体类
     */
    private BankBean bankBean;

    /**
     * 文本显示框
     */
    TextView bankNameView;
    private TextView realNameView;

    /**
     * 用户真实姓名，银行卡号，银行卡开户地址
     */
    private String realName, bankNo, address;


    /**
     * Views, preferences, the loading dialog and the password popup are all set up here, so any
     * handler that uses them can only run after onCreate has called this.
     */
    private void initViews() {
        prefs = getSharedPreferences("user_info", Context.MODE_PRIVATE);
        progressDialog = DialogFactory.createLoadingDialog(this, getResources().getString(R.string.loading));
        popupBuilder = new PasswordInputPopup(this, getWindow());
        popupBuilder.setCancelable(false);
        popupBuilder.setOnPasswordListener(this);
        passwordPopup = popupBuilder.getPopupWindow();
        rootLayout = (LinearLayout) findViewById(R.id.root_view);

        // Falls back to "0" when the preference has never been written.
        authStatus = prefs.getString("complete", "0");
        realName = getIntent().getStringExtra("realname");
        nameEdit = (EditText) findViewById(R.id.adds_bank_infor_nameet);
        bankNoEdit = (EditText) findViewById(R.id.adds_bank_infor_id);
        addressEdit = (EditText) findViewById(R.id.adds_bank_infor_addresset);
        cityEdit = (EditText) findViewById(R.id.add_city);
        idEdit = (EditText) findViewById(R.id.add_id_num);
        codeEdit = (EditText) findViewById(R.id.add_code);
        branchEdit = (EditText) findViewById(R.id.adds_bank_infor_branchname);
        bankNameView = (TextView) findViewById(R.id.adds_bank_infor_bankname);
        // Looked up by a numeric resource id rather than an R constant.
        realNameView = (TextView) findViewById(2131492932);
        bankDropDown = (DropDownListView) findViewById(R.id.choose_banks);
        //设置下拉列表里的数据和设置监听器
        bankDropDown.setItemsData(getResources().getStringArray(R.array.banknames));
        bankDropDown.setGetIndexListener(this);

        // Both arrays are indexed by the same drop-down position, so they must list banks in the
        // same order; bankNames comes from the same resource the drop-down displays.
        bankCodes = getResources().getStringArray(R.array.banks);
        bankNames = getResources().getStringArray(R.array.banknames);
        // With no real name passed in, the view keeps its layout text and a notice is shown; sure
        // later reads this view, so a blank name there blocks submission.
        if (!isBlank(realName)) {
            realNameView.setText(realName);
        } else {
            showMessageBar(rootLayout, "还没有进行实名认证");
        }
        // Each edit of the card number field is passed to a BankCardNumberWatcher bound to this
        // activity.
        bankNoEdit.addTextChangedListener(new BankCardNumberWatcher(this));
    }

    /**
     * 提交银行卡信息
     */
    final void submitBankInfo() {
        // A fresh bean is built on every call, so nothing from an earlier submission carries over.
        bankBean = new BankBean();
        // Sends an empty token if none was saved.
        bankBean.setToken(prefs.getString("token", ""));
        bankBean.setSign(sign);
        bankBean.setBankcode(bankCode);
        // The bank name is taken from the text view rather than from the bankName field set on
        // selection.
        bankBean.setBankname(bankNameView.getText().toString());
        bankBean.setBankno(bankNo);
        bankBean.setRealname(realName);
        bankBean.setOpenaddress(address);
        bankBean.setFlag("1");//添加银行卡接口 flag 的值为1
        // The address typed by the user is sent as open address and provider; the city comes from its own field.
        bankBean.setProvider(address);
        bankBean.setCity(cityEdit.getText().toString());
        // The result is handled by AddBankResultCallback.
        HttpApi.postJsonWithService("/interface/cash/bank/add.shtml", bankBean, "bank", new AddBankResultCallback(this, this));
    }

    /**
     * 取得银行名与编号
     * @param position listview 选择的postion
     */
    @Override
    public void onPositionSelected(int position) {
        // A position outside either array throws ArrayIndexOutOfBoundsException; for example,
        // position 2 picks the third code and the third name.
        this.bankCode = bankCodes[position];
        this.bankName = bankNames[position];
    }

    @Override
    public void onPasswordComplete(String payPassword) {
        submitWithPassword(payPassword);
    }

    /**
     * The raw password is only ever sent in encoded form. The loading dialog is shown before the
     * request, and AddBankSignCallback receives the response.
     */
    private void submitWithPassword(String payPassword) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("token", prefs.getString("token", ""));
        map.put("paypwd", PasswordEncoder.encode(payPassword));
        progressDialog.show();
        HttpApi.postJsonWithService("/interface/cash/opsaccount.shtml", map, "cash", new AddBankSignCallback(this, this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // clearState runs before the layout is set.
        clearState();
        setContentView(R.layout.activity_add_bank);
        setTitleText("添加银行卡");
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Requests tied to this activity are cancelled before its references are dropped.
        HttpApi.cancelRequests(this);
        bankCodes = null;
        bankDropDown = null;
        bankNames = null;
        // Nulling the static popup means the next instance's sure call rebuilds it instead of
        // reusing one tied to this window.
        popupBuilder = null;
        passwordPopup = null;
        bankNoEdit = null;
        bankBean = null;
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

    public void sure(View v) {
        // The values are captured here, at confirm time; submitBankInfo later reads these fields
        // rather than the views.
        address = addressEdit.getText().toString();
        bankNo = bankNoEdit.getText().toString();
        realName = realNameView.getText().toString();
        // All three must be non-blank; the branch and city fields are not checked.
        if (isBlank(address) || isBlank(bankNo) || isBlank(realName)) {
            showMessageBar(rootLayout, "输入不能为空");
        } else {
            // Rebuilt with the same settings initViews uses, because onDestroy of an earlier
            // instance may have nulled the static fields.
            if (popupBuilder == null) {
                popupBuilder = new PasswordInputPopup(this, getWindow());
                popupBuilder.setCancelable(false);
                popupBuilder.setOnPasswordListener(this);
                passwordPopup = popupBuilder.getPopupWindow();
            }
            // Clears digits left over from a previous attempt before the popup is shown again.
            popupBuilder.clearPassword();
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // An alpha of 0.7 dims the activity window while the popup is open.
            params.alpha = 0.7f;
            getWindow().setAttributes(params);
            passwordPopup.showAtLocation(v, Gravity.CENTER, 0, 0);
        }
    }
}
