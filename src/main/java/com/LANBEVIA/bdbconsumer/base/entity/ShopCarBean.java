/*
 * Holds one node of a shopping-cart tree in which the same class is reused at every depth, and the
 * nesting comes from two lists of ShopCarBean, data and items. Callers walk from data into items
 * and read whichever fields are filled at that depth: shop fields such as shopname, product fields
 * such as proname, price and procount, or totals. Only getItems and getProps hold logic. Both may
 * write to the field on first read, so calling them can change the object's state.
 */
package com.LANBEVIA.bdbconsumer.base.entity;

import com.LANBEVIA.bdbconsumer.base.common.Modelbean;

import java.util.ArrayList;
import java.util.List;

public class ShopCarBean extends Modelbean{
	/**
	 * data has no lazy default, unlike items, so getData returns whatever was last set, including
	 * null.
	 */
	private List<ShopCarBean> data;
	private int count;
	private String id;
	private List<ShopCarBean> items;
	/**
	 * isEdit is read through isEdit() and written through setIsEdit(), so the getter and setter
	 * names do not form a matching pair.
	 */
	private boolean isEdit;
	private float offprice;
	private String param;
	private float price;
	private int procount;
	private String proid;
	private String proimg;
	private String proname;
	private String props;
	private String shopid;
	private String shopimg;
	private String shopname;
	private String shopstar;
	private float totalprice;
	private AddressBean defaultAddr;
	private boolean choice;

	public int getCount() {
		return count;
	}

	public List<ShopCarBean> getData() {
		return data;
	}

	public AddressBean getDefaultAddr() {
		return defaultAddr;
	}

	public String getId() {
		return id;
	}

	/**
	 * When items is null, an empty ArrayList is created and stored in the field. Later additions
	 * through the returned reference therefore stay on this object. After setItems(null), the next
	 * call makes a fresh empty list.
	 */
	public List<ShopCarBean> getItems() {
		if(items==null){
			items=new ArrayList<>();
		}
		return items;
	}

	public float getOffprice() {
		return offprice;
	}

	public String getParam() {
		return param;
	}

	public float getPrice() {
		return price;
	}

	public int getProcount() {
		return procount;
	}

	public String getProid() {
		return proid;
	}

	public String getProimg() {
		return proimg;
	}

	public String getProname() {
		return proname;
	}

	/**
	 * When the inherited isEmpty check reports props as empty, the field is overwritten with a
	 * fixed placeholder string before it is returned. Later reads and field copies then see the
	 * placeholder, not the original empty value.
	 */
	public String getProps() {
		if(isEmpty(props)){
			props="无";
		}
		return props;
	}

	public String getShopid() {
		return shopid;
	}

	public String getShopimg() {
		return shopimg;
	}

	public String getShopname() {
		return shopname;
	}

	public String getShopstar() {
		return shopstar;
	}

	public float getTotalprice() {
		return totalprice;
	}

	public boolean isChoice() {
		return choice;
	}

	public boolean isEdit() {
		return isEdit;
	}

	public void setChoice(boolean choice) {
		this.choice = choice;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setData(List<ShopCarBean> data) {
		this.data = data;
	}

	public void setDefaultAddr(AddressBean defaultAddr) {
		this.defaultAddr = defaultAddr;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIsEdit(boolean isEdit) {
		this.isEdit = isEdit;
	}

	public void setItems(List<ShopCarBean> items) {
		this.items = items;
	}

	public void setOffprice(float offprice) {
		this.offprice = offprice;
	}

	public void setParam(String param) {
		this.param = param;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	public void setProcount(int procount) {
		this.procount = procount;
	}

	public void setProid(String proid) {
		this.proid = proid;
	}

	public void setProimg(String proimg) {
		this.proimg = proimg;
	}

	public void setProname(String proname) {
		this.proname = proname;
	}

	public void setProps(String props) {
		this.props = props;
	}

	public void setShopid(String shopid) {
		this.shopid = shopid;
	}

	public void setShopimg(String shopimg) {
		this.shopimg = shopimg;
	}

	public void setShopname(String shopname) {
		this.shopname = shopname;
	}

	public void setShopstar(String shopstar) {
		this.shopstar = shopstar;
	}

	public void setTotalprice(float totalprice) {
		this.totalprice = totalprice;
	}

}
