/*
 * Parameter set passed along with scrolling or banner content, held as strings throughout. Five
 * getters, for advcode, category, minute, price, and type, replace an empty value with a default
 * on first read and write it back into the field, so later reads and any serialization see the
 * default. All other getters return their field unchanged and may return null.
 */
package com.LANBEVIA.bdbconsumer.base.entity;

import com.LANBEVIA.bdbconsumer.base.common.Modelbean;

/**
 * 滚动参数
 */

public class BannerParamBean extends Modelbean {

    /**
     * String, not a number, like every field here; numeric use needs parsing by the caller.
     */
    private String activeid;
    private String advcode;
    private String category;
    private String flag;
    private String forusermoney;
    private String minute;
    private String placecode;
    private String price;
    private String procode;
    private String prodid;
    private String red;
    private String role;
    private String sceneid;
    private String tparam;
    private String type;
    private String zero;


    public String getActiveid() {
        return activeid;
    }

    public String getAdvcode() {
        // An empty advcode is replaced by "" and stored, so string operations on the result need
        // no null check.
        if (isEmpty(advcode)) {
            advcode = "";
        }
        return advcode;
    }

    public String getCategory() {
        // Defaults to the text "0"; Integer.parseInt on the result then yields 0 instead of
        // failing on null.
        if (isEmpty(category)) {
            category = "0";
        }
        return category;
    }

    public String getFlag() {
        return flag;
    }

    public String getForusermoney() {
        return forusermoney;
    }

    public String getMinute() {
        // Defaults to the text "10" when isEmpty reports it empty. A caller parsing the value gets
        // 10 unless a different value was set.
        if (isEmpty(minute)) {
            minute = "10";
        }
        return minute;
    }

    public String getPlacecode() {
        return placecode;
    }

    public String getPrice() {
        // An empty price becomes "0" and stays stored, so parsing the result gives 0.
        if (isEmpty(price)) {
            price = "0";
        }
        return price;
    }

    public String getProcode() {
        return procode;
    }

    public String getProdid() {
        return prodid;
    }

    public String getRed() {
        return red;
    }

    public String getRole() {
        return role;
    }

    public String getSceneid() {
        return sceneid;
    }

    public String getTparam() {
        return tparam;
    }

    public String getType() {
        // Empty type is normalized to "" and written back, matching the handling of advcode.
        if (isEmpty(type)) {
            type = "";
        }
        return type;
    }

    public String getZero() {
        return zero;
    }

    public void setActiveid(String activeid) {
        this.activeid = activeid;
    }

    public void setAdvcode(String advcode) {
        this.advcode = advcode;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setForusermoney(String forusermoney) {
        this.forusermoney = forusermoney;
    }

    public void setMinute(String minute) {
        this.minute = minute;
    }

    public void setPlacecode(String placecode) {
        this.placecode = placecode;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProcode(String procode) {
        this.procode = procode;
    }

    public void setProdid(String prodid) {
        this.prodid = prodid;
    }

    public void setRed(String red) {
        this.red = red;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setSceneid(String sceneid) {
        this.sceneid = sceneid;
    }

    public void setTparam(String tparam) {
        this.tparam = tparam;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setZero(String zero) {
        this.zero = zero;
    }
}
