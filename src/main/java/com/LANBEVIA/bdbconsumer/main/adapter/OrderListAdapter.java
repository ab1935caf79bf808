/*
 * Binds a list of orders to rows that show the shop, order number, creation time, total price, a
 * nested list of the order's items, a state label and eight action buttons. getView picks the
 * label from the tab and the server state code, shows only the buttons that state allows, and
 * gives each button a fresh listener holding the adapter. Those listeners read the token from the
 * adapter's preferences and send requests through PayManager with the adapter as callback.
 * onOrderResult then closes the shared loading dialog and, by interface path, shows a message,
 * reloads a tab of the host activity or opens another screen.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.StarRatingAdapter;
import com.LANBEVIA.bdbconsumer.base.entity.OrderDetailBean;
import com.LANBEVIA.bdbconsumer.base.until.DialogFactory;
import com.LANBEVIA.bdbconsumer.base.until.OrderResultListener;
import com.LANBEVIA.bdbconsumer.base.until.ToastUtil;
import com.LANBEVIA.bdbconsumer.base.until.TimeUtils;
import com.LANBEVIA.bdbconsumer.base.view.scrollListview;
import com.LANBEVIA.bdbconsumer.main.activity.function.SearchOrderActivity;
import com.LANBEVIA.bdbconsumer.main.activity.order.MyOrderActivity;
import com.LANBEVIA.bdbconsumer.main.activity.publicAct.OrderPayResultActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表适配器
 */
public class OrderListAdapter extends StarRatingAdapter implements OrderResultListener {
    /**
     * Held as passed in, not copied, so getCount, getItem and getView see whatever the caller's
     * list holds at call time.
     */
    private List<OrderDetailBean.ListEntity> orders;
    /**
     * One list shared by every row. Each state case in getView clears it and refills it with
     * indexes into the row's actionButtons before applyVisibility runs, so nothing carries over
     * between rows.
     */
    private List<Integer> visibleIndexes = new ArrayList<>();
    /**
     * The adapter itself, handed to PayManager by the button listeners so that results come back
     * to onOrderResult.
     */
    OrderResultListener callback = this;
    /**
     * The host activity. onOrderResult and the delayed tasks check whether it is a
     * SearchOrderActivity or a MyOrderActivity to reload a tab, and it also starts the result and
     * evaluation screens.
     */
    Context context;
    /**
     * The tab, numbered as MyOrderActivity's tabs: 0 (全部, and the search list) has no fixed label and
     * the label switch in getView is skipped. Values 1 to 5 pick a fixed label, 5 (退款中) hides every
     * action button and 4 (已完成) enables the detailed end-state labels.
     */
    private int tabType = 0;
    private LayoutInflater inflater6;

