/*
 * Represents a friend-list node with id, text, iconCls and attributes strings, plus a data list of
 * the same class, so a node can hold child nodes. Every accessor passes its field through
 * unchanged.
 */
package com.LANBEVIA.bdbconsumer.base.entity;

import com.LANBEVIA.bdbconsumer.base.common.Modelbean;

import java.util.List;

/**
 * 
 * 好友bean
 * 
 * 
 */
public class FriendListBean extends Modelbean {

	private static final long serialVersionUID = 1L;

	private List<FriendListBean> data;

	private String attributes;
	private String iconCls;
	private String id;
	private String text;

	private String receiveUser;

	public String getAttributes() {
		return attributes;
	}

	/**
	 * Returns null when no children were set, so code walking the tree must check before
	 * iterating.
	 */
	public List<FriendListBean> getData() {
		return data;
	}

	public String getIconCls() {
		return iconCls;
	}

	public String getId() {
		return id;
	}

	public String getReceiveUser() {
		return receiveUser;
	}

	public String getText() {
		return text;
	}

	public void setAttributes(String attributes) {
		this.attributes = attributes;
	}

	public void setData(List<FriendListBean> data) {
		this.data = data;
	}

	public void setIconCls(String iconCls) {
		this.iconCls = iconCls;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setReceiveUser(String receiveUser) {
		this.receiveUser = receiveUser;
	}

	public void setText(String text) {
		this.text = text;
	}

}
