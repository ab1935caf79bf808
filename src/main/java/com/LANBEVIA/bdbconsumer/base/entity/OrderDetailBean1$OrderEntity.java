package com.LANBEVIA.bdbconsumer.base.entity;

import com.LANBEVIA.bdbconsumer.base.common.Modelbean;
import com.google.gson.Gson;

public class OrderDetailBean1$OrderEntity extends Modelbean {

    private String version;
    private String sendno;
    private String servicestar;
    private String touserimg;
    private String classfavorable;
    private String delayreceiveflag;
    private String delaydays;
    private String sendflag;
    private String paystatus;
    /**
     * The time fields here are long values, but updatetime is a String. JSON that carries a number
     * for updatetime or text for the long fields can make Gson fail to parse.
     */
    private long receivetime;
    /**
     * Missing numeric ids read as 0, so 0 cannot be told apart from an absent key.
     */
    private int userid;
    private String currentstate;
    private String sendname;
    private String opttype;
    /**
     * The money values use float, so decimal amounts may come back slightly rounded. Exact sums
     * need conversion before any arithmetic.
     */
    private float offmoney;
    private String receiveflag;
    private float sendmoney;
    private String sendcode;
    private String sendstar;
    private String pointflag;
    private int touserid;
    private String qualitystar;
    private int shopid;
    private long paytime;
    private long sendtime;
    private String revokestatus;
    private float oldordermoney;
    private long createtime;
    private int addressid;
    private float ordermoney;
    private String addressconfirmflag;
    private String orderno;
    private String orderstatus;
    private String payno;
    /**
     * Declared as Object, so Gson builds whatever shape the JSON holds, such as maps, lists or
     * numbers. Callers must check and cast the type themselves.
     */
    private Object itemlist;
    private int orderid;
    private  String updatetime;
    private String revokeResult;


    /**
     * A failed parse throws from Gson, and no fallback object is returned.
     */
    public static OrderDetailBean1$OrderEntity objectFromData(String str) {

        return new Gson().fromJson(str, OrderDetailBean1$OrderEntity.class);
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getSendno() {
        return sendno;
    }

    public void setSendno(String sendno) {
        this.sendno = sendno;
    }

    public String getServicestar() {
        return servicestar;
    }

    public void setServicestar(String servicestar) {
        this.servicestar = servicestar;
    }

    public String getTouserimg() {
        return touserimg;
    }

    public void setTouserimg(String touserimg) {
        this.touserimg = touserimg;
    }

    public String getClassfavorable() {
        // An empty value is replaced by "-1" on read, not "0" as in the item amounts, and the
        // replacement is kept in the field. Code that compares against "-1" relies on this
        // default.
        if (isEmpty( classfavorable )) {
            classfavorable = "-1";
        }
        return classfavorable;
    }

    public void setClassfavorable(String classfavorable) {
        this.classfavorable = classfavorable;
    }

    public String getDelayreceiveflag() {
        return delayreceiveflag;
    }

    public void setDelayreceiveflag(String delayreceiveflag) {
        this.delayreceiveflag = delayreceiveflag;
    }

    public String getDelaydays() {
        return delaydays;
    }

    public void setDelaydays(String delaydays) {
        this.delaydays = delaydays;
    }

    public String getSendflag() {
        return sendflag;
    }

    public void setSendflag(String sendflag) {
        this.sendflag = sendflag;
    }

    public String getPaystatus() {
        return paystatus;
    }

    public void setPaystatus(String paystatus) {
        this.paystatus = paystatus;
    }

    public long getReceivetime() {
        return receivetime;
    }

    public void setReceivetime(long receivetime) {
        this.receivetime = receivetime;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getCurrentstate() {
        return currentstate;
    }

    public void setCurrentstate(String currentstate) {
        this.currentstate = currentstate;
    }

    public String getSendname() {
        return sendname;
    }

    public void setSendname(String sendname) {
        this.sendname = sendname;
    }

    public String getOpttype() {
        return opttype;
    }

    public void setOpttype(String opttype) {
        this.opttype = opttype;
    }

    public float getOffmoney() {
        return offmoney;
    }

    public void setOffmoney(float offmoney) {
        this.offmoney = offmoney;
    }

    public String getReceiveflag() {
        return receiveflag;
    }

    public void setReceiveflag(String receiveflag) {
        this.receiveflag = receiveflag;
    }

    public float getSendmoney() {
        return sendmoney;
    }

    public void setSendmoney(float sendmoney) {
        this.sendmoney = sendmoney;
    }

    public String getSendcode() {
        return sendcode;
    }

    public void setSendcode(String sendcode) {
        this.sendcode = sendcode;
    }

    public String getPointflag() {
        return pointflag;
    }

    public void setPointflag(String pointflag) {
        this.pointflag = pointflag;
    }


    public int getShopid() {
        return shopid;
    }

    public void setShopid(int shopid) {
        this.shopid = shopid;
    }

    public long getPaytime() {
        return paytime;
    }

    public void setPaytime(long paytime) {
        this.paytime = paytime;
    }

    public long getSendtime() {
        return sendtime;
    }

    public void setSendtime(long sendtime) {
        this.sendtime = sendtime;
    }

    public String getRevokestatus() {
        return revokestatus;
    }

    public void setRevokestatus(String revokestatus) {
        this.revokestatus = revokestatus;
    }

    public float getOldordermoney() {
        return oldordermoney;
    }

    public void setOldordermoney(float oldordermoney) {
        this.oldordermoney = oldordermoney;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public int getAddressid() {
        return addressid;
    }

    public void setAddressid(int addressid) {
        this.addressid = addressid;
    }

    public float getOrdermoney() {
        return ordermoney;
    }

    public void setOrdermoney(float ordermoney) {
        this.ordermoney = ordermoney;
    }

    public String getAddressconfirmflag() {
        return addressconfirmflag;
    }

    public void setAddressconfirmflag(String addressconfirmflag) {
        this.addressconfirmflag = addressconfirmflag;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getOrderstatus() {
        return orderstatus;
    }

    public void setOrderstatus(String orderstatus) {
        this.orderstatus = orderstatus;
    }

    public String getPayno() {
        return payno;
    }

    public void setPayno(String payno) {
        this.payno = payno;
    }

    public Object getItemlist() {
        return itemlist;
    }

    public void setItemlist(Object itemlist) {
        this.itemlist = itemlist;
    }

    public int getOrderid() {
        return orderid;
    }

    public void setOrderid(int orderid) {
        this.orderid = orderid;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public String getQualitystar() {
        return qualitystar;
    }

    public void setQualitystar(String qualitystar) {
        this.qualitystar = qualitystar;
    }

    public int getTouserid() {
        return touserid;
    }

    public void setTouserid(int touserid) {
        this.touserid = touserid;
    }

    public String getRevokeResult() {
        return revokeResult;
    }

    public void setRevokeResult(String revokeResult) {
        this.revokeResult = revokeResult;
    }

    public String getSendstar() {
        return sendstar;
    }

    public void setSendstar(String sendstar) {
        this.sendstar = sendstar;
    }
}
