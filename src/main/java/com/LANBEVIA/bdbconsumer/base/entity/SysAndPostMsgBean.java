/*
 * Represents a message record that can also wrap a list of such records. objectFromData builds one
 * directly from a JSON string with Gson, matching JSON keys to the field names below. getList
 * supplies an empty list when none was parsed, so callers can iterate without a null check.
 */
package com.LANBEVIA.bdbconsumer.base.entity;

import com.LANBEVIA.bdbconsumer.base.common.Modelbean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class SysAndPostMsgBean extends Modelbean{

	/**
	 * A new Gson is created on each call. Gson returns null for a null or empty input string and
	 * throws JsonSyntaxException on malformed JSON, so callers should expect either outcome.
	 */
	public static SysAndPostMsgBean objectFromData(String str) {
		return new Gson().fromJson(str, SysAndPostMsgBean.class);
	}

	private static final long serialVersionUID = 1L;

	private String content;
	/**
	 * createtime is a raw long copied from the JSON number; no unit or time zone is applied in
	 * this class.
	 */
	private long createtime;
	private int id;
	/**
	 * imgurl, procode, proname and tradeno are typed Object, so Gson fills them with whatever JSON
	 * type arrives: a String for text, a Double for numbers, or a map for objects. Callers must
	 * check the runtime type before casting.
	 */
	private Object imgurl;
	private List<SysAndPostMsgBean>list;
	private Object procode;
	private Object proname;
	private int scene;
	private String title;
	private Object tradeno;

	public String getContent() {
		return content;
	}

	public long getCreatetime() {
		return createtime;
	}

	public int getId() {
		return id;
	}

	public Object getImgurl() {
		return imgurl;
	}

	/**
	 * The list created here is stored, so entries added through the returned reference stay on
	 * this object.
	 */
	public List<SysAndPostMsgBean> getList() {
		if(list==null){
			list=new ArrayList<>();
		}
		return list;
	}

	public Object getProcode() {
		return procode;
	}

	public Object getProname() {
		return proname;
	}

	public int getScene() {
		return scene;
	}

	public String getTitle() {
		return title;
	}

	public Object getTradeno() {
		return tradeno;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreatetime(long createtime) {
		this.createtime = createtime;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setImgurl(Object imgurl) {
		this.imgurl = imgurl;
	}

	public void setList(List<SysAndPostMsgBean> list) {
		this.list = list;
	}

	public void setProcode(Object procode) {
		this.procode = procode;
	}

	public void setProname(Object proname) {
		this.proname = proname;
	}

	public void setScene(int scene) {
		this.scene = scene;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTradeno(Object tradeno) {
		this.tradeno = tradeno;
	}
	

}
