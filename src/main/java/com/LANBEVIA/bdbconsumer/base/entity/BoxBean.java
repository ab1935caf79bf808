/*
 * Holder for a message with a year and month, plus a nested list of the same type, whose getters
 * all return their fields unchanged, so the list is null until set.
 */
package com.LANBEVIA.bdbconsumer.base.entity;

import com.LANBEVIA.bdbconsumer.base.common.Modelbean;

import java.util.List;

/**
 * model的实体类
 */

public class BoxBean extends Modelbean {

    //定义实体类中的成员
    private List<BoxBean> list;
    /**
     * The field name is spelled as it stands, and its accessors follow that spelling.
     */
    private String mounth;
    private String msg;
    private String year;

    public List<BoxBean> getList() {
        return list;
    }

    public String getMounth() {
        return mounth;
    }

    public String getMsg() {
        return msg;
    }

    public String getYear() {
        return year;
    }

    public void setList(List<BoxBean> list) {
        this.list = list;
    }

    public void setMounth(String mounth) {
        this.mounth = mounth;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
