/*
 * Models a product review and, through its data list, a page of reviews, with page and pagesize
 * kept next to the review fields. objectFromData builds an instance from a JSON string with Gson,
 * and several getters then fill in defaults: an empty comment becomes placeholder text, a null
 * star becomes "q", and null lists become empty ones. Each default is written back into its field,
 * so later reads see the stored value rather than null.
 */
package com.LANBEVIA.bdbconsumer.base.entity;

import android.text.TextUtils;

import com.LANBEVIA.bdbconsumer.base.common.Modelbean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 產品評價
 * 
 */
public class CriticismBean extends Modelbean {

	private static final long serialVersionUID = 1L;

	private String imgurl;
	private String imgurl2;
	private String imgurl3;
	/**
	 * A primitive long, so it stays 0 when the JSON leaves it out.
	 */
	private long createtime;
	private String comment;
	private String nickname;
	private String star;
	private String satisfactionstar;
	private String orderitemid;
	private int proid ;
	private String userimgurl;
	private int page;
	private int pagesize;
	private List<String> imgurls;
	private List<CriticismBean> data;

	/**
	 * Parses str into a new instance with Gson. Nested data entries are parsed as CriticismBean
	 * too, and fields absent from the JSON keep their defaults.
	 */
	public static CriticismBean objectFromData(String str) {

		return new Gson().fromJson(str, CriticismBean.class);
	}

	public String getComment() {
		// TextUtils.isEmpty is true for both null and "", so either one is replaced by the
		// placeholder text, and the replacement stays in the field.
		if(TextUtils.isEmpty(comment)){
			comment="暂无内容";
		}
		return comment;
	}

	public long getCreatetime() {
		return createtime;
	}

	public List<CriticismBean> getData() {
		if (data == null) {
			data = new ArrayList<CriticismBean>();
		}
		return data;
	}

	public String getImgurl() {
		return imgurl;
	}

	public String getImgurl2() {
		return imgurl2;
	}

	public String getImgurl3() {
		return imgurl3;
	}

	public List<String> getImgurls() {
		if(imgurls == null){
			imgurls = new ArrayList<String>();
		}
		return imgurls;
	}

	public String getNickname() {
		return nickname;
	}

	public String getOrderitemid() {
		return orderitemid;
	}

	public int getPage() {
		return page;
	}

	public int getPagesize() {
		return pagesize;
	}

	public int getProid() {
		return proid;
	}

	public String getSatisfactionstar() {
		return satisfactionstar;
	}

	public String getStar() {
		// Only null is replaced here; an empty string is returned as it is.
		if(star == null){
			star = "q";
		}
		return star;
	}

	public String getUserimgurl() {
		return userimgurl;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setCreatetime(long createtime) {
		this.createtime = createtime;
	}

	public void setData(List<CriticismBean> data) {
		this.data = data;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

	public void setImgurl2(String imgurl2) {
		this.imgurl2 = imgurl2;
	}

	public void setImgurl3(String imgurl3) {
		this.imgurl3 = imgurl3;
	}

	public void setImgurls(List<String> imgurls) {
		this.imgurls = imgurls;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setOrderitemid(String orderitemid) {
		this.orderitemid = orderitemid;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setPagesize(int pagesize) {
		this.pagesize = pagesize;
	}

	public void setProid(int proid) {
		this.proid = proid;
	}

	public void setSatisfactionstar(String satisfactionstar) {
		this.satisfactionstar = satisfactionstar;
	}

	public void setStar(String star) {
		this.star = star;
	}

	public void setUserimgurl(String userimgurl) {
		this.userimgurl = userimgurl;
	}

}
