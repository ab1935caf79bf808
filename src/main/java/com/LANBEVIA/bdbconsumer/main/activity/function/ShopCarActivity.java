/*
 * Manages a shopping cart. The cart is a list of group ShopCarBeans, each holding child
 * ShopCarBeans, shown in an expandable list with item and group selection, a select-all toggle, a
 * selected count and a total price. onStart builds a new adapter and reloads the cart from the
 * server each time the screen starts, and the callbacks passed to HttpApi receive the replies.
 * Selection changes go through updateChoice or choice, which set the child flags, recompute each
 * group flag, sync the select-all icon and rerun updateSummary. pay posts the comma-joined ids of
 * the chosen items to the checkout endpoint.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.CommonActivity;
import com.LANBEVIA.bdbconsumer.base.entity.ShopCarBean;
import com.LANBEVIA.bdbconsumer.base.until.DialogFactory;
import com.LANBEVIA.bdbconsumer.base.until.HttpApi;
import com.LANBEVIA.bdbconsumer.main.adapter.ShopCarAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopCarActivity extends CommonActivity
{
    LinearLayout emptyLayout;
    LinearLayout checkoutLayout;
    LinearLayout cartContent;
    private ImageView selectAllIcon;
    /**
     * After each setAllSelected call this holds the opposite of the state shown by the icon, and
     * choice depends on that.
     */
    private boolean allSelected = false;
    LinearLayout toastParent;
    private LinearLayout bottomBar;
    private TextView settleText;
    private TextView totalPriceView;
    private ExpandableListView cartListView;
    ShopCarBean cartQuery;
    /**
     * Cart groups, each holding its entries in getItems; loadCart creates the list when it is
     * first needed.
     */
    List<ShopCarBean> shopGroups;
    ShopCarAdapter cartAdapter;
    /**
     * Number of chosen items, recomputed by updateSummary.
     */
    private int selectedCount = 0;

    /**
     * Asks the server to remove one item by its id; the group position and the child are handed to
     * the callback with the request.
     */
    void removeItem(ShopCarBean child, int groupPosition)
    {
        this.progressDialog.show();
        Map params = new HashMap();
        params.put("token", this.prefs.getString("token", ""));
        params.put("id", child.getId());
        HttpApi.postJsonWithService("/interface/user/shopcar/removeitem.shtml", params, "user", new RemoveCartItemCallback(this, this, groupPosition, child));
    }

    /**
     * Sends the new quantity only when it stays positive; e.g. count 1 with offset -1 gives 0 and
     * nothing is sent, while count 1 with offset +1 sends 2.
     */
    final void changeItemCount(ShopCarBean child, int groupPosition, int offset)
    {
        int count = child.getCount() + offset;
        if (count > 0)
        {
            this.progressDialog.show();
            Map params = new HashMap();
            params.put("token", this.prefs.getString("token", ""));
            params.put("id", child.getId());
            params.put("count", count + "");
            HttpApi.postJsonWithService("/interface/user/shopcar/edititem.shtml", params, "user", new UpdateCartCountCallback(this, this, groupPosition, child, count));
        }
    }

    /**
     * For a group row, sets the group and every child whose procount is not 0; for a child row,
     * sets only that child inside the group at groupPosition. Then every group flag is recomputed
     * from its children, so a group becomes checked once its last eligible child is chosen.
     */
    final void updateChoice(ShopCarBean child, boolean isGroupItem, int groupPosition, boolean isChoice)
    {
        if (isGroupItem)
        {
            int sPosition = this.shopGroups.indexOf(child);
            child.setChoice(isChoice);
            for (int i = 0; i < child.getItems().size(); i++)
            {
                if (child.getItems().get(i).getProcount() != 0)
                {
                    child.getItems().get(i).setChoice(isChoice);
                }
            }
            this.shopGroups.set(sPosition, child);
        }
        else
        {
            int pPosition = this.shopGroups.get(groupPosition).getItems().indexOf(child);
            child.setChoice(isChoice);
            this.shopGroups.get(groupPosition).getItems().set(pPosition, child);
        }
        for (int i = 0; i < this.shopGroups.size(); i++)
        {
            if (isGroupAllChosen(this.shopGroups.get(i)))
            {
                this.shopGroups.get(i).setChoice(true);
            }
            else
            {
                this.shopGroups.get(i).setChoice(false);
            }
        }
        // Passing the real all-chosen state makes setAllSelected store its opposite, so the next
        // select-all tap goes the other way.
        setAllSelected(isAllChosen());
        updateSummary();
        this.cartAdapter.notifyDataSetChanged();
    }

    /**
     * Children with procount 0 are skipped, so a group that has only such items, or no items at
     * all, counts as fully chosen.
     */
    private boolean isGroupAllChosen(ShopCarBean group)
    {
        boolean isAllChoice = true;
        for (int i = 0; i < group.getItems().size(); i++)
        {
            if ((group.getItems().get(i).getProcount() != 0) && (!group.getItems().get(i).isChoice()))
            {
                isAllChoice = false;
                break;
            }
        }
        return isAllChoice;
    }

    /**
     * Flips the edit flag of the group at position and redraws the list.
     */
    void toggleEdit(int position)
    {
        boolean isEdit = !this.shopGroups.get(position).isEdit();
        this.shopGroups.get(position).setIsEdit(isEdit);
        this.cartAdapter.notifyDataSetChanged();
    }

    /**
     * Removes the group only once its last item is gone; the list is redrawn either way.
     */
    void removeEmptyGroup(int groupPosition)
    {
        if (this.shopGroups.get(groupPosition).getItems().size() == 0)
        {
            this.shopGroups.remove(groupPosition);
        }
        this.cartAdapter.notifyDataSetChanged();
    }

    private void initViews()
    {
        this.emptyLayout = ((LinearLayout)findViewById(R.id.empty_bar));
        this.toastParent = ((LinearLayout)findViewById(R.id.root_layout));
        this.checkoutLayout = ((LinearLayout)findViewById(R.id.checkout_bar));
        this.cartContent = ((LinearLayout)findViewById(R.id.cart_content));
        this.bottomBar = ((LinearLayout)findViewById(R.id.bottom_bar));
        this.totalPriceView = ((TextView)findViewById(R.id.price_text));
        this.settleText = ((TextView)findViewById(R.id.settle_text));
        this.selectAllIcon = ((ImageView)findViewById(R.id.icon_right));
        this.prefs = getSharedPreferences("user_info", 0);
        this.cartListView = ((ExpandableListView)findViewById(R.id.cart_list_view));
    }

    /**
     * Called from onDestroy: cancels pending requests, then empties the groups and drops the view
     * and adapter references.
     */
    private void releaseViews()
    {
        HttpApi.cancelRequests(this);
        this.shopGroups.clear();
        this.bottomBar = null;
        this.cartAdapter = null;
        this.cartQuery = null;
        this.emptyLayout = null;
        this.checkoutLayout = null;
        this.cartContent = null;
        this.toastParent = null;
        this.emptyLayout = null;
        this.cartListView = null;
    }

    /**
     * The loading dialog and the group list are created on first use and kept for later calls;
     * each call posts a new query that carries only the token.
     */
    private void loadCart()
    {
        if (this.progressDialog == null)
        {
            this.progressDialog = DialogFactory.createLoadingDialog(this, getString(R.string.loading));
        }
        this.progressDialog.show();
        if (this.shopGroups == null) {
            this.shopGroups = new ArrayList();
        }
        this.cartQuery = new ShopCarBean();
        this.cartQuery.setToken(this.prefs.getString("token", ""));
        HttpApi.postJsonWithService("/interface/user/shopcar/query.shtml", this.cartQuery, "user", new ShopCarLoadCallback(this, this));
    }

    /**
     * Gives the current groups to the adapter, redraws the list and expands every group so all
     * items show without a tap.
     */
    final void refreshList()
    {
        this.cartAdapter.setItems(this.shopGroups);
        this.cartAdapter.notifyDataSetChanged();
        expandAllGroups();
    }

    private void expandAllGroups()
    {
        for (int i = 0; i < this.shopGroups.size(); i++) {
            this.cartListView.expandGroup(i);
        }
    }

    /**
     * An empty cart hides the bottom bar and shows the empty layout. Only chosen items are
     * counted; e.g. two chosen items, 2 at 3.5 and 1 at 4.0, give 结算(2) and 11.0 元.
     */
    final void updateSummary()
    {
        if ((this.shopGroups == null) || (this.shopGroups.size() == 0))
        {
            this.bottomBar.setVisibility(View.GONE);
            this.emptyLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            this.bottomBar.setVisibility(View.VISIBLE);
            this.emptyLayout.setVisibility(View.GONE);
        }
        this.selectedCount = 0;
        float totalPrice = 0.0F;
        for (ShopCarBean group : this.shopGroups) {
            for (int i = 0; i < group.getItems().size(); i++) {
                if (group.getItems().get(i).isChoice())
                {
                    this.selectedCount += 1;
                    float price = group.getItems().get(i).getPrice();
                    totalPrice += group.getItems().get(i).getCount() * price;
                }
            }
        }
        this.settleText.setText("结算(" + this.selectedCount + ")");
        this.totalPriceView.setText(totalPrice + " 元");
    }

    /**
     * Shows the green icon when the argument is true and the unselected icon when it is false.
     */
    public void setAllSelected(boolean allSelected)
    {
        this.allSelected = allSelected;
        if (!this.allSelected)
        {
            this.selectAllIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_order_no_select));
        }
        else
        {
            this.selectAllIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_right_green));
        }
        // the stored flag is kept inverted so the next tap toggles the state
        this.allSelected = (!this.allSelected);
    }

    /**
     * Select-all handler. Since the stored flag is inverted, passing it back flips the icon, and
     * afterwards !allSelected equals the state just shown. After onStart the stored value is true,
     * so a tap shows green, stores false and selects every group and every item whose procount is
     * not 0; the next tap clears them.
     */
    public void choice(View view)
    {
        setAllSelected(this.allSelected);
        for (int i = 0; i < this.shopGroups.size(); i++)
        {
            this.shopGroups.get(i).setChoice(!this.allSelected);
            for (int j = 0; j < this.shopGroups.get(i).getItems().size(); j++) {
                if ((this.shopGroups.get(i)).getItems().get(j).getProcount() != 0) {
                    (this.shopGroups.get(i)).getItems().get(j).setChoice(!this.allSelected);
                }
            }
        }
        // The summary and redraw are skipped until onStart has built the adapter.
        if (this.cartAdapter != null)
        {
            updateSummary();
            this.cartAdapter.notifyDataSetChanged();
        }
    }

    public void goToShop(View view)
    {
        startActivity(new Intent(this, GoodesListActivity.class));
    }

    /**
     * Looks only at the group flags, which updateChoice keeps in line with the children; an empty
     * cart counts as all chosen.
     */
    public boolean isAllChosen()
    {
        boolean isAllChoice = true;
        for (int i = 0; i < this.shopGroups.size(); i++) {
            if (!this.shopGroups.get(i).isChoice())
            {
                isAllChoice = false;
                break;
            }
        }
        return isAllChoice;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_car);
        onStatusChanged(R.color.colorWhite);
        setTitleText(getResources().getString(R.string.orders_cart));
        initViews();
    }

    @Override
    protected void onDestroy()
    {
        releaseViews();
        super.onDestroy();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    /**
     * Runs on every start, not only on creation, so coming back to the screen rebuilds the
     * adapter, resets select-all and reloads the cart.
     */
    @Override
    protected void onStart()
    {
        super.onStart();
        this.cartAdapter = new ShopCarAdapter(this, new ShopCarListenerImpl(this));
        this.cartListView.setAdapter(this.cartAdapter);
        this.cartListView.setGroupIndicator(null);
        this.cartListView.setChildIndicator(null);
        this.cartListView.setChildDivider(null);
        this.cartListView.setOnGroupClickListener(new ShopCarGroupClickListener(this));
        // Starting from false, setAllSelected shows the unselected icon and stores true, so the
        // first tap selects everything.
        this.allSelected = false;
        setAllSelected(this.allSelected);
        loadCart();
    }

    /**
     * Collects the ids of chosen items across all groups, joined by commas, e.g. 12,15 for two
     * items.
     */
    public void pay(View view)
    {
        StringBuffer ids = new StringBuffer();
        int bull = this.shopGroups.size();
        for (int i = 0; i < bull; i++)
        {
            ShopCarBean bean = this.shopGroups.get(i);
            int sunBull = bean.getItems().size();
            for (int j = 0; j < sunBull; j++)
            {
                ShopCarBean sunbean = bean.getItems().get(j);
                if (sunbean.isChoice()) {
                    if (ids.length() == 0) {
                        ids.append(sunbean.getId());
                    }
                    else {
                        ids.append("," + sunbean.getId());
                    }
                }
            }
        }
        // If no item is chosen, ids stays empty, so a message bar is shown and nothing is posted.
        if (isBlank(ids.toString()))
        {
            showMessageBar(this.toastParent, "没有要支付的商品");
        }
        else
        {
            Map params = new HashMap();
            params.put("token", this.prefs.getString("token", ""));
            params.put("ids", ids.toString());
            HttpApi.postJsonWithService("/interface/user/shopcar/goTobalance", params, "user", new CartCheckoutCallback(this, this));
        }
    }

}
