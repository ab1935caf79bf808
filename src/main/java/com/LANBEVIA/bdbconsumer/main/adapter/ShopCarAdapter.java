/*
 * Drives a two-level cart list in which each group bean is a shop and the beans in its getItems
 * list are product rows. Group and child views are inflated once and rebound through holders kept
 * in their tags. Every bind attaches new listener objects that carry the bean and position and
 * call the shared ShopCarListener. Apart from clamping a count to stock, the adapter writes no
 * bean data; check, count and edit changes go through the listener. setItems supplies the data,
 * and getGroupCount substitutes an empty list if none was set.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.entity.ShopCarBean;
import com.LANBEVIA.bdbconsumer.main.activity.function.ShopCarActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Description:购物车列表适配器
 */
public class ShopCarAdapter extends BaseExpandableListAdapter {
    /**
     * This field is package-visible so the click listeners in this package can call back through
     * it.
     */
    ShopCarListener listener;
    private WeakReference<Context> contextRef;
    /**
     * Both contexts are held weakly. The constructor casts the context to ShopCarActivity, so any
     * other context throws ClassCastException.
     */
    private WeakReference<ShopCarActivity> activityRef;
    public LayoutInflater inflater;
    private List<ShopCarBean> items;
    /**
     * This flag is shared across rows: each bind and each check listener overwrite it, so it holds
     * only the last value written.
     */
    boolean groupChecked;
    boolean childChecked;
    private boolean editMode = false;

