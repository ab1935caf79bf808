/*
 * Turns JSON text into a search-history record with Gson, where the top-level object may hold a
 * data list of nested HistoryBean entries with query text, user ID, create time and version.
 * getData and getQuerystr fill in an empty list or an empty string when their field is unset,
 * store that value, and return it, so neither returns null.
 */
package com.LANBEVIA.bdbconsumer.base.entity;

import com.LANBEVIA.bdbconsumer.base.common.Modelbean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/*
    v_querystr 历史搜索
 */

public class HistoryBean extends Modelbean {

    private String id;
    private List<HistoryBean> data;

    private String querystr;
    private String userid;
    private String createtime;
    private String version;


    /**
     * A new Gson instance is made for each call and fills fields whose names match the JSON keys;
     * keys that match no field are ignored, and fields with no matching key stay null.
     */
    public static HistoryBean StringFromData(String data){
        return new Gson().fromJson(data, HistoryBean.class);
    }

    public String getCreatetime() {
        return createtime;
    }

    /**
     * When data is null, an empty ArrayList is stored and returned, so callers can loop over it or
     * add to it straight away; the stored list itself is returned.
     */
    public List<HistoryBean> getData() {
        if (data == null) {
            data = new ArrayList<HistoryBean>();
        }
        return data;
    }

    public String getId() {
        return id;
    }

    public String getQuerystr() {
        // Uses the isEmpty check inherited from Modelbean; whenever that reports the query empty,
        // the field is overwritten with "" and kept, so later reads return "" as well.
        if (isEmpty(querystr)) {
            querystr = "";
        }
        return querystr;
    }

    public String getUserid() {
        return userid;
    }

    public String getVersion() {
        return version;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setData(List<HistoryBean> data) {
        this.data = data;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setQuerystr(String querystr) {
        this.querystr = querystr;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
