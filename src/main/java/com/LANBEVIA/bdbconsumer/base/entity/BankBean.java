/*
 * Bank card record holding the bank code and name, card number, holder name, opening location, and
 * flags. It also holds a selection flag, paging values, a total, and a nested list of cards, so
 * one type serves as both a single card and a page of cards. Accessors pass values through
 * unchanged with no defaults, so unset strings and the list come back null.
 */
package com.LANBEVIA.bdbconsumer.base.entity;

import com.LANBEVIA.bdbconsumer.base.common.Modelbean;

import java.util.List;

/**
 * 银行卡实体类
 */

public class BankBean extends Modelbean {
    /**
     * Fixed serialization version; altering it makes stored or transmitted instances from before
     * the change fail to deserialize.
     */
    private static final long serialVersionUID = 1;

    private String bankcode;
    private String bankname;
    private String bankno;
    private String city;
    private String flag;
    private String id;
    /**
     * Plain boolean that defaults to false. It is read through isChoice() but written through
     * setIsChoice(boolean), so the two accessor names do not share one property stem.
     */
    private boolean isChoice;
    private List<BankBean> list;
    private String openaddress;
    /**
     * Boxed Integer, so an unset page is null and auto-unboxing throws NullPointerException;
     * pagesize is the same.
     */
    private Integer page;
    private Integer pagesize;
    private String provider;
    private String realname;
    private String sign;
    /**
     * Total is text here, so comparing or adding totals needs parsing first.
     */
    private String total;

    public String getBankcode() {
        return bankcode;
    }

    public String getBankname() {
        return bankname;
    }

    public String getBankno() {
        return bankno;
    }

    public String getCity() {
        return city;
    }

    public String getFlag() {
        return flag;
    }

    public String getId() {
        return id;
    }

    /**
     * No lazy default; returns null until a list has been set.
     */
    public List<BankBean> getList() {
        return list;
    }

    public String getOpenaddress() {
        return openaddress;
    }

    public Integer getPage() {
        return page;
    }

    public Integer getPagesize() {
        return pagesize;
    }

    public String getProvider() {
        return provider;
    }

    public String getRealname() {
        return realname;
    }

    public String getSign() {
        return sign;
    }

    public String getTotal() {
        return total;
    }

    public boolean isChoice() {
        return isChoice;
    }

    public void setBankcode(String bankcode) {
        this.bankcode = bankcode;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }

    public void setBankno(String bankno) {
        this.bankno = bankno;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsChoice(boolean isChoice) {
        this.isChoice = isChoice;
    }

    public void setList(List<BankBean> list) {
        this.list = list;
    }

    public void setOpenaddress(String openaddress) {
        this.openaddress = openaddress;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setPagesize(Integer pagesize) {
        this.pagesize = pagesize;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
