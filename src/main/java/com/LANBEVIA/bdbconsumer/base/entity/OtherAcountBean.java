/*
 * Maps one linked-account JSON object onto a bean through Gson, using the same static
 * objectFromData pattern as the other entities. Fields are filled by name via reflection, so
 * missing keys leave ints and longs at 0 and Strings null.
 */
package com.LANBEVIA.bdbconsumer.base.entity;

import com.LANBEVIA.bdbconsumer.base.common.Modelbean;
import com.google.gson.Gson;

public class OtherAcountBean extends Modelbean {
    /**
     * Fixed version id; if instances go through Java serialization, it keeps stored forms readable
     * across changes that keep this value.
     */
    private static final long serialVersionUID = 1L;
    private String bindid;
    private String bindname;
    /**
     * Long, while updatedate is a String, so each keeps its own JSON form.
     */
    private long createdate;
    private int flag;
    private String othercount;
    private int type;
    private String uid;
    private String updatedate;
    private int userid;
    private int version;

    /**
     * Builds a new Gson per call; null or empty input gives null, and malformed JSON or text in an
     * int field throws JsonSyntaxException.
     */
    public static OtherAcountBean objectFromData(String str) {

        return new Gson().fromJson(str, OtherAcountBean.class);
    }

    public String getBindid() {
        return bindid;
    }

    public void setBindid(String bindid) {
        this.bindid = bindid;
    }

    public String getBindname() {
        return bindname;
    }

    public void setBindname(String bindname) {
        this.bindname = bindname;
    }

    public long getCreatedate() {
        return createdate;
    }

    public void setCreatedate(long createdate) {
        this.createdate = createdate;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getOthercount() {
        return othercount;
    }

    public void setOthercount(String othercount) {
        this.othercount = othercount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUpdatedate() {
        return updatedate;
    }

    public void setUpdatedate(String updatedate) {
        this.updatedate = updatedate;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
