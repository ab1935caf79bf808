package com.LANBEVIA.bdbconsumer.base.entity;

import com.LANBEVIA.bdbconsumer.base.common.Modelbean;
import com.google.gson.Gson;

import java.util.List;

/**
 * Response wrapper for order details; the list of orders is kept in the field data, but it is
 * reached through getList and setList.
 */
public class OrderDetailBean extends Modelbean {
    private static final long serialVersionUID = 1L;
    private String key;
    /**
     * The field name data is what Gson matches against the JSON key; renaming it to match the
     * accessors would leave the list empty after parsing.
     */
    private List<OrderDetailBean$ListEntity> data;
    private String msg;
    private String orderno;
    private String page;
    private String pagesize;
    private String partnerid;
    private String status;
    private String total;

    /**
     * Parses a whole JSON document into this type with Gson; keys with no matching field are
     * ignored, and fields with no key stay null.
     */
    public static OrderDetailBean StringFromData(String json) {
        return new Gson().fromJson(json, OrderDetailBean.class);
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * May return null when the JSON had no data key, since there is no lazy default here.
     */
    public List<OrderDetailBean$ListEntity> getList() {
        return data;
    }

    public void setList(List<OrderDetailBean$ListEntity> list) {
        this.data = list;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getPagesize() {
        return pagesize;
    }

    public void setPagesize(String pagesize) {
        this.pagesize = pagesize;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
