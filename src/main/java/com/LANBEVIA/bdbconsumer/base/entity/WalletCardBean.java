/*
 * Mutable holder for one wallet card row, filled through setters. Every field is a String, price
 * and time included, so no number or date parsing happens here.
 */
package com.LANBEVIA.bdbconsumer.base.entity;

/**
 * One card or coupon shown in the wallet card list.
 */
public class WalletCardBean {
    private String name;
    private String price;
    private String condition;
    private String time;
    private String imgUrl;

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Null until setPrice is called; this class supplies no default.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
