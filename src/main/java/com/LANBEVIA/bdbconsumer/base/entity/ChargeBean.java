/*
 * Request data for a top-up or an order payment. It holds the amount, order identifiers, coupon
 * number, payment type and limits, client address, open id, remark, success and failure return
 * links, and an integer type. Every accessor stores or returns its field unchanged, so the caller
 * is responsible for filling each value before the object is used.
 */
package com.LANBEVIA.bdbconsumer.base.entity;

import com.LANBEVIA.bdbconsumer.base.common.Modelbean;

/**
 * 充值及创建订单实体类
 */

public class ChargeBean extends Modelbean {
    /**
     * Fixed serialization version; changing it makes previously serialized instances fail to
     * deserialize.
     */
    private static final long serialVersionUID = 1;

    private String body;
    private String code;
    private String couponno;
    private String failurl;
    private String ip;
    /**
     * The underscore name is kept as it stands, and getLimit_pay/setLimit_pay follow it.
     */
    private String limit_pay;
    /**
     * Amount is kept as text, so no floating-point rounding happens here; any arithmetic requires
     * the caller to parse it.
     */
    private String money;
    private String openid;
    /**
     * Held in one String even though several orders may be named; the separator format is not
     * defined in this class.
     */
    private String orderids;
    private String param;
    private String paytype;
    private String remark;
    private String successurl;
    /**
     * Boxed Integer, unlike the String fields around it, so an unset type is null and unboxing it
     * into an int throws NullPointerException.
     */
    private Integer type;

    public String getBody() {
        return body;
    }

    public String getCode() {
        return code;
    }

    public String getCouponno() {
        return couponno;
    }

    public String getFailurl() {
        return failurl;
    }

    public String getIp() {
        return ip;
    }

    public String getLimit_pay() {
        return limit_pay;
    }

    public String getMoney() {
        return money;
    }

    public String getOpenid() {
        return openid;
    }

    public String getOrderids() {
        return orderids;
    }

    public String getParam() {
        return param;
    }

    public String getPaytype() {
        return paytype;
    }

    public String getRemark() {
        return remark;
    }

    public String getSuccessurl() {
        return successurl;
    }

    public Integer getType() {
        return type;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCouponno(String couponno) {
        this.couponno = couponno;
    }

    public void setFailurl(String failurl) {
        this.failurl = failurl;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setLimit_pay(String limit_pay) {
        this.limit_pay = limit_pay;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setOrderids(String orderids) {
        this.orderids = orderids;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSuccessurl(String successurl) {
        this.successurl = successurl;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
