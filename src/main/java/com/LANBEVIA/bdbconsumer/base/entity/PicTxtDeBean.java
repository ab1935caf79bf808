/*
 * Carries a picture-and-text detail record decoded from JSON. The static factory builds an
 * instance through Gson, and the accessors read or override single fields afterwards.
 */
package com.LANBEVIA.bdbconsumer.base.entity;

import com.LANBEVIA.bdbconsumer.base.common.Modelbean;
import com.google.gson.Gson;

import java.util.List;

/**
 * 图文详情
 */

public class PicTxtDeBean extends Modelbean {
    private static final long serialVersionUID = 1L;

    private String activecode;
    private String desc;
    private String procode;
    private String proname;
    private String title;
    /**
     * Stays null when the JSON lacks this key. The getter returns the stored list itself, so a
     * caller that edits it edits this bean.
     */
    private List<String> imgurl;

    /**
     * Gson fills the fields by reflection from JSON keys that match the field names exactly,
     * bypassing the setters. A null string yields null, and malformed JSON throws
     * JsonSyntaxException.
     */
    public static PicTxtDeBean objectFromData(String str) {

        return new Gson().fromJson(str, PicTxtDeBean.class);
    }

    public String getActivecode() {
        return activecode;
    }

    public String getDesc() {
        return desc;
    }

    public String getProcode() {
        return procode;
    }

    public String getProname() {
        return proname;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getImgurl() {
        return imgurl;
    }

    public void setActivecode(String activecode) {
        this.activecode = activecode;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setProcode(String procode) {
        this.procode = procode;
    }

    public void setProname(String proname) {
        this.proname = proname;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImgurl(List<String> imgurl) {
        this.imgurl = imgurl;
    }
}
