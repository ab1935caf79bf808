/*
 * Activity record with a name, description, code, two image links, start and end times, and a
 * nested list of further activities. Instances are built from a JSON string by objectFromData. Two
 * getters fill in defaults on first read: the name and the nested list. They write the default
 * back into the field, so reading either one changes the object's stored state.
 */
package com.LANBEVIA.bdbconsumer.base.entity;

import com.LANBEVIA.bdbconsumer.base.common.Modelbean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动实体类
 */

public class ActivityBean extends Modelbean {

    private String activecode;
    private String activename;
    private String descs;
    /**
     * Primitive long, so an absent value reads as 0 rather than null; the same holds for
     * starttime.
     */
    private long endtime;
    private int id;
    private String imgurl;
    private String imgurl2;
    private List<ActivityBean> list;
    private long starttime;

    /**
     * Builds a fresh Gson on each call and lets it fill fields directly by matching JSON keys to
     * field names, not by calling setters. Renaming a field therefore changes which key populates
     * it. The getter defaults below still apply after parsing.
     */
    public static ActivityBean objectFromData(String str) {
        return new Gson().fromJson(str, ActivityBean.class);
    }

    public String getActivecode() {
        return activecode;
    }

    public String getActivename() {
        // When isEmpty reports the name empty, a fixed placeholder replaces the stored field for
        // good. Later calls, and any later serialization, see the placeholder instead of the
        // original value.
        if (isEmpty(activename)) {
            activename = "无名";
        }
        return activename;
    }

    public String getDescs() {
        return descs;
    }

    public long getEndtime() {
        return endtime;
    }

    public int getId() {
        return id;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getImgurl2() {
        return imgurl2;
    }

    public List<ActivityBean> getList() {
        // Created on first read and stored, so this getter never returns null; items added to the
        // returned list become part of this bean.
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public long getStarttime() {
        return starttime;
    }

    public void setActivecode(String activecode) {
        this.activecode = activecode;
    }

    public void setActivename(String activename) {
        this.activename = activename;
    }

    public void setDescs(String descs) {
        this.descs = descs;
    }

    public void setEndtime(long endtime) {
        this.endtime = endtime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setImgurl2(String imgurl2) {
        this.imgurl2 = imgurl2;
    }

    public void setList(List<ActivityBean> list) {
        this.list = list;
    }

    public void setStarttime(long starttime) {
        this.starttime = starttime;
    }
}
