/*
 * Handles taps in the payment method popup. Every tap first stores rechargeType as "code". Each of
 * the two online options fills its method fields and requests payment at once, and the close item
 * ends the flow. The balance option either opens the wallet screen when funds are short or shows
 * the password popup, whose result continues in PayManager.onPasswordComplete.
 */
package com.LANBEVIA.bdbconsumer.base.until;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.main.activity.wallet.WalletActivity;

class PayOptionClickListener implements View.OnClickListener {
    final PayManager owner;

    PayOptionClickListener(PayManager owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {
        // Written even for the close item, just before reset clears the map.
        owner.cache.put("code", owner.rechargeType);
        switch (v.getId()) {
            case R.id.fi_pay_by_wechat:
                owner.selectedOption = R.id.fi_pay_by_wechat;
                owner.cache.put("ip", owner.getLocalIp());
                owner.cache.put("type", "2");
                owner.cache.put("paytype", "APP");
                owner.cache.put("body", owner.payTitle);
                // Dismissing triggers PopupDismissListener, which restores full alpha before the
                // request is sent.
                owner.payPopup.dismiss();
                owner.pay();
                break;
            case R.id.fi_close_screen:
                owner.payPopup.dismiss();
                owner.reset();
                break;

            case R.id.fi_pay_by_balance:
                owner.cache.put("type", "6");
                owner.selectedOption = R.id.fi_pay_by_balance;
                owner.payPopup.dismiss();

                // Set by CashQueryCallback. When funds are short the wallet activity opens without
                // a reset, so the flow's state remains in place.
                if (owner.insufficientBalance) {
                    owner.context.startActivity(new Intent(owner.context, WalletActivity.class));
                } else {
                    owner.passwordInput.setTitle("输入支付密码");
                    owner.passwordInput.setContent("¥：" + owner.money);
                    // Dims again, since dismissing the payment popup just restored alpha 1.
                    WindowManager.LayoutParams attributes = owner.window.getAttributes();
                    attributes.alpha = .7f;
                    owner.window.setAttributes(attributes);
                    owner.passwordPopup.showAtLocation(v, Gravity.CENTER_VERTICAL, 0, 0);
                }
                break;

            case R.id.fi_pay_by_alipay:
                owner.cache.put("type", "3");
                owner.cache.put("successurl", "http://pay.example/_common/result/payOrderSuccess?app=android");
                owner.cache.put("failurl", "http://pay.example/_common/result/payOrderSuccess?app=android");
                owner.cache.put("body", owner.payTitle);
                owner.selectedOption = R.id.fi_pay_by_alipay;
                owner.payPopup.dismiss();
                owner.pay();
                break;
        }
    }
}
