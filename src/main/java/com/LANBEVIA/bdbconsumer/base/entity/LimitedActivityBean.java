/*
 * Models one limited-time activity or auction listing, built from JSON by StringFromData. It holds
 * identity and descriptive text, start and end times as longs but enrollment times as Strings,
 * several money amounts as floats with min/max companions, and shop, audit and auction-type
 * markers. Apart from the static Gson factory, every method reads or writes a single field with no
 * validation. Nothing therefore ensures that a min is not above its max, or that starttime comes
 * before endtime.
 */
package com.LANBEVIA.bdbconsumer.base.entity;

import com.LANBEVIA.bdbconsumer.base.common.Modelbean;
import com.google.gson.Gson;

public class LimitedActivityBean extends Modelbean {

    private static final long serialVersionUID = 1L;

    private String activecode;//活动编码

    private String activename;//活动名称

    private String status;//活动状态

    private String description;//活动描述

    /**
     * Amounts in this class are floats, which keep about seven significant digits, so a value such
     * as 12345.67 is held only approximately and a long sum can drift by small fractions.
     */
    private float salemoney;

    /**
     * Start and end times are longs, while the enrollment times below are Strings, so the two
     * kinds of time need different parsing before they can be compared.
     */
    private long starttime;//开始时间

    private long endtime;//结束时间


    private String category;//商品分类

    private String recomflag;//是否推荐

    private String jointype;//参加人员类型

    private String rewardtype;//活动迎奖类型

    private float joinmoney;//参与费用

    private float forusermoney;//无条件返用户红包

    private String kinds;//活动花样

    private String imgurl;//封面

    private String imgurl2;//封面2

    private String descs;//活动来源

    private String remark;//活动描述

    private String enrollbegintime;//报名开始时间

    private String enrollovertime;//报名结束时间

    private float price;

    private String type;

    private String special;
    private int shoplevel;

    /**
     * A min/max pair with no ordering enforced; setMinmoney(50) followed by setMaxmoney(20) is
     * stored without complaint.
     */
    private float minmoney;//模拟出价
    private float maxmoney;

    private long createtime;

    private int id;

    /**
     * The bid increment is stored here, with its lower bound next to it and its upper bound
     * (addpricemax) declared further down.
     */
    private float addprice;
    private float addpricemin;



    /**
     * A float with no stated unit or range; nothing here limits it to 0-1 or 0-100.
     */
    private float percentage;


    private int version;

    private String shopid;//商家编号



    /**
     * Upper bounds for forusermoney, salemoney, addprice and joinmoney; none of them is checked
     * against its base or min value.
     */
    private float forusermoneymax;
    private float salemoneymin;
    private float salemoneymax;
    private float addpricemax;
    private float joinmoneymin;
    private float joinmoneymax;

    /**
     * The name is spelled aduitflag, and JSON read by StringFromData must use that exact key, or
     * the field stays null.
     */
    private String aduitflag;

    /**
     * optuser is a float while frouser below is an int, so the two are read and set with different
     * number types.
     */
    private float optuser;

    private int frouser;


    private String auctiontype;

    /**
     * Gson sets fields by exact name match. A key missing from the JSON leaves the field at its
     * Java default: null for Strings, 0 for numbers. Malformed JSON makes Gson throw instead of
     * returning a bean.
     */
    public static LimitedActivityBean StringFromData(String data){
        return new Gson().fromJson(data, LimitedActivityBean.class);
    }

    public String getActivecode() {
        return activecode;
    }

    public String getActivename() {
        return activename;
    }

    public float getAddprice() {
        return addprice;
    }

    public float getAddpricemax() {
        return addpricemax;
    }

    public float getAddpricemin() {
        return addpricemin;
    }

    public String getAduitflag() {
        return aduitflag;
    }

    public String getAuctiontype() {
        return auctiontype;
    }

    public String getCategory() {
        return category;
    }

    public long getCreatetime() {
        return createtime;
    }

    public String getDescription() {
        return description;
    }

    public String getDescs() {
        return descs;
    }

    public long getEndtime() {
        return endtime;
    }

    public String getEnrollbegintime() {
        return enrollbegintime;
    }

    public String getEnrollovertime() {
        return enrollovertime;
    }

    public float getForusermoney() {
        return forusermoney;
    }

    public float getForusermoneymax() {
        return forusermoneymax;
    }

