/*
 * Pairs an int ordtype with an int ordcount, both 0 until set, and holds a nested list of further
 * such pairs.
 */
package com.LANBEVIA.bdbconsumer.base.entity;

import com.LANBEVIA.bdbconsumer.base.common.Modelbean;

import java.util.ArrayList;
import java.util.List;

public class OrderCountBean extends Modelbean {

	private int ordtype;
	private int ordcount;
	private List<OrderCountBean> data;
	
	/**
	 * Creates and stores an empty list on the first call, so the result is never null and items
	 * added to it stay in the bean.
	 */
	public List<OrderCountBean> getData() {
		if(data == null){
			data = new ArrayList<OrderCountBean>();
		}
		return data;
	}
	public int getOrdcount() {
		return ordcount;
	}
	public int getOrdtype() {
		return ordtype;
	}
	public void setData(List<OrderCountBean> data) {
		this.data = data;
	}
	public void setOrdcount(int ordcount) {
		this.ordcount = ordcount;
	}
	public void setOrdtype(int ordtype) {
		this.ordtype = ordtype;
	}
	
}
