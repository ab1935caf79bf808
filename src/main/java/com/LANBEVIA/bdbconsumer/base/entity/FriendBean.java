/*
 * Holds one message record, with sender id and name, icon, content, time, message id, receiver and
 * a handled flag all kept as strings. Its result list of the same class carries several records at
 * once. The accessors only store and return fields, and nothing is converted or defaulted.
 */
package com.LANBEVIA.bdbconsumer.base.entity;

import com.LANBEVIA.bdbconsumer.base.common.Modelbean;

import java.util.List;

/**
 * 
 * 消息bean
 * 
 * 
 */
public class FriendBean extends Modelbean {

	private String content;
	private String icon;
	/**
	 * Kept as a string, so it is compared as text, not as a boolean.
	 */
	private String isHandle;
	private String msgid;
	private String receiveUser;
	private List<FriendBean> result;
	private String time;
	private String userid;
	private String username;

	public String getContent() {
		return content;
	}

	public String getIcon() {
		return icon;
	}

	public String getIsHandle() {
		return isHandle;
	}

	public String getMsgid() {
		return msgid;
	}

	public String getReceiveUser() {
		return receiveUser;
	}

	/**
	 * May be null, since no empty list is created here.
	 */
	public List<FriendBean> getResult() {
		return result;
	}

	public String getTime() {
		return time;
	}

	public String getUserid() {
		return userid;
	}

	public String getUsername() {
		return username;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setIsHandle(String isHandle) {
		this.isHandle = isHandle;
	}

	public void setMsgid(String msgid) {
		this.msgid = msgid;
	}

	public void setReceiveUser(String receiveUser) {
		this.receiveUser = receiveUser;
	}

	public void setResult(List<FriendBean> result) {
		this.result = result;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setUsername(String username) {
		this.username = username;
	}

}
