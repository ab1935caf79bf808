/*
 * Carries a prize list and each prize entry in it. data holds nested YyPrizeBean items, and page
 * and pagesize hold the paging values. Unlike the sibling beans, it has no objectFromData and
 * applies no defaults: every getter returns the field as stored, so absent values come back null.
 * Counts such as buycount, sellcount and totalcount are Strings here, so callers must parse them
 * before doing arithmetic.
 */
package com.LANBEVIA.bdbconsumer.base.entity;

import com.LANBEVIA.bdbconsumer.base.common.Modelbean;

import java.util.List;

/**
 * 我的一元奖品
 *
 */

public class YyPrizeBean extends Modelbean {
    private static final long serialVersionUID = 1L;

    private List<YyPrizeBean> data;// 我的一元奖品列表
    private Integer pagesize;// 查询数
    private Integer page;// 当前页
    private Integer status;//奖品状态
    private String activecode;// 活动标识码
    private String proname;//商品名称
    private String imgurlmin;//商品小图
    private String code;//揭晓码
    private String codes;//揭晓码(次)
    private String procode;//商品码
    private String buycount;//本人中奖码对应的投报总次数
    private String sellcount;//参加总人数
    private String totalcount;//商品总次数
    private String prodid;//商品活动id
    private String userid;//中奖用户id

    public String getActivecode() {
        return activecode;
    }

    public String getBuycount() {
        return buycount;
    }

    public String getCode() {
        return code;
    }

    public String getCodes() {
        return codes;
    }

    /**
     * Alias for buycount. getCount and getBuycount return the same field, and setCount overwrites
     * whatever setBuycount stored.
     */
    public String getCount() {

        return buycount;

    }
    public List<YyPrizeBean> getData() {
        return data;
    }

    public String getImgurlmin() {

        return imgurlmin;
    }

    public Integer getPage() {

        return page;
    }

    public Integer getPagesize() {
        return pagesize;
    }

    public String getProcode() {
        return procode;
    }

    /**
     * The accessor name differs from the field prodid. Gson fills fields by their own names, so
     * the JSON key must be prodid for this getter to return a value.
     */
    public String getProid() {

        return prodid;

    }

    public String getProname() {

        return proname;

    }
    public String getSellcount() {

        return sellcount;

    }

    /**
     * Returns an Integer, so an absent status is null, and unboxing it into an int throws
     * NullPointerException.
     */
    public Integer getStatus() {
        return status;
    }
    public String getTotalcount() {

        return totalcount;

    }
    public String getUserid() {

        return userid;
    }

    public void setActivecode(String activecode) {
        this.activecode = activecode;
    }

    public void setBuycount(String buycount) {
        this.buycount = buycount;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCodes(String codes) {
        this.codes = codes;
    }

    public void setCount(String buycount) {
        this.buycount = buycount;
    }

    public void setData(List<YyPrizeBean> data) {
        this.data = data;
    }

    public void setImgurlmin(String imgurlmin) {
        this.imgurlmin = imgurlmin;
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

    public void setProid(String prodid) {
        this.prodid = prodid;
    }

    public void setProname(String proname) {
        this.proname = proname;
    }

    public void setSellcount(String sellcount) {
        this.sellcount = sellcount;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTotalcount(String totalcount) {
        this.totalcount = totalcount;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }


}
