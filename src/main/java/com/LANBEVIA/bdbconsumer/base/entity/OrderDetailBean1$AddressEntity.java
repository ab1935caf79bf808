package com.LANBEVIA.bdbconsumer.base.entity;

import com.LANBEVIA.bdbconsumer.base.common.Modelbean;
import com.google.gson.Gson;

public class OrderDetailBean1$AddressEntity extends Modelbean {

    private String address;
    /**
     * A missing addressid, userid or version key leaves 0 here, so 0 cannot be told apart from an
     * absent value.
     */
    private int addressid;
    private String city;
    private String flag;
    private String mark;
    private String notename;
    private String post;
    private String province;
    private String shortaddress;
    /**
     * Field, getter and setter all use the spelling "telphone". Gson matches on the field name, so
     * the JSON key must use this spelling too.
     */
    private String telphone;
    private int userid;
    private String username;
    private int version;

    /**
     * Uses Gson with default settings, so a JSON key matches only a field with the exact same
     * name.
     */
    public static OrderDetailBean1$AddressEntity objectFromData(String str) {

        return new Gson().fromJson(str, OrderDetailBean1$AddressEntity.class);
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getAddressid() {
        return addressid;
    }

    public void setAddressid(int addressid) {
        this.addressid = addressid;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getNotename() {
        return notename;
    }

    public void setNotename(String notename) {
        this.notename = notename;
    }

    public String getPost() {
        return post;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getShortaddress() {
        return shortaddress;
    }

    public void setShortaddress(String shortaddress) {
        this.shortaddress = shortaddress;
    }

    public String getTelphone() {
        return telphone;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
