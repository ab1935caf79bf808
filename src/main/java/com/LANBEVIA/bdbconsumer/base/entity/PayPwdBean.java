/*
 * Holds the string values for payment-password operations as a plain mutable bean with one getter
 * and one setter per field. Unlike several sibling beans it has no Gson factory and no lazy
 * defaults. Each getter returns exactly what its setter last stored, or null if that setter was
 * never called.
 */
package com.LANBEVIA.bdbconsumer.base.entity;

import com.LANBEVIA.bdbconsumer.base.common.Modelbean;

/**
 * 支付密码
 */

public class PayPwdBean extends Modelbean {
    private static final long serialVersionUID = 1L;

    /**
     * Every field is a String that starts as null. No setter validates or trims its argument, so
     * empty strings and nulls reach callers unchanged.
     */
    private String cardno;
    private String code;
    private String drawpwd;
    private String newpwd;
    /**
     * Old and new values sit in separate fields: olddrawpwd beside drawpwd, oldpaypwd beside
     * paypwd, plus newpwd. Nothing here compares them or clears one when another is set.
     */
    private String olddrawpwd;
    private String oldpaypwd;
    private String passpwd;
    private String paypwd;
    private String sign;
    /**
     * uname and username are independent fields, and setting one never fills or changes the other.
     */
    private String uname;
    private String username; //登陆名
    private String valid;

    public String getCardno() {
        return cardno;
    }

    public String getCode() {
        return code;
    }

    public String getDrawpwd() {
        return drawpwd;
    }

    public String getNewpwd() {
        return newpwd;
    }

    public String getOlddrawpwd() {
        return olddrawpwd;
    }

    public String getOldpaypwd() {
        return oldpaypwd;
    }

    public String getPasspwd() {
        return passpwd;
    }

    public String getPaypwd() {
        return paypwd;
    }

    public String getSign() {
        return sign;
    }

    public String getUname() {
        return uname;
    }

    public String getUsername() {
        return username;
    }

    public String getValid() {
        return valid;
    }

    public void setCardno(String cardno) {
        this.cardno = cardno;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDrawpwd(String drawpwd) {
        this.drawpwd = drawpwd;
    }

    public void setNewpwd(String newpwd) {
        this.newpwd = newpwd;
    }

    public void setOlddrawpwd(String olddrawpwd) {
        this.olddrawpwd = olddrawpwd;
    }

    public void setOldpaypwd(String oldpaypwd) {
        this.oldpaypwd = oldpaypwd;
    }

    public void setPasspwd(String passpwd) {
        this.passpwd = passpwd;
    }

    public void setPaypwd(String paypwd) {
        this.paypwd = paypwd;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setValid(String valid) {
        this.valid = valid;
    }
}
