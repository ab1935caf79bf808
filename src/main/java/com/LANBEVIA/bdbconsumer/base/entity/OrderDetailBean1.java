package com.LANBEVIA.bdbconsumer.base.entity;

import com.LANBEVIA.bdbconsumer.base.common.Modelbean;
import com.google.gson.Gson;

import java.util.List;

public class OrderDetailBean1 extends Modelbean {

    private OrderDetailBean1$AddressEntity address;
    private String page;
    private String parnterid;
    /**
     * The paging and count values stay as strings here, so any caller doing arithmetic on them
     * must parse them first.
     */
    private String total;
    private String msg;
    private String pagesize;
    private String key;
    private OrderDetailBean1$ShopEntity shop;
    private List<OrderDetailBean1$ListEntity> itemlist;
    private String status;
    private OrderDetailBean1$OrderEntity order;

    /**
     * Parses one JSON object into a new bean with a fresh Gson instance. Keys with no matching
     * field are dropped, and fields with no matching key keep their defaults: null for objects and
     * strings, 0 for primitives.
     */
    public static OrderDetailBean1 objectFromData(String str) {

        return new Gson().fromJson(str, OrderDetailBean1.class);
    }

    public OrderDetailBean1$AddressEntity getAddress() {
        return address;
    }

    public void setAddress(OrderDetailBean1$AddressEntity address) {
        this.address = address;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getParnterid() {
        return parnterid;
    }

    public void setParnterid(String parnterid) {
        this.parnterid = parnterid;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getPagesize() {
        return pagesize;
    }

    public void setPagesize(String pagesize) {
        this.pagesize = pagesize;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public OrderDetailBean1$ShopEntity getShop() {
        return shop;
    }

    public void setShop(OrderDetailBean1$ShopEntity shop) {
        this.shop = shop;
    }

    /**
     * Gson fills this from the JSON key "itemlist" because it matches the field name, not the
     * accessor name. Renaming the field changes the key that is read, even though getList and
     * setList keep their names.
     */
    public List<OrderDetailBean1$ListEntity> getList() {
        return itemlist;
    }

    public void setList(List<OrderDetailBean1$ListEntity> itemlist) {
        this.itemlist = itemlist;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public OrderDetailBean1$OrderEntity getOrder() {
        return order;
    }

    public void setOrder(OrderDetailBean1$OrderEntity order) {
        this.order = order;
    }


}