    public ShopCarAdapter(Context context, ShopCarListener listener) {
        this.listener = listener;
        contextRef = new WeakReference<>(context);
        activityRef = new WeakReference<>((ShopCarActivity) context);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Stores the list by reference and does not refresh anything, so the caller must refresh the
     * list view to show a new or changed list.
     */
    public void setItems(List<ShopCarBean> items) {
        this.items = items;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return items.get(groupPosition).getItems().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        ShopCarChildHolder holder;
        // The whole bind sits in a try block. An exception skips the remaining steps, and the view
        // is still returned as far as it was bound.
        try {
            final ShopCarBean bean = items.get(groupPosition).getItems().get(childPosition); //得到某个位置的ShopcarBean对象
            childChecked = bean.isChoice(); //商品是否勾选
            // A recycled row may still show marks from its previous bean, so the three conditional
            // views are hidden before this bean is applied.
            if (view != null) {
                holder = (ShopCarChildHolder) view.getTag();
                holder.soldOutMark.setVisibility(View.GONE);
                holder.limitHint.setVisibility(View.GONE);
                holder.stockMark.setVisibility(View.GONE);
            } else {
                holder = new ShopCarChildHolder(this);
                view = inflater.inflate(R.layout.layout_shop_car_item, parent, false);
                holder.addButton = (TextView) view.findViewById(R.id.text_add);
                holder.checkIcon = (ImageView) view.findViewById(R.id.image_checked);
                holder.productImage = (ImageView) view.findViewById(R.id.image_product);
                holder.soldOutMark = (ImageView) view.findViewById(R.id.image_sold);
                holder.stockMark = (ImageView) view.findViewById(R.id.image_stock);
                holder.reduceButton = (TextView) view.findViewById(R.id.text_reduce);
                holder.discountPrice = (TextView) view.findViewById(R.id.text_product_price);
                holder.originalPrice = (TextView) view.findViewById(R.id.text_product_price_ago);
                holder.countText = (TextView) view.findViewById(R.id.text_num);
                holder.editCheck = (TextView) view.findViewById(R.id.text_delete);
                holder.unusedPrice = (TextView) view.findViewById(R.id.text_price_unused);
                holder.limitHint = (TextView) view.findViewById(R.id.text_limit_hint);
                holder.productName = (TextView) view.findViewById(R.id.text_product_name);
                holder.container = (LinearLayout) view.findViewById(R.id.item_container);
                view.setTag(holder);
            }

            // The sold-out mark's tag points at the bean of this bind, replacing any earlier row's
            // bean.
            holder.soldOutMark.setTag(bean);

            //设置勾选
            if (!childChecked) {
                holder.checkIcon.setImageDrawable(contextRef.get().getResources().getDrawable(R.drawable.unpitchon));
            } else {
                holder.checkIcon.setImageDrawable(contextRef.get().getResources().getDrawable(R.drawable.pitchon));
            }

            //处理商品数量
            if (bean.getProcount() == 0) {
                // Zero stock shows both the stock and sold-out marks, and the count shows 0
                // whatever the bean's count is.
                holder.stockMark.setVisibility(View.VISIBLE);
                holder.soldOutMark.setVisibility(View.VISIBLE);
                holder.countText.setText("0");
            } else {
                holder.countText.setText(bean.getCount() + "");
            }

            // Clamps the count to stock on the bean itself, so the new count persists. For
            // example, count 5 with stock 3 sets the count to 3, shows 3 and shows the limit hint.
            // With stock 0 the count becomes 0 and the hint shows as well.
            if (bean.getCount() >= bean.getProcount()) {
                bean.setCount(bean.getProcount());
                holder.countText.setText(bean.getProcount() + "");
                holder.limitHint.setVisibility(View.VISIBLE);
            }
            // The row follows its own group's edit state, read from the group bean.
            if (items.get(groupPosition).isEdit()) {
                holder.editCheck.setVisibility(View.VISIBLE);
            } else {
                holder.editCheck.setVisibility(View.GONE);
            }

            //设置各种监听器
            holder.editCheck.setOnClickListener(new ChildCheckListener(this, bean, groupPosition));
            // Every listener receives groupPosition rather than childPosition as its position, so
            // callbacks identify the row's shop, not the row itself.
            holder.container.setOnClickListener(new ItemCheckListener(this, bean, parent, groupPosition));
            holder.addButton.setOnClickListener(new AddCountListener(this, bean, groupPosition, holder));
            holder.reduceButton.setOnClickListener(new ReduceCountListener(this, holder, bean, groupPosition));
            holder.productName.setText(bean.getProname());
            // Subtraction runs before the string append because + is evaluated left to right. For
            // example, price 100 with offprice 20 shows 80 followed by the unit.
            holder.discountPrice.setText(bean.getPrice() - bean.getOffprice() + "元");
            holder.originalPrice.setText(bean.getPrice() + "元");
            holder.originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            ImageLoader.getInstance().displayImage(bean.getProimg(), holder.productImage); //载入加载shopcarbean对象提供的图片
            holder.productImage.setOnClickListener(new ProductClickListener(this, bean));
        } catch (Exception e) {

        }
        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return items.get(groupPosition).getItems().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return items.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // Replaces a missing list with an empty one, so an adapter used before setItems reports
        // zero groups instead of throwing.
        if (items == null) items = new ArrayList<ShopCarBean>();
        return items.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        final ShopCarBean bean = items.get(groupPosition);
        // Check and edit state are read from the bean on each bind. editMode mirrors the bean and
        // decides the button label; child rows read the group bean's edit flag directly.
        groupChecked = bean.isChoice();
        editMode = bean.isEdit();
        ShopCarGroupHolder holder;
        if (view == null) {
            holder = new ShopCarGroupHolder(this);
            view = inflater.inflate(R.layout.layout_shop_car_header, parent, false);
            holder.checkIcon = (ImageView) view.findViewById(R.id.image_checked);
            holder.shopIcon = (ImageView) view.findViewById(R.id.image_shop);
            holder.shopArrow = (ImageView) view.findViewById(R.id.image_shop_enter);
            holder.editButton = (TextView) view.findViewById(R.id.text_edit);
            holder.shopName = (TextView) view.findViewById(R.id.text_shop_name);
            view.setTag(holder);
        } else {
            holder = (ShopCarGroupHolder) view.getTag();
        }
        try {
            if (!groupChecked) {
                holder.checkIcon.setImageDrawable(contextRef.get().getResources().getDrawable(R.drawable.unpitchon));
            } else {
                holder.checkIcon.setImageDrawable(contextRef.get().getResources().getDrawable(R.drawable.pitchon));
            }
            if (editMode) {
                holder.editButton.setText("完成");
            } else {
                holder.editButton.setText("编辑");
            }
            holder.checkIcon.setOnClickListener(new GroupCheckListener(this, bean));
            holder.shopName.setText(bean.getShopname());
            // Only the arrow opens the shop; the shop icon and name get no listener here.
            holder.shopArrow.setOnClickListener(new ShopClickListener(this, bean));
            holder.editButton.setOnClickListener(new GroupEditListener(this, groupPosition));
        } catch (Exception e) {

        }
        return view;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
