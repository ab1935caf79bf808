/*
 * Serves both as a paged activity response and as each activity item inside it. objectFromData
 * parses JSON through Gson into a YyBean whose data, neartop and rich lists hold further YyBean
 * instances that use the item fields. String getters write "-1" back into the field when isEmpty
 * flags the value. neartop and rich are created empty on demand. data, page and pagesize are
 * returned as stored and may be null.
 */
package com.LANBEVIA.bdbconsumer.base.entity;

import com.LANBEVIA.bdbconsumer.base.common.Modelbean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 一元活动
 * 
 */
public class YyBean extends Modelbean {
	private static final long serialVersionUID = 1L;// 序列化

	private List<YyBean> data;// 活动列表
	private Integer pagesize;// 查询数
	private Integer page;// 页码
	private List<YyBean> neartop;// 揭晓动态
	private List<YyBean> rich;// 参加活动人数排行
	private String id;// 商品活动id

	private String proname;// 商品名称
	private String imgurl;// 商品图片
	private String imgurlmin;// 商品小图
	private String code;// 商品标识
	private int sellcount;// 参加总人数
	private int totalcount;// 商品总次数
	private String status;// 活动状态
	private String activecode;// 活动标识码

	private String procode;// 商品码

	private long lastendtime;// 最后揭晓时间
	public static YyBean objectFromData(String str) {

		return new Gson().fromJson(str, YyBean.class);
	}

	public String getActivecode() {
		if (isEmpty(activecode)) {
			activecode = "-1";
		}
		return activecode;
	}

	public String getCode() {
		if (isEmpty(code)) {
			code = "-1";
		}
		return code;
	}

	/**
	 * There is no lazy list here, unlike getNeartop and getRich. A response without data therefore
	 * yields null, so check before looping over it.
	 */
	public List<YyBean> getData() {
		return data;
	}

	public String getId() {
		if (isEmpty(id)) {
			id = "-1";
		}
		return id;
	}

	/**
	 * Falls back to "-1" rather than an image URL, so callers that treat the result as an image
	 * address receive that string.
	 */
	public String getImgurl() {
		if (isEmpty(imgurl)) {
			imgurl = "-1";
		}
		return imgurl;
	}

	public String getImgurlmin() {
		if (isEmpty(imgurlmin)) {
			imgurlmin = "-1";
		}
		return imgurlmin;
	}

	public long getLastendtime() {

		return lastendtime;
	}

	public List<YyBean> getNeartop() {
		if (neartop == null) {

			neartop = new ArrayList<YyBean>();
		}

		return neartop;
	}

	/**
	 * Returns an Integer rather than an int. An absent page stays null, and auto-unboxing it into
	 * an int throws NullPointerException.
	 */
	public Integer getPage() {

		return page;
	}

	public Integer getPagesize() {
		return pagesize;
	}

	public String getProcode() {
		if (isEmpty(procode)) {
			procode = "-1";
		}

		return procode;
	}

	public String getProname() {

		if (isEmpty(proname)) {
			proname = "-1";
		}
		return proname;
	}



	public List<YyBean> getRich() {
		if (rich == null) {

			rich = new ArrayList<YyBean>();
		}

		return rich;
	}

	public int getSellcount() {

		return sellcount;
	}

	public String getStatus() {

		if (isEmpty(status)) {
			status = "-1";
		}

		return status;
	}

	public int getTotalcount() {

		return totalcount;
	}

	public void setActivecode(String activecode) {
		this.activecode = activecode;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setData(List<YyBean> data) {
		this.data = data;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

	public void setImgurlmin(String imgurlmin) {
		this.imgurlmin = imgurlmin;
	}

	public void setLastendtime(long lastendtime) {
		this.lastendtime = lastendtime;
	}

	public void setNeartop(List<YyBean> neartop) {
		this.neartop = neartop;
	}

	public void setPage(Integer page) {
		this.page = page;
	}

	public void setPagesize(Integer pagesize) {
		this.pagesize = pagesize;
	}

	public void setProcode(String procode) {
		this.procode = procode;
	}

	public void setProname(String proname) {
		this.proname = proname;
	}


	public void setRich(List<YyBean> rich) {
		this.rich = rich;
	}

	public void setSellcount(int sellcount) {
		this.sellcount = sellcount;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTotalcount(int totalcount) {
		this.totalcount = totalcount;
	}


}
