/*
 * Drives the in-app payment flow and keeps its state in fields shared with this package's listener
 * and callback classes. pay(...) builds the payment popup, copies the caller's parameters into the
 * static cache and queries the balance. CashQueryCallback shows the popup, and
 * PayOptionClickListener picks a method. Balance payment goes through the password popup and
 * PayPasswordCallback, then on to pay() or submitOrder(). showPasswordDialog starts straight at
 * the password step for order payments. Every request sends the same cache, so keys added at each
 * step accumulate until reset() drops views, context, callback and the cache.
 */
package com.LANBEVIA.bdbconsumer.base.until;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.view.OnPasswordListener;
import com.LANBEVIA.bdbconsumer.base.view.PasswordInputPopup;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

public class PayManager implements OnPasswordListener {
    /**
     * Set by pay or showPasswordDialog and nulled by reset; cancelOrder and remindSend pass
     * whatever it holds, null on a fresh instance.
     */
    Context context;
    Window window;
    /**
     * The same object returned by window.getAttributes(), with alpha 0.7; it is applied when the
     * payment popup shows.
     */
    WindowManager.LayoutParams windowParams;
    View payView;
    PopupWindow payPopup;
    PopupWindow passwordPopup;

    //余额
    TextView balanceText;
    private TextView moneyText;
    private LinearLayout walletOption;
    private LinearLayout rechargeOption;
    private LinearLayout onlineOption;
    private LinearLayout closeButton;
    PasswordInputPopup passwordInput;
    OrderResultListener callback;
    Dialog loadingDialog;
    SharedPreferences userPrefs;
    //余额支付与商品金额比较结果
    boolean insufficientBalance;
    private String tokenKey = "token";
    /**
     * Parsed from the caller's "money" entry and compared with the queried balance.
     */
    float money;
    /**
     * Returned by the password step and also placed in cache, so the following request carries it.
     */
    String sign;
    /**
     * Set true only by showPasswordDialog and never set back here; after a correct password it
     * selects submitOrder over pay().
     */
    boolean isOrderPayment = false;
    /**
     * A code from "1" to "5" that picks payTitle; it is also sent as "code".
     */
    String rechargeType = "";
    /**
     * Static, so all instances share one map. reset() sets it to null, so create() must supply a
     * new map before another flow uses it.
     */
    static Map<String, String> cache = new HashMap<>();
    //支付标题
    String payTitle = "";

    private View.OnClickListener optionClickListener = new PayOptionClickListener(this);
    int selectedOption;

    public PayManager() {
    }

    public static PayManager create() {
        // Gives the shared map a fresh instance at the start of each flow.
        cache = new HashMap<>();
        return new PayManager();
    }

    private void submitPayPassword(String password) {
        // loadingDialog must already exist; PayPasswordCallback dismisses it.
        loadingDialog.show();
        // Only the encoded form goes into the map, and it stays there for the later pay or order
        // request.
        cache.put("paypwd", PasswordEncoder.encode(password));

        HttpApi.postJsonWithService(
                "/interface/cash/opsaccount.shtml",
                cache,
                "cash",
                new PayPasswordCallback(this, context));
    }

    /**
     * Runs at the end of every flow (close, cancel or order result); the instance then needs pay
     * or showPasswordDialog again to reassign these fields.
     */
    final void reset() {
        payPopup = null;
        passwordPopup = null;

        callback = null;
        balanceText = null;
        moneyText = null;
        walletOption = null;
        rechargeOption = null;
        onlineOption = null;
        closeButton = null;
        window = null;
        context = null;
        loadingDialog = null;
        payView = null;

        // Clearing before nulling also empties the map for anything still holding the same
        // reference.
        if(cache!=null)
            cache.clear();

        cache = null;
        context = null;
    }

    /**
     * Any other code leaves payTitle unchanged, which is empty on a new instance.
     */
    private void setPayTitleByType() {
        switch (rechargeType) {
            case "1":
                payTitle = "余额充值";
                break;
            case "2":
                payTitle = "快捷充值";
                break;
            case "3":
                payTitle = "订单支付";
                break;
            case "4":
                payTitle = "保证金支付";
                break;
            case "5":
                payTitle = "一元购充值";
                break;
        }
    }

