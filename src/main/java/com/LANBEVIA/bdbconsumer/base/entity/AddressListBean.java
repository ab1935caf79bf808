/*
 * Wrapper for a list of addresses that exposes them under two keys, data and list; only list gets
 * a lazy empty default.
 */
package com.LANBEVIA.bdbconsumer.base.entity;

import com.LANBEVIA.bdbconsumer.base.common.Modelbean;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址列表实体类
 */

public class AddressListBean extends Modelbean {
    private static final long serialVersionUID = 1;

    private List<AddressBean> data;
    private List<AddressBean> list;

    /**
     * Returns null when unset, unlike getList below, which creates and keeps an empty list.
     */
    public List<AddressBean> getData() {
        return data;
    }

    public List<AddressBean> getList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public void setData(List<AddressBean> data) {
        this.data = data;
    }

    public void setList(List<AddressBean> list) {
        this.list = list;
    }
}
