/*
 * Pairs a name and a sequence number with a list of ItemEntity entries. getItem and getName never
 * return null, because each stores an empty list or an empty string on the first read when its
 * field is unset.
 */
package com.LANBEVIA.bdbconsumer.base.entity;

import android.text.TextUtils;

import com.LANBEVIA.bdbconsumer.base.common.Modelbean;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * es采购订单
 * 
 */
public class DataEntity extends Modelbean {

	private List<ItemEntity> item;

	private String name;

	private int seq;

	public List<ItemEntity> getItem() {
		if (item == null) {
			item = new ArrayList<ItemEntity>();
		}
		return item;
	}

	public String getName() {
		if (TextUtils.isEmpty(name)) {
			name = "";
		}
		return name;
	}

	public int getSeq() {
		return seq;
	}

	public void setItem(List<ItemEntity> item) {
		this.item = item;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSeq(int seq) {
		this.seq = seq;
	}

}
