/*
 * Profile record for a user, holding names, contact details, identity card data, level, star,
 * images, and a nested account object. Every field is a String except wxacount, and no accessor
 * applies defaults or validation. Unset values come back null, and numeric-looking values such as
 * level and star need parsing before comparison.
 */
package com.LANBEVIA.bdbconsumer.base.entity;

import com.LANBEVIA.bdbconsumer.base.common.Modelbean;

/**
 * 个人信息基本实体类
 */

public class BasicInfoBean extends Modelbean {
    /**
     * Fixed serialization version; changing it breaks deserialization of instances written with
     * the old value.
     */
    private static final long serialVersionUID = 1;

    private String backimg;
    private String birthday;
    private String cardimg;
    private String cardno;
    private String imgurl;
    /**
     * Kept as text, so comparing levels as strings orders "10" before "9"; parse first for numeric
     * order.
     */
    private String level;
    private String nickname;
    /**
     * Count kept as text; any arithmetic on it needs parsing first.
     */
    private String othercount;
    private String qq;
    private String realname;
    private String sex;
    private String star;
    private String telphone;
    private String username;
    /**
     * Nested OtherAcountBean with no lazy default. getWxacount returns null until one is set, so
     * callers must check before reading from it.
     */
    private OtherAcountBean wxacount;

    public String getBackimg() {
        return backimg;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCardimg() {
        return cardimg;
    }

    public String getCardno() {
        return cardno;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getLevel() {
        return level;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOthercount() {
        return othercount;
    }

    public String getQq() {
        return qq;
    }

    public String getRealname() {
        return realname;
    }

    public String getSex() {
        return sex;
    }

    public String getStar() {
        return star;
    }

    public String getTelphone() {
        return telphone;
    }

    public String getUsername() {
        return username;
    }

    public OtherAcountBean getWxacount() {
        return wxacount;
    }

    public void setBackimg(String backimg) {
        this.backimg = backimg;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCardimg(String cardimg) {
        this.cardimg = cardimg;
    }

    public void setCardno(String cardno) {
        this.cardno = cardno;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOthercount(String othercount) {
        this.othercount = othercount;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setWxacount(OtherAcountBean wxacount) {
        this.wxacount = wxacount;
    }
}