    final String getLocalIp() {
        String ip = "127.0.0.1";
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        return ip;
                    }
                }
            }
        } catch (SocketException ex) {
        }
        return ip;
    }

    /**
     * Sends the accumulated cache, including sign, to the order receipt endpoint.
     */
    final void submitOrder() {
        HttpApi.postJsonWithService(
                "/interface/order/ordreceive.shtml",
                cache,
                "order",
                new OrderReceiveCallback(this, context));
    }

    /**
     * TargetApi 11 because the themed Builder constructor needs it; the confirm listener gets the
     * map, context and callback as arguments rather than from the fields.
     */
    @TargetApi(11)
    public void showDelayReceiptDialog(final Map<String, String> delayMap, final OrderResultListener callback, final Context context) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);
        dialog.setTitle("提示：");
        dialog.setMessage("亲，你确定要延迟收货（3天）吗");
        dialog.setPositiveButton("确认", new DelayOrderClickListener(this, delayMap, context, callback));
        dialog.setNegativeButton("取消", new EmptyClickListener(this));
        dialog.create().show();
    }


    /**
     * Adds the stored token (empty when absent), so the balance query also carries the payment
     * parameters already in cache.
     */
    private void queryBalance() {
        loadingDialog.show();
        cache.put(tokenKey, userPrefs.getString(tokenKey, ""));
        HttpApi.postJsonWithService(
                "/interface/cash/query.shtml",
                cache,
                "cash",
                new CashQueryCallback(this, context));
    }

    @Override
    public void onPasswordComplete(String password) {
        // The string "-1" is treated as cancellation and ends the flow; any other value is
        // submitted.
        if ("-1".equals(password)) {
            reset();
        } else submitPayPassword(password);
    }

    /**
     * Sends the cache with the method fields set by PayOptionClickListener, or with sign after the
     * password step.
     */
    final void pay() {
        HttpApi.postJsonWithService(
                "/interface/cash/pay/recharge.shtml",
                cache,
                "cash",
                new PayCallback(this, context)
        );
    }

    /**
     * Uses params instead of the shared cache, and the given listener instead of the callback
     * field.
     */
    public void cancelOrder(Map<String, String> params, OrderResultListener callback) {
        HttpApi.postJsonWithService(
                "/interface/order/cancel.shtml",
                params,
                "order",
                new CancelOrderCallback(this, context, callback)
        );
    }

    public void remindSend(Map<String, String> params, OrderResultListener callback) {
        HttpApi.postJsonWithService(
                "/interface/order/remind.shtml",
                params,
                "order",
                new RemindOrderCallback(this, context, callback)
        );
    }

    /**
     * Starts at the password step with no balance query or method popup; params are added without
     * clearing cache first.
     */
    public void showPasswordDialog(Map<String, String> params,
                                   OrderResultListener callback,
                                   Context context,
                                   String orderType,
                                   View parentView) {

        loadingDialog = DialogFactory.createLoadingDialog(context,
                context.getResources().getString(R.string.load_data_tips));
        this.isOrderPayment = true;
        this.rechargeType = orderType;
        // The context must be an Activity, or the cast throws.
        this.window = ((Activity) context).getWindow();
        this.windowParams = window.getAttributes();
        this.windowParams.alpha = 0.7f;
        this.context = context;
        this.cache.putAll(params);

        this.passwordInput = new PasswordInputPopup(this.context, this.window);
        this.passwordInput.setCancelable(false);
        this.passwordInput.setOnPasswordListener(this);
        this.passwordPopup = this.passwordInput.getPopupWindow();
        this.passwordInput.setContent("请输入支付密码");
        this.callback = callback;

        // wl is the same attributes object as windowParams, so alpha is already 0.7; setAttributes
        // is what applies it.
        WindowManager.LayoutParams wl = this.window.getAttributes();
        wl.alpha = 0.7f;
        this.window.setAttributes(wl);

        passwordPopup.showAtLocation(parentView, Gravity.CENTER_VERTICAL, 0, 0);
    }

    public void pay(Map<String, String> cache,
                    OrderResultListener callback,
                    Context context,
                    String orderType) {
        this.rechargeType = orderType;
        setPayTitleByType();
        this.window = ((Activity) context).getWindow();
        this.windowParams = window.getAttributes();
        this.windowParams.alpha = 0.7f;
        // The parameter named cache shadows the static field; this.cache is the field, emptied
        // here and refilled from the parameter near the end.
        this.cache.clear();
        this.userPrefs = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        this.loadingDialog = DialogFactory.createLoadingDialog(context,
                context.getResources().getString(R.string.load_data_tips));
        this.context = context;
        this.passwordInput = new PasswordInputPopup(this.context, this.window);
        this.passwordInput.setCancelable(false);
        this.passwordInput.setOnPasswordListener(this);
        this.passwordPopup = this.passwordInput.getPopupWindow();

        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        payView = inflater.inflate(R.layout.finish_take_photo, null);
        closeButton = (LinearLayout) payView.findViewById(R.id.fi_close_screen);
        balanceText = (TextView) payView.findViewById(R.id.fi_money);
        moneyText = (TextView) payView.findViewById(R.id.fi_total_amount);
        walletOption = (LinearLayout) payView.findViewById(R.id.fi_pay_by_balance);
        rechargeOption = (LinearLayout) payView.findViewById(R.id.fi_pay_by_wechat);
        onlineOption = (LinearLayout) payView.findViewById(R.id.fi_pay_by_alipay);

        closeButton.setOnClickListener(optionClickListener);
        rechargeOption.setOnClickListener(optionClickListener);
        walletOption.setOnClickListener(optionClickListener);
        onlineOption.setOnClickListener(optionClickListener);

        // Reads the parameter map; a missing or non-numeric "money" entry throws.
        money = Float.valueOf(cache.get("money"));
        moneyText.setText(money + "");
        this.callback = callback;
        if (payView.getParent() != null) {
            ((ViewGroup) payView.getParent()).removeAllViews();
        }
        passwordInput.setContent("¥" + money);

        int widthPixel = ScreenUtil.getScreenWidth(context);
        int heitghPixel = ScreenUtil.getScreenHeight(context);
        // Example: a 1080 by 1920 screen gives an 864 by 1152 popup.
        payPopup = new PopupWindow(payView, (int) (0.8 * widthPixel), (int) (0.6 * heitghPixel));
        payPopup.setFocusable(true);
        // Both dismiss listeners restore window alpha to 1.
        payPopup.setOnDismissListener(new PopupDismissListener(this));
        passwordPopup.setOnDismissListener(new PayWindowDismissListener(this));
        this.cache.putAll(cache);

        // The popup is shown only by CashQueryCallback after a successful balance reply.
        queryBalance();
    }
}
