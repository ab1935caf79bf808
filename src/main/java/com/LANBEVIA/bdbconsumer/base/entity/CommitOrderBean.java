/*
 * Describes an order submission as a tree of this same class. An outer bean can carry the
 * activevo, shop and products lists, and each entry carries its own id, quantity, price and
 * product or shop id. Only getters and setters exist, so offprice and totalprice are stored as
 * given and never derived from the nested entries.
 */
package com.LANBEVIA.bdbconsumer.base.entity;

import com.LANBEVIA.bdbconsumer.base.common.Modelbean;

import java.util.List;

/**
 * 提交订单接口
 */
public class CommitOrderBean extends Modelbean {

	/**
	 * Entries are instances of this class, so nesting can go as deep as the data does. None of
	 * these lists is created lazily, so each getter may return null.
	 */
	private List<CommitOrderBean> activevo;// 多个产品列表

	private List<CommitOrderBean> shop;// 单商家的多个商品

	private List<CommitOrderBean> products;// 多个产品列表

	private String addressid;
	private String id;// 订单的id
	private String num;// 数量
	private String price;// 如果是单个产品就是价格
	private String proid;// 如果是单个产品的id
	private String shopid;
	private String type;// 订单的类型
	/**
	 * The primitive floats default to 0 when unset, while the string fields default to null.
	 */
	private float offprice;// 优惠的价格
	private float totalprice;// 总的价格

	public List<CommitOrderBean> getActivevo() {
		return activevo;
	}

	public String getAddressid() {
		return addressid;
	}

	public String getId() {
		return id;
	}

	public String getNum() {
		return num;
	}

	public float getOffprice() {
		return offprice;
	}

	public String getPrice() {
		return price;
	}

	public List<CommitOrderBean> getProducts() {
		return products;
	}

	public String getProid() {
		return proid;
	}

	public List<CommitOrderBean> getShop() {
		return shop;
	}

	public String getShopid() {
		return shopid;
	}

	public float getTotalprice() {
		return totalprice;
	}

	public String getType() {
		return type;
	}

	public void setActivevo(List<CommitOrderBean> activevo) {
		this.activevo = activevo;
	}
	public void setAddressid(String addressid) {
		this.addressid = addressid;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setNum(String num) {
		this.num = num;
	}
	
	public void setOffprice(float offprice) {
		this.offprice = offprice;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setProducts(List<CommitOrderBean> products) {
		this.products = products;
	}
	public void setProid(String proid) {
		this.proid = proid;
	}

	public void setShop(List<CommitOrderBean> shop) {
		this.shop = shop;
	}

	public void setShopid(String shopid) {
		this.shopid = shopid;
	}

	public void setTotalprice(float totalprice) {
		this.totalprice = totalprice;
	}

	public void setType(String type) {
		this.type = type;
	}
}
