/*
 * Models a logistics record decoded from JSON, using one class for three roles: the top-level
 * record, the nested order it points to, and each entry of its logistics list. Gson builds the
 * whole tree through objectFromData. Afterwards, three getters replace missing values with
 * defaults and write those defaults back into the field. Later reads and any re-serialization
 * therefore see the default rather than the original empty value.
 */
package com.LANBEVIA.bdbconsumer.base.entity;

import com.LANBEVIA.bdbconsumer.base.common.Modelbean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 物流信息
 */

public class PostInfoBean extends Modelbean {
    private static final long serialVersionUID = 1L;

    /**
     * Numeric fields such as createtime, id, prodcount and version stay 0 when their JSON key is
     * absent, because Gson leaves primitives at their Java default.
     */
    private long createtime;
    private String currentstate;
    private String descript;
    private int id;
    private String imgurlmin;
    /**
     * Typed as this same class, so Gson parses a nested JSON object under "order" with the same
     * field mapping and the same getter defaults.
     */
    private PostInfoBean order;
    private String orderno;
    private String postcode;
    private String postname;
    private int prodcount;
    private String sendcode;
    private String sendname;
    private String sendno;
    private String status;
    private String tel;
    private long updatetime;
    private int version;
    /**
     * Each element is again a PostInfoBean, so an entry can carry its own order and logistics in
     * turn.
     */
    private List<PostInfoBean> logistics;

    public static PostInfoBean objectFromData(String str) {

        return new Gson().fromJson(str, PostInfoBean.class);
    }

    public long getCreatetime() {
        return createtime;
    }

    public String getCurrentstate() {
        // When the inherited isEmpty check holds, the field is overwritten with "-1". Every later
        // read returns "-1", and the field keeps that value even if the bean is serialized again.
        if (isEmpty(currentstate))
            currentstate = "-1";
        return currentstate;
    }

    public String getDescript() {
        return descript;
    }

    public int getId() {
        return id;
    }

    public String getImgurlmin() {
        return imgurlmin;
    }

    public List<PostInfoBean> getLogistics() {
        // A missing list is replaced by an empty ArrayList that is stored on first read. Callers
        // can iterate or add without a null check, and items they add stay in this bean.
        if (logistics == null)
            logistics = new ArrayList<>();
        return logistics;
    }

    public PostInfoBean getOrder() {
        return order;
    }

    public String getOrderno() {
        return orderno;
    }

    public String getPostcode() {
        return postcode;
    }

    public String getPostname() {
        return postname;
    }

    public int getProdcount() {
        return prodcount;
    }

    public String getSendcode() {
        return sendcode;
    }

    public String getSendname() {
        return sendname;
    }

    public String getSendno() {
        return sendno;
    }

    public String getStatus() {
        return status;
    }

    public String getTel() {
        // Same fallback pattern as getCurrentstate: "无" is stored and returned whenever tel passes
        // the isEmpty check.
        if (isEmpty(tel))
            tel = "无";
        return tel;
    }

    public long getUpdatetime() {
        return updatetime;
    }

    public int getVersion() {
        return version;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public void setCurrentstate(String currentstate) {
        this.currentstate = currentstate;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgurlmin(String imgurlmin) {
        this.imgurlmin = imgurlmin;
    }

    public void setLogistics(List<PostInfoBean> logistics) {
        this.logistics = logistics;
    }

    public void setOrder(PostInfoBean order) {
        this.order = order;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public void setPostname(String postname) {
        this.postname = postname;
    }

    public void setProdcount(int prodcount) {
        this.prodcount = prodcount;
    }

    public void setSendcode(String sendcode) {
        this.sendcode = sendcode;
    }

    public void setSendname(String sendname) {
        this.sendname = sendname;
    }

    public void setSendno(String sendno) {
        this.sendno = sendno;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setUpdatetime(long updatetime) {
        this.updatetime = updatetime;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
