/*
 * Describes one entry in a category tree. Code, level, name, parent id and status identify the
 * entry, and the two lists of nested SortBean, data and subdata, hold further entries. getData and
 * getSubdata each replace a null list with a new, stored, empty ArrayList, so code walking the
 * tree can recurse through either list without null checks. Every other accessor is a plain field
 * read or write.
 */
package com.LANBEVIA.bdbconsumer.base.entity;

import com.LANBEVIA.bdbconsumer.base.common.Modelbean;

import java.util.ArrayList;
import java.util.List;

public class SortBean extends Modelbean{
	
	private String advcode;
	private String classifyid;
	private String clscode;
	private String clslevel;
	private String clsname;
	private List<SortBean>data;
	private String id;
	private String imgurl;
	private String name;
	/**
	 * parentid links an entry to another by id in parallel with the nested lists; nothing here
	 * keeps the id link and the list nesting in step.
	 */
	private String parentid;
	private String proname;
	private String status;
	private List<SortBean>subdata;
	private String val;
	public String getAdvcode() {
		return advcode;
	}
	public String getClassifyid() {
		return classifyid;
	}
	public String getClscode() {
		return clscode;
	}
	public String getClslevel() {
		return clslevel;
	}
	public String getClsname() {
		return clsname;
	}
	/**
	 * Returns the stored list itself, so changes made through it alter this object. After
	 * setData(null), the next call makes a fresh empty list.
	 */
	public List<SortBean> getData() {
		if(data==null){
			data=new ArrayList<>();
		}
		return data;
	}
	public String getId() {
		return id;
	}
	public String getImgurl() {
		return imgurl;
	}
	public String getName() {
		return name;
	}
	public String getParentid() {
		return parentid;
	}
	public String getProname() {
		return proname;
	}
	public String getStatus() {
		return status;
	}
	/**
	 * Works like getData but on subdata, so an entry with no children reads as an empty list
	 * rather than null.
	 */
	public List<SortBean> getSubdata() {
		if(subdata==null){
			subdata=new ArrayList<>();
		}
		return subdata;
	}
	public String getVal() {
		return val;
	}
	public void setAdvcode(String advcode) {
		this.advcode = advcode;
	}
	public void setClassifyid(String classifyid) {
		this.classifyid = classifyid;
	}
	public void setClscode(String clscode) {
		this.clscode = clscode;
	}
	public void setClslevel(String clslevel) {
		this.clslevel = clslevel;
	}
	public void setClsname(String clsname) {
		this.clsname = clsname;
	}
	public void setData(List<SortBean> data) {
		this.data = data;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setParentid(String parentid) {
		this.parentid = parentid;
	}
	public void setProname(String proname) {
		this.proname = proname;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setSubdata(List<SortBean> subdata) {
		this.subdata = subdata;
	}
	public void setVal(String val) {
		this.val = val;
	}
	

}
