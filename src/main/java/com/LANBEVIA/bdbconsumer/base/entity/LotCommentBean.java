/*
 * Holds one comment on an order item as a plain field bag: text, up to three image URLs, star
 * ratings, a reply with its own time and user, and flags. The only logic is objectFromData, which
 * builds an instance from a JSON string through Gson. Every other member reads or writes one field
 * with no checks or defaults. Gson fills fields by matching JSON keys to these exact field names,
 * so renaming a field such as ORDERNO or nackname changes which key fills it.
 */
package com.LANBEVIA.bdbconsumer.base.entity;

import com.LANBEVIA.bdbconsumer.base.common.Modelbean;
import com.google.gson.Gson;

public class LotCommentBean extends Modelbean {
    private int commentid;
    private int userid;
    private String imgurluser;
    /**
     * nackname and nickname are separate fields with separate accessors, so filling one leaves the
     * other null.
     */
    private String nackname;
    /**
     * The upper-case name has to stay as it is, because Gson matches it exactly against the JSON
     * key ORDERNO.
     */
    private String ORDERNO;
    private int orderitemid;
    private String imgurl;
    private String imgurl2;
    private String imgurl3;
    private String comment;
    private String nickname;
    private String retrycomment;
    private String retrytime;
    private String retryuserid;
    /**
     * star, satisfactionstar and the retry fields are strings, so any numeric use must parse them;
     * createtime, version and flag are primitives and read 0 when the JSON leaves them out.
     */
    private String star;
    private String satisfactionstar;
    private long createtime;
    private int version;
    private int flag;
    private String retryflag;

    /**
     * Builds a new Gson on each call and deserializes str into a fresh bean. Fields missing from
     * the JSON keep their Java defaults, null or 0. A null str yields null, and malformed JSON
     * makes Gson throw JsonSyntaxException instead of returning a partial bean.
     */
    public static LotCommentBean objectFromData(String str) {

        return new Gson().fromJson(str, LotCommentBean.class);
    }

    public String getComment() {
        return comment;
    }

    public int getCommentid() {
        return commentid;
    }

    public long getCreatetime() {
        return createtime;
    }

    public int getFlag() {
        return flag;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getImgurl2() {
        return imgurl2;
    }

    public String getImgurl3() {
        return imgurl3;
    }

    public String getImgurluser() {
        return imgurluser;
    }

    public String getNackname() {
        return nackname;
    }

    public String getNickname() {
        return nickname;
    }

    public String getORDERNO() {
        return ORDERNO;
    }

    public int getOrderitemid() {
        return orderitemid;
    }

    public String getRetrycomment() {
        return retrycomment;
    }

    public String getRetryflag() {
        return retryflag;
    }

    public String getRetrytime() {
        return retrytime;
    }

    public String getRetryuserid() {
        return retryuserid;
    }

    public String getSatisfactionstar() {
        return satisfactionstar;
    }

    public String getStar() {
        return star;
    }

    public int getUserid() {
        return userid;
    }

    public int getVersion() {
        return version;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCommentid(int commentid) {
        this.commentid = commentid;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setImgurl2(String imgurl2) {
        this.imgurl2 = imgurl2;
    }

    public void setImgurl3(String imgurl3) {
        this.imgurl3 = imgurl3;
    }

    public void setImgurluser(String imgurluser) {
        this.imgurluser = imgurluser;
    }

    public void setNackname(String nackname) {
        this.nackname = nackname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setORDERNO(String ORDERNO) {
        this.ORDERNO = ORDERNO;
    }

    public void setOrderitemid(int orderitemid) {
        this.orderitemid = orderitemid;
    }

    public void setRetrycomment(String retrycomment) {
        this.retrycomment = retrycomment;
    }

    public void setRetryflag(String retryflag) {
        this.retryflag = retryflag;
    }

    public void setRetrytime(String retrytime) {
        this.retrytime = retrytime;
    }

    public void setRetryuserid(String retryuserid) {
        this.retryuserid = retryuserid;
    }

    public void setSatisfactionstar(String satisfactionstar) {
        this.satisfactionstar = satisfactionstar;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
