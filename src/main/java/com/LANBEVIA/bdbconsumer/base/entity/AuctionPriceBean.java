/*
 * Bid record for an auction item, holding amount, time, bidder identity, and image. It also holds
 * paging values and a data list of further records, so the same type can describe one bid or a
 * page of bids. Only getAmount supplies a default; every other getter returns its field unchanged,
 * so unset values come back null.
 */
package com.LANBEVIA.bdbconsumer.base.entity;

import com.LANBEVIA.bdbconsumer.base.common.Modelbean;

import java.util.List;

/**
 * 竞拍出价记录实体类
 */

public class AuctionPriceBean extends Modelbean {
    /**
     * Fixed serialization version; changing it breaks deserialization of instances written with
     * the old value.
     */
    private static final long serialVersionUID = 1;

    /**
     * Amount is text, so no rounding happens here; parsing and arithmetic are up to the caller.
     */
    private String amount;
    private String createtime;
    /**
     * Nested bid records with no lazy default; this returns null until set.
     */
    private List<AuctionPriceBean> data;
    private String expression;
    private String flag;
    private String id;
    private String imgurl;
    private String nickname;
    /**
     * Boxed Integer, so an absent page is null and unboxing it to int throws NullPointerException;
     * pagesize behaves the same.
     */
    private Integer page;
    private Integer pagesize;
    private String procode;
    private String total;
    private String type;
    private String userid;
    private String username;

    public String getAmount() {
        // When isEmpty reports the amount empty, "0" is written into the field and returned, so
        // parsing the result as a number yields 0 and later reads see "0" too.
        if (isEmpty(amount)) {
            amount = "0";
        }
        return amount;
    }

    public String getCreatetime() {
        return createtime;
    }

    public List<AuctionPriceBean> getData() {
        return data;
    }

    public String getExpression() {
        return expression;
    }

    public String getFlag() {
        return flag;
    }

    public String getId() {
        return id;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getNickname() {
        return nickname;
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

    public String getTotal() {
        return total;
    }

    public String getType() {
        return type;
    }

    public String getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setData(List<AuctionPriceBean> data) {
        this.data = data;
    }

    public void setExpression(String expression) {
        this.expression = expression;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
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

    public void setTotal(String total) {
        this.total = total;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
