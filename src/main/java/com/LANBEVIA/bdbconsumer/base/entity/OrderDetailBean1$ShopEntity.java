package com.LANBEVIA.bdbconsumer.base.entity;

import com.LANBEVIA.bdbconsumer.base.common.Modelbean;
import com.google.gson.Gson;

public class OrderDetailBean1$ShopEntity extends Modelbean {
    private String address;
    private String aduittime;
    private int userid;
    private int showpara;
    private int version;
    private String cardimg;
    private String cardimg2;
    private int count;
    /**
     * The star ratings are ints here, while OrderEntity holds sendstar, servicestar and
     * qualitystar as strings. A JSON value with decimals in these fields makes Gson fail to parse.
     */
    private int sendstar;
    private String street;
    private String username;
    private int servicestar;
    private String shopimg;
    private String orderitemid;
    private String shoplevel;
    private String imgurl;
    private String status;
    private String shopname;
    private String imgurl2;
    private String city;
    /**
     * createtime and updatetime are both long here, unlike OrderEntity where updatetime is a
     * String. The same key name is parsed with different types in the two beans.
     */
    private long createtime;
    private String shopnumber;
    private long updatetime;
    private int qualitystar;
    private String shopstargrade;
    private String email;
    private String para;
    private String shopmsg;
    /**
     * If the id key is absent this stays 0, so a 0 id cannot be treated as a real shop.
     */
    private int id;
    private String province;


    /**
     * Uses default Gson matching on field names, so a key that is missing or renamed leaves the
     * field at null or 0 without any error.
     */
    public static OrderDetailBean1$ShopEntity objectFromData(String str) {

        return new Gson().fromJson(str, OrderDetailBean1$ShopEntity.class);
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAduittime() {
        return aduittime;
    }

    public void setAduittime(String aduittime) {
        this.aduittime = aduittime;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public int getShowpara() {
        return showpara;
    }

    public void setShowpara(int showpara) {
        this.showpara = showpara;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getCardimg() {
        return cardimg;
    }

    public void setCardimg(String cardimg) {
        this.cardimg = cardimg;
    }

    public String getCardimg2() {
        return cardimg2;
    }

    public void setCardimg2(String cardimg2) {
        this.cardimg2 = cardimg2;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getSendstar() {
        return sendstar;
    }

    public void setSendstar(int sendstar) {
        this.sendstar = sendstar;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getServicestar() {
        return servicestar;
    }

    public void setServicestar(int servicestar) {
        this.servicestar = servicestar;
    }

    public String getShopimg() {
        return shopimg;
    }

    public void setShopimg(String shopimg) {
        this.shopimg = shopimg;
    }

    public String getOrderitemid() {
        return orderitemid;
    }

    public void setOrderitemid(String orderitemid) {
        this.orderitemid = orderitemid;
    }

    /**
     * The shopstar accessors read and write the shoplevel field. The JSON key Gson uses is
     * therefore "shoplevel", not "shopstar".
     */
    public String getShopstar() {
        return shoplevel;
    }

    public void setShopstar(String shoplevel) {
        this.shoplevel = shoplevel;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getShopname() {
        return shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public String getImgurl2() {
        return imgurl2;
    }

    public void setImgurl2(String imgurl2) {
        this.imgurl2 = imgurl2;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public String getShopnumber() {
        return shopnumber;
    }

    public void setShopnumber(String shopnumber) {
        this.shopnumber = shopnumber;
    }

    public long getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(long updatetime) {
        this.updatetime = updatetime;
    }

    public int getQualitystar() {
        return qualitystar;
    }

    public void setQualitystar(int qualitystar) {
        this.qualitystar = qualitystar;
    }

    public String getShopstargrade() {
        return shopstargrade;
    }

    public void setShopstargrade(String shopstargrade) {
        this.shopstargrade = shopstargrade;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPara() {
        return para;
    }

    public void setPara(String para) {
        this.para = para;
    }

    public String getShopmsg() {
        return shopmsg;
    }

    public void setShopmsg(String shopmsg) {
        this.shopmsg = shopmsg;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}
