/*
 * Holds one collected item, or, through its data list of the same class, a page of such items, so
 * the one class serves as both the list wrapper and each entry. Only getData has logic: it creates
 * an empty list on first read, so callers can iterate the result without checking for null.
 */
package com.LANBEVIA.bdbconsumer.base.entity;

import com.LANBEVIA.bdbconsumer.base.common.Modelbean;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description : 收藏当面成交
 */

public class CollectLotAnGodBean extends Modelbean {

	private static final long serialVersionUID = 1L;
	/**
	 * Filled lazily by getData; after setData(null) the next getData call replaces null with a new
	 * empty list.
	 */
	private List<CollectLotAnGodBean> data;
	private String description;
	private String id;
	private String imgurl;
	/**
	 * A primitive int, so it reads 0 until it is set.
	 */
	private int page;
	private String price;
	private String procode;
	private String proname;
	private int state;

	public List<CollectLotAnGodBean> getData() {
		if(data == null){
			data = new ArrayList<CollectLotAnGodBean>();
		}
		return data;
	}

	public String getDescription() {
		return description;
	}

	public String getId() {
		return id;
	}

	public String getImgurl() {
		return imgurl;
	}

	public int getPage() {
		return page;
	}

	public String getPrice() {
		return price;
	}

	public String getProcode() {
		return procode;
	}

	public String getProname() {
		return proname;
	}
	
	public int getState() {
		return state;
	}

	public void setData(List<CollectLotAnGodBean> data) {
		this.data = data;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setProcode(String procode) {
		this.procode = procode;
	}

	public void setProname(String proname) {
		this.proname = proname;
	}

	public void setState(int state) {
		this.state = state;
	}

}
