/*
 * Models one chat or system message and, through data, result and list, a nested collection of
 * further MessageBean entries, so one class serves both as a single message and as a response
 * wrapper. The three list getters replace null with a new ArrayList and keep it. getCreatetime and
 * getTime write a default into an empty field before returning, so these reads change the object.
 * The remaining members are plain accessors with Java defaults: type and newcount read 0 and
 * recever reads false.
 */
package com.LANBEVIA.bdbconsumer.base.entity;

import android.text.TextUtils;

import com.LANBEVIA.bdbconsumer.base.common.Modelbean;

import java.util.ArrayList;
import java.util.List;

public class MessageBean extends Modelbean {
    private String msg;
    private String content;
    private String time;
    private String tradeno;
    private String procode;
    private String proname;
    /**
     * Boxed Long, so getId can return null; unboxing that result into a long without a check
     * throws NullPointerException.
     */
    private Long id;
    private int type;
    private String icon;
    private String title;
    private String name;
    private String createtime;
    private int newcount;
    private boolean recever;
    private String isImage;
    private String receiveUser;
    private String sendUser;
    private String userid;
    private String nickname;
    private String imgurl;
    /**
     * data, result and list are independent nested lists; a response that fills one leaves the
     * other two empty when read through their getters.
     */
    private List<MessageBean> data;
    private String page;
    private List<MessageBean> result;
    private List<MessageBean> list;

    public String getContent() {
        return content;
    }

    public String getCreatetime() {
        // Uses TextUtils.isEmpty, which covers null and zero-length strings, and stores "1" as the
        // fallback, so a message without createtime reports "1" instead of null.
        if (TextUtils.isEmpty(createtime)) {
            createtime = "1";
        }
        return createtime;
    }

    public List<MessageBean> getData() {
        // The created list is stored, so later calls return the same instance and anything added
        // to it persists; getList and getResult behave the same way.
        if (data == null) {
            data = new ArrayList<>();
        }
        return data;
    }

    public String getIcon() {
        return icon;
    }

    public Long getId() {
        return id;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getIsImage() {
        return isImage;
    }

    public List<MessageBean> getList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public String getMsg() {
        return msg;
    }

    public String getName() {
        return name;
    }

    public int getNewcount() {
        return newcount;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPage() {
        return page;
    }

    public String getProcode() {
        return procode;
    }

    public String getProname() {
        return proname;
    }

    public String getReceiveUser() {
        return receiveUser;
    }

    public List<MessageBean> getResult() {
        if (result == null) {
            result = new ArrayList<>();
        }
        return result;
    }

    public String getSendUser() {
        return sendUser;
    }

    public String getTime() {
        // Relies on the inherited isEmpty rather than TextUtils and falls back to "", not to the
        // "1" that getCreatetime uses.
        if (isEmpty(time)) {
            time = "";
        }
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getTradeno() {
        return tradeno;
    }

    public int getType() {
        return type;
    }

    public String getUserid() {
        return userid;
    }

    public boolean isRecever() {
        return recever;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setData(List<MessageBean> data) {
        this.data = data;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setIsImage(String isImage) {
        this.isImage = isImage;
    }

    public void setList(List<MessageBean> list) {
        this.list = list;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNewcount(int newcount) {
        this.newcount = newcount;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setProcode(String procode) {
        this.procode = procode;
    }

    public void setProname(String proname) {
        this.proname = proname;
    }

    public void setReceiveUser(String receiveUser) {
        this.receiveUser = receiveUser;
    }

    public void setRecever(boolean recever) {
        this.recever = recever;
    }

    public void setResult(List<MessageBean> result) {
        this.result = result;
    }

    public void setSendUser(String sendUser) {
        this.sendUser = sendUser;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTradeno(String tradeno) {
        this.tradeno = tradeno;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
