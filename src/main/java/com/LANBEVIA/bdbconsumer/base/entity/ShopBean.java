/*
 * Describes a shop record decoded from JSON: address parts, images, star ratings, status and a
 * list of categories. objectFromData runs Gson over the whole object, which also builds each
 * KindsEntity in kinds. The getters return fields unchanged with no defaults. Missing strings,
 * Object fields and the kinds list come back null, and missing ints or longs come back 0.
 */
package com.LANBEVIA.bdbconsumer.base.entity;

import com.LANBEVIA.bdbconsumer.base.common.Modelbean;
import com.google.gson.Gson;

import java.util.List;

/**
 * 商户号
 */

public class ShopBean extends Modelbean {

    private String address;
    private String city;
    private long createtime;
    private String email;
    /**
     * The shop id is a String, while userid and the category id are ints, so comparing across them
     * needs a conversion.
     */
    private String id;
    private String imgurl;
    private String imgurl2;
    private String issub;
    /**
     * Declared as Object, so Gson picks the runtime type from the JSON. An object becomes a map,
     * an array becomes a list, a string becomes a String and a number becomes a Double, so a value
     * of 3 reads back as 3.0.
     */
    private Object para;
    private String province;
    /**
     * The three star ratings are ints, while shopstar below is kept as a String. Nothing here
     * derives one from the others.
     */
    private int qualitystar;
    private int sendstar;
    private int servicestar;
    private String shopimg;
    private String shopmsg;
    private String shopname;
    /**
     * Uses the same Object typing as para, so a numeric shop number such as 1024 arrives as the
     * Double 1024.0, not an integer.
     */
    private Object shopnumber;
    private String shopstar;
    /**
     * showpara is an int held separately from para, and the bean never reads one to decide the
     * other.
     */
    private int showpara;
    private String status;
    private String street;
    private int userid;
    /**
     * Null when the JSON has no kinds key, because getKinds returns the list as stored without a
     * fallback.
     */
    private List<KindsEntity> kinds;

    public static ShopBean objectFromData(String str) {

        return new Gson().fromJson(str, ShopBean.class);
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public long getCreatetime() {
        return createtime;
    }

    public String getEmail() {
        return email;
    }

    public String getId() {
        return id;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getImgurl2() {
        return imgurl2;
    }

    public String getIssub() {
        return issub;
    }

    public Object getPara() {
        return para;
    }

    public String getProvince() {
        return province;
    }

    public int getQualitystar() {
        return qualitystar;
    }

    public int getSendstar() {
        return sendstar;
    }

    public int getServicestar() {
        return servicestar;
    }

    public String getShopimg() {
        return shopimg;
    }

    public String getShopmsg() {
        return shopmsg;
    }

    public String getShopname() {
        return shopname;
    }

    public Object getShopnumber() {
        return shopnumber;
    }

    public String getShopstar() {
        return shopstar;
    }

    public int getShowpara() {
        return showpara;
    }

    public String getStatus() {
        return status;
    }

    public String getStreet() {
        return street;
    }

    public int getUserid() {
        return userid;
    }

    public List<KindsEntity> getKinds() {
        return kinds;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setImgurl2(String imgurl2) {
        this.imgurl2 = imgurl2;
    }

    public void setIssub(String issub) {
        this.issub = issub;
    }

    public void setPara(Object para) {
        this.para = para;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setQualitystar(int qualitystar) {
        this.qualitystar = qualitystar;
    }

    public void setSendstar(int sendstar) {
        this.sendstar = sendstar;
    }

    public void setServicestar(int servicestar) {
        this.servicestar = servicestar;
    }

    public void setShopimg(String shopimg) {
        this.shopimg = shopimg;
    }

    public void setShopmsg(String shopmsg) {
        this.shopmsg = shopmsg;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public void setShopnumber(Object shopnumber) {
        this.shopnumber = shopnumber;
    }

    public void setShopstar(String shopstar) {
        this.shopstar = shopstar;
    }

    public void setShowpara(int showpara) {
        this.showpara = showpara;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public void setKinds(List<KindsEntity> kinds) {
        this.kinds = kinds;
    }

    /**
     * Static nested category entry. Gson fills one per element of kinds, and its own
     * objectFromData parses a single category object.
     */
    public static class KindsEntity {

        private int id;
        private String kindscode;
        private String kindsname;

        public static KindsEntity objectFromData(String str) {

            return new Gson().fromJson(str, KindsEntity.class);
        }

        public int getId() {
            return id;
        }

        public String getKindscode() {
            return kindscode;
        }

        public String getKindsname() {
            return kindsname;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setKindscode(String kindscode) {
            this.kindscode = kindscode;
        }

        public void setKindsname(String kindsname) {
            this.kindsname = kindsname;
        }
    }
}
