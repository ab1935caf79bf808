/*
 * Carries paged shop listing data. One instance can describe a single shop through its image,
 * level, name and star fields, or act as a page wrapper through page, pagesize and a list of
 * nested ShopQueryBean entries. getList never returns null, so callers can loop over results
 * without a check.
 */
package com.LANBEVIA.bdbconsumer.base.entity;

import com.LANBEVIA.bdbconsumer.base.common.Modelbean;

import java.util.ArrayList;
import java.util.List;

public class ShopQueryBean extends Modelbean{
	
	private static final long serialVersionUID = 1L;
	private String id;
	private List<ShopQueryBean>list;
	private int page;
	/**
	 * pagesize is a String while page is an int, so any arithmetic with the page size needs a
	 * parse first.
	 */
	private String pagesize;
	
	private String shopimg;
	private String shoplevel;
	private String shopname;
	private String shopstar;
	

	public String getId() {
		return id;
	}

	/**
	 * An empty list created here is stored in the field, so entries added through the returned
	 * reference are kept. After setList(null), the next call creates a new list.
	 */
	public List<ShopQueryBean> getList() {
		if(list==null){
			list=new ArrayList<>();
		}
		return list;
	}

	public int getPage() {
		return page;
	}

	public String getPagesize() {
		return pagesize;
	}

	public String getShopimg() {
		return shopimg;
	}

	public String getShoplevel() {
		return shoplevel;
	}

	public String getShopname() {
		return shopname;
	}

	public String getShopstar() {
		return shopstar;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setList(List<ShopQueryBean> list) {
		this.list = list;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setPagesize(String pagesize) {
		this.pagesize = pagesize;
	}

	public void setShopimg(String shopimg) {
		this.shopimg = shopimg;
	}

	public void setShoplevel(String shoplevel) {
		this.shoplevel = shoplevel;
	}

	public void setShopname(String shopname) {
		this.shopname = shopname;
	}

	public void setShopstar(String shopstar) {
		this.shopstar = shopstar;
	}
	
	
	
	

}
