package com.LANBEVIA.bdbconsumer.base.entity;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * One line item within an order, parsed from JSON by Gson and Serializable so it can be passed
 * between components.
 */
public class OrderDetailBean$ListEntity$ItemlistEntity implements Serializable {
	/**
	 * Keep this value unchanged while the serialized form stays compatible; changing it makes
	 * previously serialized instances fail to read back.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Primitive numeric fields default to 0 (0.0 for version) when the JSON omits them, so a
	 * missing value cannot be told apart from a real zero.
	 */
	private long fromuserid;
	private long revoketime;
	private String issendsupport;
	private String itemmoney;
	private String itemstatus;
	private String orderno;
	private String orderitemid;
	/**
	 * Left null when absent; getPath does not substitute an empty list, so callers must check
	 * before iterating.
	 */
	private List<String> path;
	private String price;
	private String prodimg;
	private String proname;
	private String receiveflag;
	private String result1;
	private String resulttime1;
	private String revokemoneyflag;
	private String revokestatus;
	private String revokesupport;
	private String status;
	private float version;
	private String currentstatus;
	private String receivevokeflag;
	private String procode;
	private String result2;
	private String resulttime2;
	private String browers;
	private String count;
	private String offmoney;
	private String pointflag;

	/**
	 * Builds a single item from its own JSON object; Gson throws a JsonSyntaxException if a key
	 * mapped to a long or float holds text that is not a number.
	 */
	public static OrderDetailBean$ListEntity$ItemlistEntity StringFromData(String json) {
		return new Gson().fromJson(json, OrderDetailBean$ListEntity$ItemlistEntity.class);
	}

	/**
	 * Never returns null or an empty string: either becomes "0", and that value is written back,
	 * so later reads and serialization see "0" too.
	 */
	public String getBrowers() {
		if (TextUtils.isEmpty(this.browers))
			this.browers = "0";
		return this.browers;
	}

	public String getCount() {
		return this.count;
	}

	public String getCurrentstatus() {
		return this.currentstatus;
	}

	public long getFromuserid() {
		return this.fromuserid;
	}

	public String getIssendsupport() {
		return this.issendsupport;
	}

	public String getItemmoney() {
		return this.itemmoney;
	}

	public String getItemstatus() {
		return this.itemstatus;
	}

	public String getOffmoney() {
		return this.offmoney;
	}

	public String getOrderitemid() {
		return this.orderitemid;
	}

	public String getOrderno() {
		return this.orderno;
	}

	public List<String> getPath() {
		return this.path;
	}

	public String getPointflag() {
		return this.pointflag;
	}

	public String getPrice() {
		return this.price;
	}

	public String getProcode() {
		return this.procode;
	}

	public String getProdimg() {
		return this.prodimg;
	}

	public String getProname() {
		return this.proname;
	}

	public String getReceiveflag() {
		return this.receiveflag;
	}

	public String getReceivevokeflag() {
		return this.receivevokeflag;
	}

	public String getResult1() {
		return this.result1;
	}

	public String getResult2() {
		return this.result2;
	}

	public String getResulttime1() {
		return this.resulttime1;
	}

	public String getResulttime2() {
		return this.resulttime2;
	}

	public String getRevokemoneyflag() {
		return this.revokemoneyflag;
	}

	public String getRevokestatus() {
		return this.revokestatus;
	}

	public String getRevokesupport() {
		return this.revokesupport;
	}

	public long getRevoketime() {
		return this.revoketime;
	}

	public String getStatus() {
		return this.status;
	}

	public float getVersion() {
		return this.version;
	}

	public void setBrowers(String browers) {
		this.browers = browers;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public void setCurrentstatus(String currentstatus) {
		this.currentstatus = currentstatus;
	}

	public void setFromuserid(long fromuserid) {
		this.fromuserid = fromuserid;
	}

	public void setIssendsupport(String issendsupport) {
		this.issendsupport = issendsupport;
	}

	public void setItemmoney(String itemmoney) {
		this.itemmoney = itemmoney;
	}

	public void setItemstatus(String itemstatus) {
		this.itemstatus = itemstatus;
	}

	public void setOffmoney(String offmoney) {
		this.offmoney = offmoney;
	}

	public void setOrderitemid(String orderitemid) {
		this.orderitemid = orderitemid;
	}

	public void setOrderno(String orderno) {
		this.orderno = orderno;
	}

	public void setPath(List<String> path) {
		this.path = path;
	}

	public void setPointflag(String pointflag) {
		this.pointflag = pointflag;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setProcode(String procode) {
		this.procode = procode;
	}

	public void setProdimg(String prodimg) {
		this.prodimg = prodimg;
	}

	public void setProname(String proname) {
		this.proname = proname;
	}

	public void setReceiveflag(String receiveflag) {
		this.receiveflag = receiveflag;
	}

	public void setReceivevokeflag(String receivevokeflag) {
		this.receivevokeflag = receivevokeflag;
	}

	public void setResult1(String result1) {
		this.result1 = result1;
	}

	public void setResult2(String result2) {
		this.result2 = result2;
	}

	public void setResulttime1(String resulttime1) {
		this.resulttime1 = resulttime1;
	}

	public void setResulttime2(String resulttime2) {
		this.resulttime2 = resulttime2;
	}

	public void setRevokemoneyflag(String revokemoneyflag) {
		this.revokemoneyflag = revokemoneyflag;
	}

	public void setRevokestatus(String revokestatus) {
		this.revokestatus = revokestatus;
	}

	public void setRevokesupport(String revokesupport) {
		this.revokesupport = revokesupport;
	}

	public void setRevoketime(long revoketime) {
		this.revoketime = revoketime;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setVersion(float version) {
		this.version = version;
	}
}