    /**
     * Walks the views by position: a view whose index is in indexs becomes VISIBLE and every other
     * one GONE, so hidden buttons take no space. For indexs [0, 7] the cancel and pay buttons show
     * and the other six hide; an empty list hides all eight.
     */
    private void applyVisibility(List<Integer> indexs, List<TextView> views) {
        for (int i = 0; i < views.size(); i++) {
            if (indexs.contains(i)) {
                views.get(i).setVisibility(View.VISIBLE);
            } else {
                views.get(i).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Receives the outcome of every request the row listeners send. The loading dialog is
     * dismissed first for any result. Status "0" is handled by interface path, and any other
     * status shows the remark as a toast. A path not listed under status "0" does nothing more,
     * and status must not be null.
     */
    @Override
    public void onOrderResult(String status, String remark, String interfaceStr) {

        dialog.dismiss();
        if (status.equals("0")) {
            switch (interfaceStr) {
                case "/interface/order/remind.shtml":
                    Dialog sendDialog = DialogFactory.createMessageDialog(context, "已提醒卖家发货");
                    sendDialog.show();
                    // A no-argument Handler posts to the looper of the calling thread, so this
                    // callback must run on a thread that has one, normally the main thread.
                    Handler h1 = new Handler();
                    // Message stays 2.5 s, then the list reloads tab 2 (待发货).
                    h1.postDelayed(new RemindDismissTask(this, sendDialog), 2500);
                    break;
                case "/interface/order/cancel.shtml":
                    Dialog cancelDialog = DialogFactory.createMessageDialog(context, remark);
                    cancelDialog.show();
                    Handler h = new Handler();
                    // Message, taken from the server remark, stays 3 s, then the list reloads tab 1
                    // (待付款).
                    h.postDelayed(new CancelDismissTask(this, cancelDialog), 3000);
                    break;
                case "/interface/order/ordreceive.shtml":
                    // On this path the remark carries the order number, which the delayed task
                    // passes to the evaluation screen.
                    String orderNo = remark;
                    Dialog receiveDialog = DialogFactory.createMessageDialog(context, "确认收货成功,即将前往评价");
                    receiveDialog.show();
                    Handler h2 = new Handler();
                    // After 3 s the message closes and EvaluateActivity opens; the list itself is
                    // not reloaded here.
                    h2.postDelayed(new ReceiveDismissTask(this, receiveDialog, orderNo), 3000);
                    break;
                case "/interface/order/orddelay.shtml":
                    // The context is cast to SearchOrderActivity or MyOrderActivity when it is one
                    // of them. Any other host activity skips the reload.
                    if (context instanceof SearchOrderActivity) {
                        ((SearchOrderActivity) context).loadOrders(3);
                    } else if (context instanceof MyOrderActivity) {
                        ((MyOrderActivity) context).loadOrders(3);
                    }
                    break;
                // A successful paymoney result opens OrderPayResultActivity with from set to "0"
                // and reloads nothing.
                case "/interface/order/paymoney.shtml":
                    Intent i = new Intent(context, OrderPayResultActivity.class);
                    i.putExtra("from", "0");
                    context.startActivity(i);
                    break;
                // Same reload as the delay path: tab 3 in either known host activity.
                case "/interface/order/returned.shtml":
                    if (context instanceof SearchOrderActivity) {
                        ((SearchOrderActivity) context).loadOrders(3);
                    } else if (context instanceof MyOrderActivity) {
                        ((MyOrderActivity) context).loadOrders(3);
                    }
                    break;
            }
        } else {
            ToastUtil.showToast(context, remark);
        }
    }

    /**
     * Leaves tabType at 0, so getView shows no tab label and only the state switch sets one.
     */
    public OrderListAdapter(Context context, List<OrderDetailBean.ListEntity> orders) {
        this.orders = orders;
        this.context = context;
        preferences = context.getSharedPreferences(
                "user_info", Context.MODE_PRIVATE);
        // One loading dialog per adapter, shared by all rows. PayOrderClickListener shows it and
        // onOrderResult closes it.
        dialog = DialogFactory.createLoadingDialog(context, context.getResources().getString(R.string.loading));
        inflater6 = LayoutInflater.from(context);

    }


    /**
     * Same setup as the two-argument constructor, with the tab number stored before anything is
     * bound.
     */
    public OrderListAdapter(Context context, List<OrderDetailBean.ListEntity> orders, int tabType) {
        this.orders = orders;
        this.tabType = tabType;
        this.context = context;
        preferences = context.getSharedPreferences(
                "user_info", Context.MODE_PRIVATE);
        dialog = DialogFactory.createLoadingDialog(context, context.getResources().getString(R.string.loading));
        inflater6 = LayoutInflater.from(context);

    }

    public int getCount() {
        return orders.size();
    }

    public Object getItem(int position) {
        return orders.get(position);
    }

    /**
     * The row position doubles as the id, so ids are not stable when the list changes.
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * Binds one order row, reusing a recycled view and its holder when one is passed in. All
     * binding sits in a try block, so an exception leaves the row partly bound and is only logged.
     */
    public View getView(final int position, View convertView,
                        final ViewGroup parent) {
        OrderItemViewHolder holder;
        if (convertView == null) {
            holder = new OrderItemViewHolder(this);
            // Inflated with a null root, so the row's own layout parameters from the XML are not
            // applied.
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.order_invite, null);
            holder.shopNameText = (TextView) convertView.findViewById(R.id.tv_sellername);
            holder.stateText = (TextView) convertView.findViewById(R.id.tv_state);
            holder.orderNoText = (TextView) convertView.findViewById(R.id.tv_orderNo);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
            holder.totalPriceText = (TextView) convertView.findViewById(R.id.tv_totalPrice);
            holder.postInfoButton = (TextView) convertView.findViewById(R.id.tv_post_info);
            holder.delayReceiveButton = (TextView) convertView.findViewById(R.id.tv_delayReceive);
            holder.confirmReceiveButton = (TextView) convertView.findViewById(R.id.tv_confirmReceive);
            holder.remindButton = (TextView) convertView.findViewById(R.id.tv_remind);
            holder.evaluateButton = (TextView) convertView.findViewById(R.id.tv_okPrice);
            holder.applyReturnButton = (TextView) convertView.findViewById(R.id.tv_apply_for_return);
            holder.cancelOrderButton = (TextView) convertView.findViewById(R.id.tv_cancelOrder);
            holder.payOrderButton = (TextView) convertView.findViewById(R.id.tv_payOrder);
            holder.itemListView = (scrollListview) convertView
                    .findViewById(R.id.listView_fragment2);
            holder.chatIcon = ((ImageView) convertView
                    .findViewById(R.id.iv_chat));
            holder.orderLayout = (LinearLayout) convertView.findViewById(R.id.order_ll);
            // The insertion order fixes the indexes used by the state switch: 0 cancel, 1 post
            // info, 2 delay, 3 confirm, 4 evaluate, 5 apply return, 6 remind, 7 pay.
            holder.actionButtons = new ArrayList<>();
            holder.actionButtons.add(holder.cancelOrderButton);
            holder.actionButtons.add(holder.postInfoButton);
            holder.actionButtons.add(holder.delayReceiveButton);
            holder.actionButtons.add(holder.confirmReceiveButton);
            holder.actionButtons.add(holder.evaluateButton);
            holder.actionButtons.add(holder.applyReturnButton);
            holder.actionButtons.add(holder.remindButton);
            holder.actionButtons.add(holder.payOrderButton);
            convertView.setTag(holder);
        } else {
            holder = (OrderItemViewHolder) convertView.getTag();
        }

        // Cleared first so a recycled row does not keep the previous order's label, for example
        // when state "3" on tab 0 sets none.
        holder.stateText.setText("");
        OrderDetailBean.ListEntity listEntity = orders.get(position);
        String orderno = listEntity.getOrderno();
        // Both tags are set to the order number just before they are checked, so the checks below
        // pass whenever orderno is non-null. A null number skips the binding, and the recycled row
        // keeps its old content.
        holder.itemListView.setTag(orderno);
        holder.orderLayout.setTag(orderno);
        try {

            if (holder.itemListView.getTag() == null
                    || !holder.itemListView.getTag().equals(orderno)) {
            } else {

                List<OrderDetailBean.ListEntity.ItemlistEntity> itemlistEntities;
                itemlistEntities = listEntity.getItemlist();

                // The nested item list is disabled, so its items do not respond to taps.
                holder.itemListView.setClickable(false);
                holder.itemListView.setEnabled(false);
                if (!isNullOrEmpty(String.valueOf(listEntity.getCreatetime()))) {
                    String timeCreated = TimeUtils.formatDate(listEntity
                            .getCreatetime());
                    holder.timeText.setText(timeCreated);
                }
                holder.shopNameText.setText(listEntity.getShopname());

                // Delay is offered only while the order has no delay days. Once delayed, the
                // button reads 已延收 and is disabled.
                if (listEntity.getDelaydays() == 0) {
                    holder.delayReceiveButton.setEnabled(true);
                    holder.delayReceiveButton.setClickable(true);
                } else {
                    holder.delayReceiveButton.setText("已延收");
                    holder.delayReceiveButton.setClickable(false);
                    holder.delayReceiveButton.setEnabled(false);
                }
                holder.orderNoText.setText("NO." + orderno);
                // The state switch below overwrites this label for most codes; for example, state
                // "0" on tab 3 ends up reading 待付款.
                if (tabType != 0) {
                    switch (tabType) {
                        case 1:
                            holder.stateText.setText("待付款");
                            break;
                        case 2:
                            holder.stateText.setText("待发货");
                            break;
                        case 3:
                            holder.stateText.setText("待收货");
                            break;
                        case 4:
                            holder.stateText.setText("已结束");
                            break;
                        case 5:
                            holder.stateText.setText("退货中");
                            break;
                    }
                }

                if (holder.orderLayout.getTag() == null
                        || !holder.orderLayout.getTag().equals(orderno)) {

                } else {
                    // Maps each server state code to its visible buttons. On tab 5 no buttons are
                    // shown, and only tab 4 uses the detailed end-state labels. A code not listed
                    // here leaves the buttons the recycled row already had.
                    switch (listEntity.getCurrentstate()) {
                        // Example: state "0" on tab 1 fills [0, 7], so only cancel and pay show.
                        // On tab 5 the list stays empty and all buttons hide.
                        case "0":
                            visibleIndexes.clear();
                            if (tabType != 5) {
                                visibleIndexes.add(0);
                                visibleIndexes.add(7);
                            }
                            holder.stateText.setText("待付款");
                            applyVisibility(visibleIndexes, holder.actionButtons);
                            break;
                        case "1":
                            visibleIndexes.clear();
                            if (tabType != 5) {
                                visibleIndexes.add(6);
                            }
                            holder.stateText.setText("待发货");
                            applyVisibility(visibleIndexes, holder.actionButtons);
                            break;

                        // Shipped orders show post info, delay and confirm (indexes 1, 2, 3) on
                        // every tab but 5.
                        case "2":
                            visibleIndexes.clear();
                            if (tabType != 5) {
                                visibleIndexes.add(1);
                                visibleIndexes.add(2);
                                visibleIndexes.add(3);
                            }
                            holder.stateText.setText("待收货");
                            applyVisibility(visibleIndexes, holder.actionButtons);
                            break;
                        // Return requested: no buttons show on any tab, and the label is set
                        // regardless of tab.
                        case "5":
                            visibleIndexes.clear();
                            applyVisibility(visibleIndexes, holder.actionButtons);
                            holder.stateText.setText("申请退货");
                            break;
                        // Outside tab 4 this case sets no label, so the row shows the tab's fixed
                        // label or, on tab 0, the empty text from the reset above.
                        case "3":
                            visibleIndexes.clear();
                            if (tabType != 5) {  //显示去评价
                                visibleIndexes.add(1);
                                visibleIndexes.add(4);
                            }
                            if(tabType == 4) {
                                holder.stateText.setText("未评价");
                            }
                            applyVisibility(visibleIndexes, holder.actionButtons);
                            break;
                        case "4":
                            visibleIndexes.clear();
                            applyVisibility(visibleIndexes, holder.actionButtons);
                            if(tabType == 4) {
                                holder.stateText.setText("已评价");
                            }
                            break;
                        case "6":
                            visibleIndexes.clear();
                            applyVisibility(visibleIndexes, holder.actionButtons);
                            if (tabType == 4) {
                                holder.stateText.setText("同意退货");
                            }
                            break;
                        // Return refused: only the apply-return button (index 5) shows, except on
                        // tab 5.
                        case "14":
                            visibleIndexes.clear();
                            if (tabType != 5) {
                                visibleIndexes.add(5);
                            }
                            if(tabType == 4) {
                                holder.stateText.setText("拒绝退货");
                            }
                            applyVisibility(visibleIndexes, holder.actionButtons);
                            break;
                        case "12":
                            visibleIndexes.clear();
                            applyVisibility(visibleIndexes, holder.actionButtons);
                            if(tabType == 4) {
                                holder.stateText.setText("已取消");
                            }
                            break;
                        case "15":
                            visibleIndexes.clear();
                            applyVisibility(visibleIndexes, holder.actionButtons);
                            if(tabType == 4) {
                                holder.stateText.setText("同意退款");
                            }
                            break;
                        // Refund refused: same button rule as code "14".
                        case "16":
                            visibleIndexes.clear();
                            if (tabType != 5) {
                                visibleIndexes.add(5);
                            }
                            if(tabType == 4) {
                                holder.stateText.setText("拒绝退款");
                            }
                            applyVisibility(visibleIndexes, holder.actionButtons);
                            break;
                        case "13":
                            visibleIndexes.clear();
                            if(tabType == 4) {
                                holder.stateText.setText("同意退货");
                            }
                            applyVisibility(visibleIndexes, holder.actionButtons);
                            // Set again outside the tab 4 check, so this state reads the same
                            // label on every tab.
                            holder.stateText.setText("同意退货");
                            break;
                    }
                }


                // 订单里的多个商品
               final List<OrderDetailBean.ListEntity.ItemlistEntity>itemlistEntitiesFnl = itemlistEntities;
                // A new OrderItemAdapter is made on every bind for this order's items and set on
                // the nested list.
                OrderItemAdapter baseAdapter = null;
                if (baseAdapter == null) {
                    baseAdapter = new OrderItemAdapter(context, itemlistEntitiesFnl);
                    holder.itemListView.setAdapter(baseAdapter);
                } else {
                    baseAdapter.notifyDataSetChanged();
                }



                // Appending an empty string turns the order money into text.
                holder.totalPriceText.setText(listEntity.getOrdermoney() + "");
        /*
        //iv_chat,弹出聊天
        * */
                holder.chatIcon.setOnClickListener(new ChatClickListener(this,parent,listEntity));
        /*
        tv_remind提醒卖家发货，
        * */
                holder.remindButton.setOnClickListener(new RemindClickListener(this,orderno));
                /*
              已收货申请退货,
              存在延收与申请退货冲突情况
        * */
                holder.applyReturnButton.setOnClickListener(new ApplyRefundClickListener(this,listEntity,parent,orderno));

                /*
                delay延收，仅延收规定天数3。
                * */
                holder.delayReceiveButton.setOnClickListener(new DelayReceiveClickListener(this,orderno,parent));
        /*
        tv_post_info 物流信息：接口PostInfoActivity
        * */
                holder.postInfoButton.setOnClickListener(new PostInfoClickListener (this,parent,listEntity));



                // This listener and the others set in this block are rebuilt on every bind, so a
                // recycled row's buttons act on the order now shown, not the one bound before.
                holder.evaluateButton.setOnClickListener(new EvaluateClickListener(this,parent,orderno));

                // The button at index 0 gets PayClickListener, which sends pay parameters through
                // PayManager or first asks for a missing address.
                holder.cancelOrderButton.setOnClickListener(new PayClickListener(this,listEntity,orderno,parent));

        /*
              确认收货，接口+评价
        * */
                holder.confirmReceiveButton.setOnClickListener(new ConfirmReceiveClickListener(this,orderno,parent,holder));

                // The button at index 7 gets PayOrderClickListener, which shows the loading dialog
                // and calls PayManager.cancelOrder.
                holder.payOrderButton.setOnClickListener(new PayOrderClickListener(this,orderno,listEntity));

            }
        } catch (Exception e) {
            // Any failure while binding is logged under the tag bitmap, and the row is still
            // returned.
            Log.e("bitmap", e.toString());
        }
        return convertView;
    }



}
