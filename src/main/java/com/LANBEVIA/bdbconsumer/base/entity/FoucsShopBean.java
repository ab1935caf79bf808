/*
 * Represents a followed shop and the products listed under it, with every scalar, including page,
 * pagesize and total, kept as a string. The data list carries a page of shop entries, and each
 * shop's prods list carries product entries of the same class. Three getters supply defaults:
 * getProds creates an empty list, getProname substitutes "新品" for an empty name, and getShopid
 * substitutes an empty string. Each default is written back into its field, so it stays after the
 * first read.
 */
package com.LANBEVIA.bdbconsumer.base.entity;

import com.LANBEVIA.bdbconsumer.base.common.Modelbean;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注商家
 * 
 * 
 */
public class FoucsShopBean extends Modelbean {
	private String id;
	private String userid;
	private String shopname;
	private String shopid;
	private String createtime;
	private String shopimg;
	/**
	 * Read and written through getShopstar and setShopstar, not through accessors named after the
	 * field.
	 */
	private String shoplevel;
	private String total;
	/**
	 * The paging values are strings here, so numeric use needs parsing by the caller.
	 */
	private String page;
	private String pagesize;
	private String proname;
	private String protype;
	private String procode;
	private String imgurl;
	private String imgurl2;
	private String qualitystar;
	private String servicestar;
	private String sendstar;
	private String username;
	private String imgurlmin;
	private List<FoucsShopBean> data;
	private List<FoucsShopBean> prods;

	public String getCreatetime() {
		return createtime;
	}

	/**
	 * Unlike getProds, nothing is created here, so null is returned when unset.
	 */
	public List<FoucsShopBean> getData() {
		return data;
	}

	public String getId() {
		return id;
	}

	public String getImgurl() {
		return imgurl;
	}

	public String getImgurl2() {
		return imgurl2;
	}

	public String getImgurlmin() {
		return imgurlmin;
	}

	public String getPage() {
		return page;
	}

	public String getPagesize() {
		return pagesize;
	}

	public String getProcode() {
		return procode;
	}

	public List<FoucsShopBean> getProds() {
		if (prods == null) {
			prods = new ArrayList<FoucsShopBean>();
		}
		return prods;
	}

	public String getProname() {
		// isEmpty is inherited from Modelbean; whatever it reports as empty is replaced by the
		// default text, which is then stored.
		if(isEmpty(proname)){
			proname = "新品";
		}
		return proname;
	}

	public String getProtype() {
		return protype;
	}

	public String getQualitystar() {
		return qualitystar;
	}

	public String getSendstar() {
		return sendstar;
	}

	public String getServicestar() {
		return servicestar;
	}

	public String getShopid() {
		// Whatever isEmpty reports as empty is replaced by an empty string, which is stored in the
		// field.
		if(isEmpty(shopid)){
			shopid = "";
		}
		return shopid;
	}

	public String getShopimg() {
		return shopimg;
	}

	public String getShopname() {
		return shopname;
	}

	public String getShopstar() {
		return shoplevel;
	}

	public String getTotal() {
		return total;
	}

	public String getUserid() {
		return userid;
	}

	public String getUsername() {
		return username;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public void setData(List<FoucsShopBean> data) {
		this.data = data;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

	public void setImgurl2(String imgurl2) {
		this.imgurl2 = imgurl2;
	}

	public void setImgurlmin(String imgurlmin) {
		this.imgurlmin = imgurlmin;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public void setPagesize(String pagesize) {
		this.pagesize = pagesize;
	}

	public void setProcode(String procode) {
		this.procode = procode;
	}

	public void setProds(List<FoucsShopBean> prods) {
		this.prods = prods;
	}

	public void setProname(String proname) {
		this.proname = proname;
	}

	public void setProtype(String protype) {
		this.protype = protype;
	}

	public void setQualitystar(String qualitystar) {
		this.qualitystar = qualitystar;
	}

	public void setSendstar(String sendstar) {
		this.sendstar = sendstar;
	}

	public void setServicestar(String servicestar) {
		this.servicestar = servicestar;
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

	public void setShopstar(String shoplevel) {
		this.shoplevel = shoplevel;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setUsername(String username) {
		this.username = username;
	}


}
