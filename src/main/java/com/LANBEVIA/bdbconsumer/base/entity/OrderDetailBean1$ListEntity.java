package com.LANBEVIA.bdbconsumer.base.entity;

import com.LANBEVIA.bdbconsumer.base.common.Modelbean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailBean1$ListEntity extends Modelbean {

    private String qualitystar;
    private String receivevokeflag;
    private String comment;
    private String revokestatus;
    private String handlebackgoodtime;
    private String itemstatus;
    private String price;
    /**
     * This value is a float while price and itemmoney are strings. Amounts for one item therefore
     * arrive in two forms and need separate handling.
     */
    private float offmoney;
    private String receiveflag;
    private String issendsupport;
    private String proname;
    private String procode;
    private String pointflag;
    private String result1;
    private String result2;
    private String proid;
    /**
     * The capitalised field name is also the JSON key Gson reads, so the server key must be
     * "Imgurlmin" exactly. The setter assigns it without "this." because the parameter name
     * differs in case.
     */
    private String Imgurlmin;
    private String orderitemid;
    private String prodimg;
    private String currentstatus;
    private String proimg;
    private String resulttime1;
    private String resulttime2;
    private String orderno;
    private int fromuserid;
    private String content;
    private String revoketime;
    private String itemmoney;
    private int count;
    private String revokemoneyflag;
    private int version;
    private String revokesupport;
    private List<String> path;
    private String status;

    /**
     * Deserialises a single item on its own. OrderDetailBean1 fills these items through its
     * generic list field instead.
     */
    public static OrderDetailBean1$ListEntity objectFromData(String str) {

        return new Gson().fromJson(str, OrderDetailBean1$ListEntity.class);
    }

    public String getQualitystar() {
        return qualitystar;
    }

    public void setQualitystar(String qualitystar) {
        this.qualitystar = qualitystar;
    }

    public String getReceivevokeflag() {
        return receivevokeflag;
    }

    public void setReceivevokeflag(String receivevokeflag) {
        this.receivevokeflag = receivevokeflag;
    }



    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getRevokestatus() {
        return revokestatus;
    }

    public void setRevokestatus(String revokestatus) {
        this.revokestatus = revokestatus;
    }

    public String getHandlebackgoodtime() {
        return handlebackgoodtime;
    }

    public void setHandlebackgoodtime(String handlebackgoodtime) {
        this.handlebackgoodtime = handlebackgoodtime;
    }

    public String getItemstatus() {
        // An empty status is rewritten to "0" on read, and the rewrite is stored in the field.
        // After the first call, the field itself holds "0", not the empty value.
        if(isEmpty(itemstatus)) {
            itemstatus = "0";
        }
        return itemstatus;
    }

    public void setItemstatus(String itemstatus) {
        this.itemstatus = itemstatus;
    }

    public String getPrice() {
        // The default "0" is stored into the field, as in getItemstatus. Callers can parse the
        // result as a number without a null check, provided the backend never sends text that is
        // not numeric.
        if (isEmpty(price)) {
            price = "0";
        }
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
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

    public String getIssendsupport() {
        return issendsupport;
    }

    public void setIssendsupport(String issendsupport) {
        this.issendsupport = issendsupport;
    }

    public String getProname() {
        return proname;
    }

    public void setProname(String proname) {
        this.proname = proname;
    }

    public String getProcode() {
        return procode;
    }

    public void setProcode(String procode) {
        this.procode = procode;
    }

    public String getPointflag() {
        return pointflag;
    }

    public void setPointflag(String pointflag) {
        this.pointflag = pointflag;
    }

    public String getResult1() {
        return result1;
    }

    public void setResult1(String result1) {
        this.result1 = result1;
    }

    public String getResult2() {
        return result2;
    }

    public void setResult2(String result2) {
        this.result2 = result2;
    }

    public String getProid() {
        return proid;
    }

    public void setProid(String proid) {
        this.proid = proid;
    }

    public String getImgurlmin() {
        return Imgurlmin;
    }

    public void setImgurlmin(String imgurlmin) {
        Imgurlmin = imgurlmin;
    }

    public String getOrderitemid() {
        return orderitemid;
    }

    public void setOrderitemid(String orderitemid) {
        this.orderitemid = orderitemid;
    }

    public String getProdimg() {
        return prodimg;
    }

    public void setProdimg(String prodimg) {
        this.prodimg = prodimg;
    }

    public String getCurrentstatus() {
        return currentstatus;
    }

    public void setCurrentstatus(String currentstatus) {
        this.currentstatus = currentstatus;
    }

    public String getProimg() {
        return proimg;
    }

    public void setProimg(String proimg) {
        this.proimg = proimg;
    }

    public String getResulttime1() {
        return resulttime1;
    }

    public void setResulttime1(String resulttime1) {
        this.resulttime1 = resulttime1;
    }

    public String getResulttime2() {
        return resulttime2;
    }

    public void setResulttime2(String resulttime2) {
        this.resulttime2 = resulttime2;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public int getFromuserid() {
        return fromuserid;
    }

    public void setFromuserid(int fromuserid) {
        this.fromuserid = fromuserid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRevoketime() {
        return revoketime;
    }

    public void setRevoketime(String revoketime) {
        this.revoketime = revoketime;
    }

    public String getItemmoney() {
        // This follows the same lazy "0" default as price. A later setItemmoney(null) is again
        // replaced with "0" on the next read.
        if(isEmpty(itemmoney)) {
            itemmoney = "0";
        }
        return itemmoney;
    }

    public void setItemmoney(String itemmoney) {
        this.itemmoney = itemmoney;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getRevokemoneyflag() {
        return revokemoneyflag;
    }

    public void setRevokemoneyflag(String revokemoneyflag) {
        this.revokemoneyflag = revokemoneyflag;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getRevokesupport() {
        return revokesupport;
    }

    public void setRevokesupport(String revokesupport) {
        this.revokesupport = revokesupport;
    }

    public List<String> getPath() {
        // A missing path key produces an empty list here, and that list is kept in the field.
        // Items added to the returned list therefore persist in this bean.
        if (path == null) {
            path = new ArrayList<>();
        }
        return path;
    }

    public void setPath(List<String> path) {
        this.path = path;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
