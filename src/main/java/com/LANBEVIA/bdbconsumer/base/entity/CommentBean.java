/*
 * Carries a review record made of order references, image links, text and several star ratings,
 * all kept as strings. Two lists of the same class, data and items, let one instance hold others,
 * and those can hold their own items in turn. Only getItems always returns a non-null list, while
 * getData returns whatever was set, which may be null. Every other accessor passes its field
 * through unchanged.
 */
package com.LANBEVIA.bdbconsumer.base.entity;

import com.LANBEVIA.bdbconsumer.base.common.Modelbean;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 評價bean
 * 
 */
public class CommentBean extends Modelbean {

	private static final long serialVersionUID = 1L;

	private List<CommentBean> data;

	private String orderitemid;
	private String orderno;
	private String imgurl;

	private String time;
	private String grade;
	private String comment;

	private String imgurl1;
	private String imgurl2;
	private String content;

	/**
	 * The star ratings are strings, not numbers, so any arithmetic on them needs parsing first,
	 * and null or non-numeric text has to be handled there.
	 */
	private String qualitystar;
	private String satisfactionstar;
	private String sendstar;
	private String servicestar;
	private String commtor;

	private List<CommentBean> items;

	public String getComment() {
		return comment;
	}

	public String getCommtor() {
		return commtor;
	}

	public String getContent() {
		return content;
	}

	/**
	 * Returns null when nothing has been set, unlike getItems.
	 */
	public List<CommentBean> getData() {
		return data;
	}

	public String getGrade() {
		return grade;
	}

	public String getImgurl() {
		return imgurl;
	}

	public String getImgurl1() {
		return imgurl1;
	}

	public String getImgurl2() {
		return imgurl2;
	}

	/**
	 * Creates and stores an empty list on the first read, so repeated calls return the same list
	 * and anything added to it stays in the bean.
	 */
	public List<CommentBean> getItems() {
		if (items == null) {
			items = new ArrayList<CommentBean>();
		}
		return items;
	}

	public String getOrderitemid() {
		return orderitemid;
	}

	public String getOrderno() {
		return orderno;
	}

	public String getQualitystar() {
		return qualitystar;
	}

	public String getSatisfactionstar() {
		return satisfactionstar;
	}

	/**
	 * Reads the sendstar field; setSendstart is the matching setter.
	 */
	public String getSendstart() {
		return sendstar;
	}

	public String getServicestar() {
		return servicestar;
	}

	public String getTime() {
		return time;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setCommtor(String commtor) {
		this.commtor = commtor;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setData(List<CommentBean> data) {
		this.data = data;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

	public void setImgurl1(String imgurl1) {
		this.imgurl1 = imgurl1;
	}

	public void setImgurl2(String imgurl2) {
		this.imgurl2 = imgurl2;
	}

	public void setItems(List<CommentBean> items) {
		this.items = items;
	}

	public void setOrderitemid(String orderitemid) {
		this.orderitemid = orderitemid;
	}

	public void setOrderno(String orderno) {
		this.orderno = orderno;
	}

	public void setQualitystar(String qualitystar) {
		this.qualitystar = qualitystar;
	}

	public void setSatisfactionstar(String satisfactionstar) {
		this.satisfactionstar = satisfactionstar;
	}

	public void setSendstart(String sendstar) {
		this.sendstar = sendstar;
	}

	public void setServicestar(String servicestar) {
		this.servicestar = servicestar;
	}

	public void setTime(String time) {
		this.time = time;
	}

}
