/*
 * Wraps a list of DealDetailBean records under data; getData returns null until setData has been
 * given a list.
 */
package com.LANBEVIA.bdbconsumer.base.entity;

import com.LANBEVIA.bdbconsumer.base.common.Modelbean;

import java.util.List;

/**
 * 
 * 交易明细列表
 * 
 */
public class DealListBean extends Modelbean {

	private static final long serialVersionUID = 1L;
	private List<DealDetailBean> data;

	public List<DealDetailBean> getData() {
		return data;
	}

	public void setData(List<DealDetailBean> data) {
		this.data = data;
	}

}
