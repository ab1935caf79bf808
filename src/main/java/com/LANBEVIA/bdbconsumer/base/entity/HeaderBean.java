/*
 * Holds one string; the accessors call it base64String, but the field is named data, so anything
 * mapped by field name sees the key data.
 */
package com.LANBEVIA.bdbconsumer.base.entity;

import com.LANBEVIA.bdbconsumer.base.common.Modelbean;

public class HeaderBean extends Modelbean{

    private static final long serialVersionUID = 1L;
    private String data;

    public String getBase64String() {
        return this.data;
    }

    public void setBase64String(String base64String) {
        this.data = base64String;
    }
}
