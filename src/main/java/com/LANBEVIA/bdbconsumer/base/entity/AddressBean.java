/*
 * Delivery address record for a user. It holds the address parts, contact numbers, receiver name,
 * flags, and paging values, so one object can carry both address details and page and page-size
 * values. Every accessor passes its field through unchanged, with no defaults or checks.
 */
package com.LANBEVIA.bdbconsumer.base.entity;

import com.LANBEVIA.bdbconsumer.base.common.Modelbean;

/**
 * 收货地址实体类
 */

public class AddressBean extends Modelbean {
    /**
     * Fixed serialization version; changing it makes previously serialized instances fail to load
     * under Java serialization.
     */
    private static final long serialVersionUID = 1;

    private String address;
    private String addressid;
    private String city;
    /**
     * Kept as a string, not a boolean; the accepted values are whatever the other side sends, and
     * nothing here checks them.
     */
    private String defaultflag;
    private String flag;
    private String mark;
    private String mobile;
    private String notename;
    /**
     * Boxed Integer, so an unset value is null. Unboxing it into an int, for example int p =
     * getPage(), throws NullPointerException; the same holds for pagesize.
     */
    private Integer page;
    private Integer pagesize;
    private String post;
    private String province;
    private String shortaddress;
    private String telphone;
    /**
     * Primitive int, so an unset id reads as 0, which cannot be told apart from a real id of 0.
     * AuctionPriceBean keeps its userid as a String instead.
     */
    private int userid;
    private String username;

    public String getAddress() {
        return address;
    }

    public String getAddressid() {
        return addressid;
    }

    public String getCity() {
        return city;
    }

    public String getDefaultflag() {
        return defaultflag;
    }

    public String getFlag() {
        return flag;
    }

    public String getMark() {
        return mark;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNotename() {
        return notename;
    }

    public Integer getPage() {
        return page;
    }

    public Integer getPagesize() {
        return pagesize;
    }

    public String getPost() {
        return post;
    }

    public String getProvince() {
        return province;
    }

    public String getShortaddress() {
        return shortaddress;
    }

    public String getTelphone() {
        return telphone;
    }

    public int getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressid(String addressid) {
        this.addressid = addressid;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDefaultflag(String defaultflag) {
        this.defaultflag = defaultflag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNotename(String notename) {
        this.notename = notename;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setPagesize(Integer pagesize) {
        this.pagesize = pagesize;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setShortaddress(String shortaddress) {
        this.shortaddress = shortaddress;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
