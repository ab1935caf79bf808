/*
 * One class serves as both request and response. setMonth fills the request, and the response is a
 * list of the same class in which each entry uses only date and status.
 */
package com.LANBEVIA.bdbconsumer.base.entity;

import com.LANBEVIA.bdbconsumer.base.common.Modelbean;

import java.util.List;

/**
 * Check-in request (month) and response: the days of the month in "data", each with its date and
 * status ("1" signed in, "0" not).
 */
public class InsBean extends Modelbean {
    private static final long serialVersionUID = 1L;
    private String month;
    private String date;
    private String status;
    private List<InsBean> data;

    public void setMonth(String month) {
        this.month = month;
    }

    public String getDate() {
        return date;
    }

    public String getStatus() {
        return status;
    }

    public List<InsBean> getData() {
        return data;
    }
}
