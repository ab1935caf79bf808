/*
 * Holds one order record as a flat set of String properties plus a list of further OrderBean
 * instances, so a single instance can stand for one record or act as a container whose list holds
 * many. Values go in and out only through the getters and setters, which assign and return fields
 * unchanged, with no parsing, validation or defaults, so an unset property reads as null. Every
 * scalar, including count, page, pagesize, money and price, is text, so any arithmetic or
 * comparison needs the caller to parse it first.
 */
package com.LANBEVIA.bdbconsumer.base.entity;

import com.LANBEVIA.bdbconsumer.base.common.Modelbean;

import java.util.List;

public class OrderBean extends Modelbean {

    /**
     * Java serialization compares this value when reading an instance back; keeping it at 1L lets
     * data written earlier still be read after compatible field changes.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Every field below except list is a String, so null means unset and any numeric-looking value
     * is kept exactly as the text it was given.
     */
    private String orderid;
    private String orderno;
    private String userid;
    private String username;
    private String btime;
    private String receiveflag;
    private String paystatus;
    private String receivetime;
    private String total;
    private String sendno;
    private String sendmoney;
    private String orderstatus;
    private String count;
    private String page;
    private String pagesize;
    private String money;
    private String offmoney;
    private String classfavorable;
    private String revokestatus;
    /**
     * Unlike its neighbours this field starts with a capital letter; getProname and setProname
     * read and write it, so code or tools that bind by field name must use Proname, not proname.
     */
    private String Proname;
    private String price;
    private String touserid;
    private String fromuser;
    private String fromuserid;
    private String showStatus;
    private String pointflag;
    private String createtime;
    /**
     * Elements are of this same type, so one bean can carry further beans, each of which can have
     * its own list.
     */
    private List<OrderBean> list;

    public String getBtime() {
        return this.btime;
    }

    public String getClassfavorable() {
        return this.classfavorable;
    }

    public String getCount() {
        return this.count;
    }

    public String getCreatetime() {
        return this.createtime;
    }

    public String getFromuser() {
        return this.fromuser;
    }

    public String getFromuserid() {
        return this.fromuserid;
    }

    /**
     * Returns the stored reference, or null if setList was never called; unlike
     * OrderCountBean.getData it does not create an empty list, so callers must null-check before
     * iterating.
     */
    public List<OrderBean> getList() {
        return this.list;
    }

    public String getMoney() {
        return this.money;
    }

    public String getOffmoney() {
        return this.offmoney;
    }

    public String getOrderid() {
        return this.orderid;
    }

    public String getOrderno() {
        return this.orderno;
    }

    public String getOrderstatus() {
        return this.orderstatus;
    }

    public String getPage() {
        return this.page;
    }

    public String getPagesize() {
        return this.pagesize;
    }

    public String getPaystatus() {
        return this.paystatus;
    }

    public String getPointflag() {
        return this.pointflag;
    }

    public String getPrice() {
        return this.price;
    }

    public String getProname() {
        return this.Proname;
    }

    public String getReceiveflag() {
        return this.receiveflag;
    }

    public String getReceivetime() {
        return this.receivetime;
    }

    public String getRevokestatus() {
        return this.revokestatus;
    }

    public String getSendmoney() {
        return this.sendmoney;
    }

    public String getSendno() {
        return this.sendno;
    }

    public String getShowStatus() {
        return this.showStatus;
    }

    public String getTotal() {
        return this.total;
    }

    public String getTouserid() {
        return this.touserid;
    }

    public String getUserid() {
        return this.userid;
    }

    public String getUsername() {
        return this.username;
    }

    public void setBtime(String btime) {
        this.btime = btime;
    }

    public void setClassfavorable(String classfavorable) {
        this.classfavorable = classfavorable;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setFromuser(String fromuser) {
        this.fromuser = fromuser;
    }

    public void setFromuserid(String fromuserid) {
        this.fromuserid = fromuserid;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list through
     * either reference are seen by both.
     */
    public void setList(List<OrderBean> list) {
        this.list = list;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setOffmoney(String offmoney) {
        this.offmoney = offmoney;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public void setOrderstatus(String orderstatus) {
        this.orderstatus = orderstatus;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setPagesize(String pagesize) {
        this.pagesize = pagesize;
    }

    public void setPaystatus(String paystatus) {
        this.paystatus = paystatus;
    }

    public void setPointflag(String pointflag) {
        this.pointflag = pointflag;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * The parameter is lower-case proname, but it is written to the capitalised Proname field.
     */
    public void setProname(String proname) {
        this.Proname = proname;
    }

    public void setReceiveflag(String receiveflag) {
        this.receiveflag = receiveflag;
    }

    public void setReceivetime(String receivetime) {
        this.receivetime = receivetime;
    }

    public void setRevokestatus(String revokestatus) {
        this.revokestatus = revokestatus;
    }

    public void setSendmoney(String sendmoney) {
        this.sendmoney = sendmoney;
    }

    public void setSendno(String sendno) {
        this.sendno = sendno;
    }

    public void setShowStatus(String showStatus) {
        this.showStatus = showStatus;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setTouserid(String touserid) {
        this.touserid = touserid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
