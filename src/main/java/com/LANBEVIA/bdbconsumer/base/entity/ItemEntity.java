/*
 * The class has no setters, so id, name, advcode and imgurl are filled only by parsing the
 * response; each getter returns null for a field the response lacked.
 */
package com.LANBEVIA.bdbconsumer.base.entity;

import com.LANBEVIA.bdbconsumer.base.common.Modelbean;

/**
 * One category entry of a scene group (DataEntity.item).
 */
public class ItemEntity extends Modelbean {
    private static final long serialVersionUID = 1L;
    private String id;
    private String name;
    private String advcode;
    private String imgurl;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAdvcode() {
        return advcode;
    }

    public String getImgurl() {
        return imgurl;
    }
}
