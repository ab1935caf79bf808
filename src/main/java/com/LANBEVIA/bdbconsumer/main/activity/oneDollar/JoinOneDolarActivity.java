/*
 * Lets the user choose a share count, delivery address and payment method for one product, then
 * pays. The product entity arrives as the "data" extra, and showProduct derives the allowed range
 * from it. Addresses load on each start, and payReq queries the balance. Choosing a method dims
 * the window and opens a password popup; its completion sends the password for verification. The
 * sign, payType, addressId and count fields feed submitJoin and payOrder. Counts are kept in
 * blocks of leastCount, and the quantity shown and sent is count * leastCount.
 */
package com.LANBEVIA.bdbconsumer.main.activity.oneDollar;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.CommonActivity;
import com.LANBEVIA.bdbconsumer.base.entity.AddressBean;
import com.LANBEVIA.bdbconsumer.base.entity.AddressListBean;
import com.LANBEVIA.bdbconsumer.base.entity.YyAwardBean;
import com.LANBEVIA.bdbconsumer.base.until.DialogFactory;
import com.LANBEVIA.bdbconsumer.base.until.ScreenUtil;
import com.LANBEVIA.bdbconsumer.base.until.HttpApi;
import com.LANBEVIA.bdbconsumer.base.until.PasswordEncoder;
import com.LANBEVIA.bdbconsumer.base.view.OnPasswordListener;
import com.LANBEVIA.bdbconsumer.base.view.PasswordInputPopup;
import com.LANBEVIA.bdbconsumer.main.activity.userInfo.AddAddressActivity;
import com.LANBEVIA.bdbconsumer.main.activity.userInfo.AddressActivity;
import com.LANBEVIA.bdbconsumer.main.activity.wallet.ChargeActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class JoinOneDolarActivity extends CommonActivity implements OnPasswordListener {

    LinearLayout addressLayout, rootLayout, balanceLayout;
    PopupWindow payPopup, passwordPopup;
    View popupView;
    PasswordInputPopup passwordDialog;
    TextView balanceText, payAmountText, countText;
    private TextView payTotalText, addButton, reduceButton, productNameText, activeCodeText,
            totalCountText, remainText, addressHintText;
    private TextView receiverNameText, receiverNoteText, receiverMobileText, receiverAddressText;
    private ImageView productImage;
    private AddressBean address;

    private String addressId, procode;
    String payType, sign;
    /**
     * count is a number of minimum-size blocks, and addOrReduce keeps it from dropping below 1 or
     * rising past maxCount. maxCount is how many whole blocks remain.
     */
    int count = 1, maxCount, leastCount;
    /**
     * Read by pay to choose between the password popup and the top-up screen.
     */
    boolean hasBalance;
    long timestamp;
    DecimalFormat priceFormat = new DecimalFormat("#.00");
    AddressListBean addressList;
    private YyAwardBean.DataEntity dataEntity;

    /**
     * Passed by intoAddress; onActivityResult matches it as the literal 1001.
     */
    private int requestCode = 1001;

    private void initViews() {
        payType = "2";
        progressDialog = DialogFactory.createLoadingDialog(this, getResources().getString(R.string.common_loading_wait));
        prefs = getSharedPreferences("user_info", MODE_PRIVATE);
        addressLayout = (LinearLayout) findViewById(R.id.oner_address_layout);
        rootLayout = (LinearLayout) findViewById(R.id.root_layout);
        // These views belong to the popup layout inflated in onCreate, so popupView must exist
        // before initViews runs.
        balanceLayout = (LinearLayout) popupView.findViewById(R.id.join_oned_pay_balance);
        balanceText = (TextView) popupView.findViewById(R.id.join_oned_balance);
        payAmountText = (TextView) popupView.findViewById(R.id.join_oned_pay_amount);
        payTotalText = (TextView) popupView.findViewById(R.id.oned_pay_total);
        addButton = (TextView) findViewById(R.id.one_dolar_add);
        addressHintText = (TextView) findViewById(R.id.address_hint_text);
        productNameText = (TextView) findViewById(R.id.award_detail_name);
        countText = (TextView) findViewById(R.id.one_dolar_count);
        remainText = (TextView) findViewById(R.id.oned_remain_count);
        activeCodeText = (TextView) findViewById(R.id.award_detail_active_code);
        totalCountText = (TextView) findViewById(R.id.award_detail_total_count);
        reduceButton = (TextView) findViewById(R.id.one_dolar_reduce);

        receiverNameText = (TextView) findViewById(R.id.oned_receiver_name);
        receiverNoteText = (TextView) findViewById(R.id.oned_receiver_note);
        receiverMobileText = (TextView) findViewById(R.id.oned_receiver_mobile);
        receiverAddressText = (TextView) findViewById(R.id.one_dolar_pro_address);

        productImage = (ImageView) findViewById(R.id.one_dolar_pro_image);

        // A view can have only one parent, so any previous parent is emptied before the view is
        // handed to the PopupWindow.
        if (popupView.getParent() != null) {
            ((ViewGroup) popupView.getParent()).removeAllViews();
        }
        int w = ScreenUtil.getScreenWidth(this);
        int h = ScreenUtil.getScreenHeight(this);
        // The popup takes 80% of the screen width and 60% of its height, for example 864 x 1152 on
        // a 1080 x 1920 display. Being focusable lets it receive touches and the back key.
        payPopup = new PopupWindow(popupView, (int) (w * 0.8), (int) (h * 0.6));
        payPopup.setFocusable(true);
        payPopup.setOnDismissListener(new JoinOneDolarDismissListener(this));

        passwordDialog = new PasswordInputPopup(this, getWindow());
        passwordDialog.setFocusable(false);
        passwordDialog.setOnPasswordListener(this);
        passwordPopup = passwordDialog.build();

        // showProduct needs dataEntity and leastCount, which onCreate sets before calling
        // initViews.
        showProduct();
    }

    /**
     * The password is encoded by PasswordEncoder before it is posted with the token. The reply
     * goes to JoinOneDolarSignCallback, and unlike the other requests this one shows no loading
     * dialog.
     */
    private void verifyPayPassword(String pw) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", prefs.getString("token", ""));
        params.put("paypwd", PasswordEncoder.encode(pw));
        HttpApi.postJsonWithService("/interface/cash/opsaccount.shtml", params, "cash",
                new JoinOneDolarSignCallback(this, this));
    }

    private void requestAddresses() {
        // Only the first page of up to ten addresses is requested; showDefaultAddress picks from
        // that list.
        AddressBean addressBean = new AddressBean();
        addressBean.setToken(prefs.getString("token", ""));
        addressBean.setPage(1);
        addressBean.setPagesize(10);
        progressDialog.show();
        HttpApi.postJsonWithService("/interface/user/address/list.shtml", addressBean, "address",
                new JoinOneDolarAddressCallback(this, this));
    }

    private void showProduct() {
        int total = dataEntity.getTotalcount();
        int sold = dataEntity.getSellcount();
        int remain = total - sold;
        String proName = dataEntity.getProname();
        String activeCode = dataEntity.getActivecode();
        String totalString = total + "人次";
        String remainString = remain + "人次";
        countText.setText(String.valueOf(count * leastCount));
        productNameText.setText(proName);
        activeCodeText.setText(activeCode);
        totalCountText.setText(totalString);
        remainText.setText(remainString);

        ImageLoader.getInstance().displayImage(dataEntity.getImgurlmin(), productImage);

        // Integer division keeps whole blocks only, and leastCount must be positive. Example:
        // total 100, sold 37 and leastCount 5 give remain 63 and maxCount 12. At most 60 shares
        // can then be chosen, and the leftover 3 cannot be.
        maxCount = remain / leastCount;
    }

    /**
     * Uses the first address in the list as the default and records its id for the join and pay
     * requests. An empty list hides the address block and shows the hint instead.
     */
    final void showDefaultAddress() {
        if (addressList.getList().size() > 0) {
            addressHintText.setVisibility(View.GONE);
            addressLayout.setVisibility(View.VISIBLE);
            address = addressList.getList().get(0);
            addressId = address.getAddressid();
            receiverNameText.setText(address.getUsername());
            receiverNoteText.setText("(" + address.getNotename() + ")");
            receiverMobileText.setText(address.getMobile());
            receiverAddressText.setText(address.getProvince() + " " + address.getCity() + " " +
                    address.getAddress());
        } else {
            addressLayout.setVisibility(View.GONE);
            addressHintText.setVisibility(View.VISIBLE);
        }
    }

    private void requestBalance() {
        progressDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("token", prefs.getString("token", ""));
        HttpApi.postJsonWithService("/interface/cash/query.shtml", params, "cash",
                new JoinOneDolarBalanceCallback(this, this));
    }

    /**
     * Sends the sign, the pay type chosen in pay, the chosen address and the share quantity. For
     * example, count 3 with leastCount 5 sends "15".
     */
    final void submitJoin() {
        Map<String, String> params = new HashMap<>();
        params.put("token", prefs.getString("token", ""));
        params.put("sign", sign);
        params.put("count", String.valueOf(count * leastCount));
        params.put("procode", procode);
        params.put("type", payType);
        params.put("addressid", addressId);
        params.put("ip", getLocalIpAddress());
        progressDialog.show();
        HttpApi.postJsonWithService("/interface/yy/user/join", params, "yy",
                new JoinOneDolarSubmitCallback(this, this));
    }

    /**
     * Carries the same order data as submitJoin, but nested under the "yy" key of a mixed map.
     * procode is sent as the order number, and type is fixed to "2" rather than taken from
     * payType.
     */
    final void payOrder() {
        Map<String, Object> params = new HashMap<>();
        Map<String, String> param1 = new HashMap<>();
        params.put("token", prefs.getString("token", ""));
        params.put("orderno", procode);
        params.put("type", "2");
        params.put("sign", sign);
        param1.put("count", String.valueOf(count * leastCount));
        param1.put("procode", procode);
        param1.put("addressid", addressId);
        param1.put("ip", getLocalIpAddress());
        params.put("yy", param1);
        progressDialog.show();
        HttpApi.postJsonWithService("/interface/order/paymoney.shtml", params, "order",
                new JoinOneDolarResponseCallback(this, this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        clearState();
        setContentView(R.layout.oned_join);
        setTitleText("参与份额单");

        // The screen cannot start without the "data" extra, because procode and leastCount are
        // read from it at once.
        dataEntity = (YyAwardBean.DataEntity) getIntent().getSerializableExtra("data");
        procode = dataEntity.getProcode();
        leastCount = dataEntity.getLeast();

        // The view is inflated without a parent so it can be placed in the PopupWindow built in
        // initViews.
        popupView = getLayoutInflater().inflate(R.layout.choose_pay_temp, null);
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

    @Override
    protected void onStart() {
        super.onStart();

        // Addresses reload on every start, so one added through addAddress appears on return.
        requestAddresses();
    }

    /** 新增收货地址 */
    public void addAddress(View view) {
        startActivity(new Intent(this, AddAddressActivity.class));
    }

    /** 选择收货地址 */
    public void intoAddress(View view) {
        Intent intent = new Intent(this, AddressActivity.class);
        intent.putExtra("from", "1");
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the address picker is used; a cancelled pick keeps the
        // current address.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    address = (AddressBean) data.getSerializableExtra("address");
                    addressId = address.getAddressid();
                    receiverNameText.setText(address.getUsername());
                    receiverNoteText.setText("(" + address.getNotename() + ")");
                    receiverMobileText.setText(address.getMobile());
                    receiverAddressText.setText(address.getProvince() + "  " + address.getCity() + "  " +
                            address.getAddress());
                    break;
                default:
                    break;
            }
        }
    }

    /** 随机选取 */
    public void random(View view) {
        // maxCount is 0 when fewer than leastCount shares remain, so there is nothing to pick.
        if (maxCount <= 0) {
            showMessageBar(rootLayout, "剩余份额不足");
            return;
        }

        Random random = new Random();
        // The Handler is created on the UI thread in a click handler, so the posted runnable runs
        // there and can touch views.
        Handler handler = new Handler();
        handler.post(new NumberRollRunnable(this, random, handler));
    }

    public void addOrReduce(View view) {
        switch (view.getId()) {
            case R.id.one_dolar_reduce:
                if (count > 1) {
                    count--;
                    countText.setText(String.valueOf(count * leastCount));
                } else {
                    // The message shows the current minimum, count * leastCount, which is just
                    // leastCount because count is 1 here.
                    showMessageBar(rootLayout, "参与份额不能少于" + count * leastCount + "份");
                }
                break;
            case R.id.one_dolar_add:
                // count is raised first and rolled back when it passes maxCount. With maxCount 12,
                // a press at 12 leaves count at 12 and only shows the message.
                count++;
                if (count > maxCount) {
                    showMessageBar(rootLayout, "超出总份额限制");
                    count--;
                } else {
                    countText.setText(String.valueOf(count * leastCount));
                }
                break;
            default:
                break;
        }
    }

    public void payReq(View view) {
        // Shows count * leastCount as the popup total, then queries the balance.
        payTotalText.setText(String.valueOf(count * leastCount));
        requestBalance();
    }

    /** 关闭付款选项弹出框 */
    public void closePay(View view) {
        payPopup.dismiss();
    }

    /** 付款选择 */
    public void pay(View view) {
        payPopup.dismiss();
        // The window is dimmed to 70% opacity while the password popup is up. The top-up branch
        // restores full opacity because no popup follows it.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.7f;
        getWindow().setAttributes(params);
        switch (view.getId()) {
            case R.id.oned_pay_balance_btn:
                payType = "0";
                if (hasBalance) {
                    passwordPopup.showAtLocation(view, Gravity.CENTER_VERTICAL, 0, 0);
                } else {
                    params.alpha = 1.0f;
                    getWindow().setAttributes(params);
                    startActivity(new Intent(this, ChargeActivity.class));
                }
                break;
            case R.id.oned_pay_wx:
                payType = "1";
                passwordPopup.showAtLocation(view, Gravity.CENTER_VERTICAL, 0, 0);
                break;
            case R.id.oned_pay_ali:
                payType = "2";
                passwordPopup.showAtLocation(view, Gravity.CENTER_VERTICAL, 0, 0);
                break;
            default:
                break;
        }
    }

    /**
     * Registered on the password popup in initViews; it passes the entered password on for
     * verification.
     */
    @Override
    public void onPasswordComplete(String password) {
        verifyPayPassword(password);
    }
}
