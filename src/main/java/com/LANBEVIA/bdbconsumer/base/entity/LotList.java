/*
 * Wraps a list of LotDetailBean lots held in the field data. getDatalist replaces a null list with
 * an empty ArrayList and keeps it, so callers can iterate without a null check.
 */
package com.LANBEVIA.bdbconsumer.base.entity;

import com.LANBEVIA.bdbconsumer.base.common.Modelbean;

import java.util.ArrayList;
import java.util.List;

public class LotList extends Modelbean {
    private static final long serialVersionUID = 1L;
    private List<LotDetailBean> data;

    public List<LotDetailBean> getDatalist() {
        if (data == null) {
            data = new ArrayList<>();
        }
        return data;
    }

    public void setDatalist(List<LotDetailBean> data) {
        this.data = data;
    }
}
