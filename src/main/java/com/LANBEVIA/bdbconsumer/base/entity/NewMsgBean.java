/*
 * Holds a new-message count with the latest content, time, key and status, and nests two further
 * NewMsgBean values, sysmsg and logistics, so one response can carry separate summaries in the
 * same shape. All members are plain accessors with no defaults.
 */
package com.LANBEVIA.bdbconsumer.base.entity;

import com.LANBEVIA.bdbconsumer.base.common.Modelbean;

public class NewMsgBean extends Modelbean{
    private static final long serialVersionUID = 1L;
    private String msg;
    /**
     * Self-referencing fields. Nesting goes as deep as the filled data, and getSysmsg/getLogistics
     * return null for a branch that was never set; newcount and createtime read 0 when absent.
     */
    private NewMsgBean sysmsg;
    private NewMsgBean logistics;
    private int newcount;
    private String content;
    private long createtime;
    private String key;
    private String status;
    public String getContent() {
        return content;
    }
    public long getCreatetime() {
        return createtime;
    }
    public String getKey() {
        return key;
    }
    public NewMsgBean getLogistics() {
        return logistics;
    }
    public String getMsg() {
        return msg;
    }
    public int getNewcount() {
        return newcount;
    }
    public String getStatus() {
        return status;
    }
    public NewMsgBean getSysmsg() {
        return sysmsg;
    }
    public void setContent(String content) {
        this.content = content;
    }
    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }
    public void setKey(String key) {
        this.key = key;
    }
    public void setLogistics(NewMsgBean logistics) {
        this.logistics = logistics;
    }
    public void setMsg(String msg) {
        this.msg = msg;
    }
    public void setNewcount(int newcount) {
        this.newcount = newcount;
    }
    public void setStatus(String status) {
        this.status = status;
    }
    public void setSysmsg(NewMsgBean sysmsg) {
        this.sysmsg = sysmsg;
    }
}
