/*
 * Serializable base of the JSON beans: it holds the token that each request carries and gives
 * subclasses an empty-text check.
 */
package com.LANBEVIA.bdbconsumer.base.common;

import java.io.Serializable;

/**
 * Base of the JSON beans: carries the user token sent with each request.
 */
public class Modelbean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * True for null and for ""; text of spaces only, such as " ", counts as not empty.
     */
    protected boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }
}