    public int getFrouser() {
        return frouser;
    }

    public int getId() {
        return id;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getImgurl2() {
        return imgurl2;
    }

    public float getJoinmoney() {
        return joinmoney;
    }

    public float getJoinmoneymax() {
        return joinmoneymax;
    }

    public float getJoinmoneymin() {
        return joinmoneymin;
    }

    public String getJointype() {
        return jointype;
    }

    public String getKinds() {
        return kinds;
    }

    public float getMaxmoney() {
        return maxmoney;
    }

    public float getMinmoney() {
        return minmoney;
    }

    public float getOptuser() {
        return optuser;
    }

    public float getPercentage() {
        return percentage;
    }

    public float getPrice() {
        return price;
    }

    public String getRecomflag() {
        return recomflag;
    }

    public String getRemark() {
        return remark;
    }

    public String getRewardtype() {
        return rewardtype;
    }

    public float getSalemoney() {
        return salemoney;
    }

    public float getSalemoneymax() {
        return salemoneymax;
    }

    public float getSalemoneymin() {
        return salemoneymin;
    }

    public String getShopid() {
        return shopid;
    }

    public int getShoplevel() {
        return shoplevel;
    }

    public String getSpecial() {
        return special;
    }

    public long getStarttime() {
        return starttime;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public int getVersion() {
        return version;
    }

    public void setActivecode(String activecode) {
        this.activecode = activecode;
    }

    public void setActivename(String activename) {
        this.activename = activename;
    }

    public void setAddprice(float addprice) {
        this.addprice = addprice;
    }

    public void setAddpricemax(float addpricemax) {
        this.addpricemax = addpricemax;
    }

    public void setAddpricemin(float addpricemin) {
        this.addpricemin = addpricemin;
    }

    public void setAduitflag(String aduitflag) {
        this.aduitflag = aduitflag;
    }

    public void setAuctiontype(String auctiontype) {
        this.auctiontype = auctiontype;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDescs(String descs) {
        this.descs = descs;
    }

    public void setEndtime(long endtime) {
        this.endtime = endtime;
    }

    public void setEnrollbegintime(String enrollbegintime) {
        this.enrollbegintime = enrollbegintime;
    }

    public void setEnrollovertime(String enrollovertime) {
        this.enrollovertime = enrollovertime;
    }

    /**
     * Takes an int although the field is a float, so only whole amounts pass without a cast;
     * setForusermoney(5) stores 5.0f, and (int) 5.5f passes 5.
     */
    public void setForusermoney(int forusermoney) {
        this.forusermoney = forusermoney;
    }

    public void setForusermoneymax(float forusermoneymax) {
        this.forusermoneymax = forusermoneymax;
    }

    public void setFrouser(int frouser) {
        this.frouser = frouser;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setImgurl2(String imgurl2) {
        this.imgurl2 = imgurl2;
    }

    public void setJoinmoney(float joinmoney) {
        this.joinmoney = joinmoney;
    }

    public void setJoinmoneymax(float joinmoneymax) {
        this.joinmoneymax = joinmoneymax;
    }

    public void setJoinmoneymin(float joinmoneymin) {
        this.joinmoneymin = joinmoneymin;
    }

    public void setJointype(String jointype) {
        this.jointype = jointype;
    }

    public void setKinds(String kinds) {
        this.kinds = kinds;
    }

    public void setMaxmoney(float maxmoney) {
        this.maxmoney = maxmoney;
    }

    public void setMinmoney(float minmoney) {
        this.minmoney = minmoney;
    }

    public void setOptuser(float optuser) {
        this.optuser = optuser;
    }

    public void setPercentage(float percentage) {
        this.percentage = percentage;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setRecomflag(String recomflag) {
        this.recomflag = recomflag;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRewardtype(String rewardtype) {
        this.rewardtype = rewardtype;
    }

    public void setSalemoney(float salemoney) {
        this.salemoney = salemoney;
    }

    public void setSalemoneymax(float salemoneymax) {
        this.salemoneymax = salemoneymax;
    }

    public void setSalemoneymin(float salemoneymin) {
        this.salemoneymin = salemoneymin;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public void setShoplevel(int shoplevel) {
        this.shoplevel = shoplevel;
    }

    public void setSpecial(String special) {
        this.special = special;
    }

    public void setStarttime(long starttime) {
        this.starttime = starttime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
