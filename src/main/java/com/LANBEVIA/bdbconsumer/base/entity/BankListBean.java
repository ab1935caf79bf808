/*
 * Holder of the parsed card list. Nothing here creates the list, so getList returns null until
 * parsing fills it.
 */
package com.LANBEVIA.bdbconsumer.base.entity;

import com.LANBEVIA.bdbconsumer.base.common.Modelbean;

import java.util.List;

/**
 * The user's bank cards, parsed from the whole bank list response (array "list").
 */
public class BankListBean extends Modelbean {
    private static final long serialVersionUID = 1L;
    private List<BankBean> list;

    public List<BankBean> getList() {
        return list;
    }
}
