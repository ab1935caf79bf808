package com.LANBEVIA.bdbconsumer.base.entity;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One order inside an OrderDetailBean response, holding its item list; Serializable so it can be
 * passed between components.
 */
public class OrderDetailBean$ListEntity implements Serializable {
    /**
     * Keep this value unchanged while the serialized form stays compatible, or older serialized
     * orders will fail to read back.
     */
    private static final long serialVersionUID = 1L;
    private String addressconfirmflag;
    private String addressid;
    /**
     * Parsed as a long, while receivetime, sendtime and updatetime stay Strings; mapping this key
     * to a String would change how Gson reads it.
     */
    private long createtime;
    private String currentstate;
    /**
     * Defaults to 0 when the key is absent.
     */
    private int delaydays;
    private String delayreceiveflag;
    /**
     * Items of this order; only getItemlist guards against null.
     */
    private List<OrderDetailBean$ListEntity$ItemlistEntity> itemlist;
    private String orderid;
    private String orderitemid;
    private String orderno;
    private String orderstatus;
    private String payno;
    private String paystatus;
    /**
     * Defaults to 0 when the key is absent, so callers cannot separate that from a real value of
     * 0.
     */
    private long paytime;
    private String receiveflag;
    private String receivetime;
    private String revokestatus;
    private String sendcode;
    private String sendflag;
    private String sendmoney;
    private String sendname;
    private String sendno;
    private String sendtime;
    private String shopid;
    private String shopname;
    private String touserid;
    private String updatetime;
    private String userid;
    /**
     * Stored as a float, so decimal values may not be exact.
     */
    private float version;
    private String sendstar;
    private String shopstar;
    private String servicestar;
    private String qualitystar;
    private String opttype;
    /**
     * Amounts here are Strings; callers must parse them and expect null or empty text when a key
     * is absent.
     */
    private String ordermoney;
    private String classfavorable;
    private String pointflag;
    private String oldordermoney;

    /**
     * Parses a single order object with Gson; a non-numeric value under a key mapped to a long,
     * int or float throws a JsonSyntaxException.
     */
    public static OrderDetailBean$ListEntity StringFromData(String json) {
        return new Gson().fromJson(json, OrderDetailBean$ListEntity.class);
    }

    public String getAddressconfirmflag() {
        return addressconfirmflag;
    }

    public String getAddressid() {
        return addressid;
    }

    public String getClassfavorable() {
        return classfavorable;
    }

    public long getCreatetime() {
        return createtime;
    }

    public String getCurrentstate() {
        return currentstate;
    }

    public int getDelaydays() {
        return delaydays;
    }

    public String getDelayreceiveflag() {
        return delayreceiveflag;
    }

    /**
     * Never returns null: an empty list is created and kept, so the result can be iterated or
     * added to without a check.
     */
    public List<OrderDetailBean$ListEntity$ItemlistEntity> getItemlist() {
        if (itemlist == null) {
            itemlist = new ArrayList<OrderDetailBean$ListEntity$ItemlistEntity>();
        }
        return itemlist;
    }

    public String getOldordermoney() {
        return oldordermoney;
    }

    public String getOpttype() {
        return opttype;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getOrderitemid() {
        return orderitemid;
    }

    public String getOrdermoney() {
        return ordermoney;
    }

    public String getOrderno() {
        return orderno;
    }

    public String getOrderstatus() {
        return orderstatus;
    }

    public String getPayno() {
        return payno;
    }

    public String getPaystatus() {
        return paystatus;
    }

    public long getPaytime() {
        return paytime;
    }

    public String getPointflag() {
        return pointflag;
    }

    public String getQualitystar() {
        return qualitystar;
    }

    public String getReceiveflag() {
        return receiveflag;
    }

    public String getReceivetime() {
        return receivetime;
    }

    public String getRevokestatus() {
        return revokestatus;
    }

    public String getSendcode() {
        return sendcode;
    }

    public String getSendflag() {
        return sendflag;
    }

    public String getSendmoney() {
        return sendmoney;
    }

    public String getSendname() {
        return sendname;
    }

    public String getSendno() {
        return sendno;
    }

    public String getSendstar() {
        return sendstar;
    }

    public String getSendtime() {
        return sendtime;
    }

    public String getServicestar() {
        return servicestar;
    }

    public String getShopid() {
        return shopid;
    }

    public String getShopname() {
        return shopname;
    }

    public String getShopstar() {
        return shopstar;
    }

    public String getTouserid() {
        return touserid;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public String getUserid() {
        return userid;
    }

    public float getVersion() {
        return version;
    }

    public void setAddressconfirmflag(String addressconfirmflag) {
        this.addressconfirmflag = addressconfirmflag;
    }

    public void setAddressid(String addressid) {
        this.addressid = addressid;
    }

    public void setClassfavorable(String classfavorable) {
        this.classfavorable = classfavorable;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public void setCurrentstate(String currentstate) {
        this.currentstate = currentstate;
    }

    public void setDelaydays(int delaydays) {
        this.delaydays = delaydays;
    }

    public void setDelayreceiveflag(String delayreceiveflag) {
        this.delayreceiveflag = delayreceiveflag;
    }

    /**
     * Stores the reference as given; passing null is allowed because getItemlist replaces it with
     * an empty list on its next call.
     */
    public void setItemlist(List<OrderDetailBean$ListEntity$ItemlistEntity> list) {
        this.itemlist = list;
    }

    public void setOldordermoney(String oldordermoney) {
        this.oldordermoney = oldordermoney;
    }

    public void setOpttype(String opttype) {
        this.opttype = opttype;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setOrderitemid(String orderitemid) {
        this.orderitemid = orderitemid;
    }

    public void setOrdermoney(String ordermoney) {
        this.ordermoney = ordermoney;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public void setOrderstatus(String orderstatus) {
        this.orderstatus = orderstatus;
    }

    public void setPayno(String payno) {
        this.payno = payno;
    }

    public void setPaystatus(String paystatus) {
        this.paystatus = paystatus;
    }

    public void setPaytime(long paytime) {
        this.paytime = paytime;
    }

    public void setPointflag(String pointflag) {
        this.pointflag = pointflag;
    }

    public void setQualitystar(String qualitystar) {
        this.qualitystar = qualitystar;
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

    public void setSendcode(String sendcode) {
        this.sendcode = sendcode;
    }

    public void setSendflag(String sendflag) {
        this.sendflag = sendflag;
    }

    public void setSendmoney(String sendmoney) {
        this.sendmoney = sendmoney;
    }

    public void setSendname(String sendname) {
        this.sendname = sendname;
    }

    public void setSendno(String sendno) {
        this.sendno = sendno;
    }

    public void setSendstar(String sendstar) {
        this.sendstar = sendstar;
    }

    public void setSendtime(String sendtime) {
        this.sendtime = sendtime;
    }

    public void setServicestar(String servicestar) {
        this.servicestar = servicestar;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public void setShopstar(String shopstar) {
        this.shopstar = shopstar;
    }

    public void setTouserid(String touserid) {
        this.touserid = touserid;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setVersion(float version) {
        this.version = version;
    }
}
