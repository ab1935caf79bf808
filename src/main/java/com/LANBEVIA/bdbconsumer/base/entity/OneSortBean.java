/*
 * Plain holder for a category name and an isTitel boolean; name stays null and isTitel false until
 * their setters run.
 */
package com.LANBEVIA.bdbconsumer.base.entity;

import com.LANBEVIA.bdbconsumer.base.common.Modelbean;

/**  
 * 一级分类信息
 */
public class OneSortBean   extends Modelbean{
	private static final long serialVersionUID = 1L;
	private String name;
	private boolean isTitel;
	public String getName() {
		return name;
	}
	public boolean isTitel() {
		return isTitel;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setTitel(boolean isTitel) {
		this.isTitel = isTitel;
	}

}
