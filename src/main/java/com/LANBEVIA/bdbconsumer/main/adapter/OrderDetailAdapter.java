/*
 * Builds one row per ordered product for rating and review. Each row shows the product image,
 * name, price and count, a photo grid, a comment box and three quality star choices. The row's
 * views are tagged with its ListEntity, so the star click listeners can write the chosen rating
 * back into that entity. Photo grid taps and the remove icon are routed through the
 * OrderDetailListener given to the constructor. The holder's pathList is the list the grid's
 * PhotoGridAdapter shows, so refilling it and then notifying the adapter updates the grid in
 * place.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.StarRatingAdapter;
import com.LANBEVIA.bdbconsumer.base.entity.OrderDetailBean1.ListEntity;
import com.LANBEVIA.bdbconsumer.base.view.MyGridView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class OrderDetailAdapter extends StarRatingAdapter {
	private List<ListEntity> entities;
	/**
	 * Read directly by the click handler classes in this package.
	 */
	OrderDetailListener listener;

	public OrderDetailAdapter(OrderDetailListener orderDetailListener, List<ListEntity> orderDetails) {
		entities = orderDetails;
		listener = orderDetailListener;
	}

	@Override
	public int getCount() {
		return this.entities.size();
	}

	@Override
	public Object getItem(int position) {
		return this.entities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ListEntity child = this.entities.get(position);
		OrderDetailViewHolder v = null;
		if (convertView == null) {
			v = new OrderDetailViewHolder();
			convertView = LayoutInflater.from(parent.getContext()).inflate(2130968771, parent, false);
			v.productImage = (SimpleDraweeView) convertView.findViewById(R.id.imageView42);
			v.star1 = (ImageView) convertView.findViewById(R.id.imageView98);
			v.star2 = (ImageView) convertView.findViewById(R.id.imageView27);
			v.star3 = (ImageView) convertView.findViewById(R.id.imageView39);
			v.removeIcon = (ImageView) convertView.findViewById(2131493555);
			v.productName = (TextView) convertView.findViewById(R.id.textView20);
			v.priceText = (TextView) convertView.findViewById(R.id.textView31);
			v.countText = (TextView) convertView.findViewById(R.id.textView5);
			v.statusText = (TextView) convertView.findViewById(R.id.textView2);
			v.star1Layout = (LinearLayout) convertView.findViewById(R.id.linearLayout97);
			v.star2Layout = (LinearLayout) convertView.findViewById(R.id.linearLayout100);
			v.star3Layout = (LinearLayout) convertView.findViewById(R.id.linearLayout101);
			v.commentLayout = (LinearLayout) convertView.findViewById(R.id.linearLayout96);
			v.pathGrid = (MyGridView) convertView.findViewById(R.id.grid);
			v.commentInput = (EditText) convertView.findViewById(R.id.commentInput);
			v.pathAdapter = new PhotoGridAdapter(v.pathList);
			v.pathGrid.setAdapter(v.pathAdapter);
			convertView.setTag(v);
		} else {
			v = (OrderDetailViewHolder) convertView.getTag();
		}
		
		
		// The star listeners read the entity from star1's tag when clicked. For that reason these
		// tags are reset on every call, not only for new rows.
		v.commentLayout.setTag(child);
		v.star1.setTag(child);
		v.star2.setTag(child);
		v.star3.setTag(child);
		v.pathGrid.setTag(child);
		v.commentInput.setTag(child);
		
		v.productImage.setImageURI(child.getProimg());
		v.productName.setText(child.getProname());
		
		v.priceText.setText("¥" + child.getPrice());
		v.countText.setText("x " + child.getCount());
		
		// Cleared first because the list stays with the recycled row; a null path list leaves it
		// empty here.
		v.pathList.clear();
		if(child.getPath()!=null)
		v.pathList.addAll(child.getPath());

		// an empty list shows a single "add" cell
		if (v.pathList.size() == 0)
			v.pathList.add("add");
		
		// A new row already creates the grid adapter above, so a reused row takes the notify
		// branch.
		if (v.pathAdapter == null) {
			v.pathAdapter = new PhotoGridAdapter(v.pathList);
			v.pathGrid.setAdapter(v.pathAdapter);
		} else
			v.pathAdapter.notifyDataSetChanged();
		
		
		// Setting these listeners again on each call replaces the old ones, so they capture the
		// current position and holder.
		v.pathGrid.setOnItemClickListener(new ItemClickHandler(this, v, position));

		v.pathGrid.setOnItemLongClickListener(new ItemLongClickHandler(this, v, position));

		v.commentInput.setOnTouchListener(new CommentTouchListener());
		v.commentInput.addTextChangedListener(new CommentTextWatcher(this, v));
		// Text is set from the entity's content, or cleared when it has none, so a reused row
		// does not keep the text shown before.
		if(!TextUtils.isEmpty(child.getContent()))
		v.commentInput.setText(child.getContent());
		else
		v.commentInput.setText("");
		
		
		// Qualitystar holds "1", "2" or "3"; any other value shows all icons unselected.
		if ("1".equals(child.getQualitystar())) {
			// Each value swaps in an alternate image for its own star only, and the other two keep
			// the images of the default case. For "2", only star2 differs from the default. The
			// star click listeners repaint the icons in the same way.
			v.star1.setImageResource(2130837831);
			v.star2.setImageResource(2130837800);
			v.star3.setImageResource(2130837798);
		} else if ("2".equals(child.getQualitystar())) {
			v.star1.setImageResource(2130837832);
			v.star2.setImageResource(2130837801);
			v.star3.setImageResource(2130837798);
		} else if ("3".equals(child.getQualitystar())) {
			v.star1.setImageResource(2130837832);
			v.star2.setImageResource(2130837800);
			v.star3.setImageResource(2130837799);
		} else {
			v.star1.setImageResource(2130837832);
			v.star2.setImageResource(2130837800);
			v.star3.setImageResource(2130837798);
		}
		
		// Clicking the remove icon calls onAddClick with the row position, the same callback that
		// a tap on the grid's "add" cell sends.
		v.removeIcon.setOnClickListener(new AddImageClickListener(this, position));
		
		// Each star area writes its value into the entity tagged on star1 and repaints all three
		// icons in the same way as the branches above.
		v.star1Layout.setOnClickListener(new QualityOneClickListener(this, v));
		
		v.star2Layout.setOnClickListener(new QualityTwoClickListener(this, v));
		
		v.star3Layout.setOnClickListener(new QualityThreeClickListener(this, v));

		return convertView;
	}
}
