/*
 * Plain data holder for advertisement records. Each instance carries one entry's display and link
 * fields, plus four nested lists of the same type, so a single object can describe one
 * advertisement or act as the container that groups several of them. No getter supplies a default,
 * so any unset string or list comes back null and callers must check for that.
 */
package com.LANBEVIA.bdbconsumer.base.entity;

import com.LANBEVIA.bdbconsumer.base.common.Modelbean;

import java.util.List;

/**
 * 广告实体类
 */

public class ADBean extends Modelbean {
    /**
     * Fixed serialization version; changing it stops previously serialized instances of this class
     * from deserializing under Java serialization.
     */
    private static final long serialVersionUID = 1;
    private String advimgurl;
    private String advname;
    /**
     * Kept as text, so any numeric ordering needs parsing first; compared as strings, "10" sorts
     * before "9".
     */
    private String advseq;
    private String advtype;
    private String advurl;
    /**
     * Nested entries of the same type. The getter returns this exact reference with no lazy
     * default, unlike the list getters in several sibling beans.
     */
    private List<ADBean> data;
    private String groupcode;
    private String id;
    private String moreurl;
    private List<ADBean> other;
    private String placecode;
    /**
     * The name is spelled as it stands, and getSilder/setSilder follow that spelling, so any
     * lookup by name must match it exactly.
     */
    private List<ADBean> silder;
    private List<ADBean> sysadv;

    public String getAdvimgurl() {
        return advimgurl;
    }

    public String getAdvname() {
        return advname;
    }

    public String getAdvseq() {
        return advseq;
    }

    public String getAdvtype() {
        return advtype;
    }

    public String getAdvurl() {
        return advurl;
    }

    public List<ADBean> getData() {
        return data;
    }

    public String getGroupcode() {
        return groupcode;
    }

    public String getId() {
        return id;
    }

    public String getMoreurl() {
        return moreurl;
    }

    public List<ADBean> getOther() {
        return other;
    }

    public String getPlacecode() {
        return placecode;
    }

    public List<ADBean> getSilder() {
        return silder;
    }

    public List<ADBean> getSysadv() {
        return sysadv;
    }

    public void setAdvimgurl(String advimgurl) {
        this.advimgurl = advimgurl;
    }

    public void setAdvname(String advname) {
        this.advname = advname;
    }

    public void setAdvseq(String advseq) {
        this.advseq = advseq;
    }

    public void setAdvtype(String advtype) {
        this.advtype = advtype;
    }

    public void setAdvurl(String advurl) {
        this.advurl = advurl;
    }

    public void setData(List<ADBean> data) {
        this.data = data;
    }

    public void setGroupcode(String groupcode) {
        this.groupcode = groupcode;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMoreurl(String moreurl) {
        this.moreurl = moreurl;
    }

    public void setOther(List<ADBean> other) {
        this.other = other;
    }

    public void setPlacecode(String placecode) {
        this.placecode = placecode;
    }

    public void setSilder(List<ADBean> silder) {
        this.silder = silder;
    }

    public void setSysadv(List<ADBean> sysadv) {
        this.sysadv = sysadv;
    }
}
