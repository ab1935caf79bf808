/*
 * Reacts to a tap in ForCashActivity's bank card list. Tapping the trailing null entry starts
 * adding a card through addBank(null). Tapping a real card moves the isChoice flag from the
 * previous selection to that card, refreshes the adapter and closes the bank popup. It then writes
 * the bank name and the last four digits of the card number into the hint view.
 */
package com.LANBEVIA.bdbconsumer.main.activity.wallet;

import android.view.View;
import android.widget.AdapterView;

class BankItemClickListener2 implements AdapterView.OnItemClickListener {

    final ForCashActivity activity;

    BankItemClickListener2(ForCashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // a null entry is the "add new card" item at the end of the list
        if (activity.bankListBean.getList().get(position) == null) {

            activity.addBank(null);

        } else {

            // While selectedIndex is -1, the flag that gets cleared is item 0's, the card that
            // BankListCallback marks as chosen by default.
            if (activity.selectedIndex == -1) {

                activity.selectedIndex = position;

                activity.bankListBean.getList().get(0).setIsChoice(false);

                activity.bankListBean.getList().get(position).setIsChoice(true);

                activity.selectedIndex = position;

            } else {

                activity.bankListBean.getList().get(activity.selectedIndex).setIsChoice(false);

                activity.bankListBean.getList().get(position).setIsChoice(true);

                activity.selectedIndex = position;

            }

            activity.bankAdapter.notifyDataSetChanged();

            activity.bankPopup.dismiss();

            String index = activity.bankListBean.getList().get(position).getBankno();

            if (!activity.isBlank(index)) {
                // Example: "1234567890123" becomes "0123". Numbers of four or fewer characters are
                // shown whole, and blank numbers skip the trimming.
                index = index.length() > 4 ? index.substring(index.length() - 4) : index;
            }

            activity.hintView.setText(activity.bankListBean.getList().get(position).getBankname() + "(" + index + ")");

        }
    }
}
