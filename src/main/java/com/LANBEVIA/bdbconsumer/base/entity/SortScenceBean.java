/*
 * Nothing here creates the list, so getData returns null until parsing fills data.
 */
package com.LANBEVIA.bdbconsumer.base.entity;

import com.LANBEVIA.bdbconsumer.base.common.Modelbean;

import java.util.List;

/**
 * Scene categories, parsed from the whole response: groups in "data", each with its items.
 */
public class SortScenceBean extends Modelbean {
    private static final long serialVersionUID = 1L;
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }
}
