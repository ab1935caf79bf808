/*
 * Describes one auction lot: product identity, prices, sale times, seller and shop data,
 * certification images, property lists, view counts and an attached LotCommentBean. Most members
 * are plain accessors. Many getters, though, replace an empty value on the first read: price-like
 * and time-like strings get "0", descriptive text gets "无", city gets "", and null lists get new
 * ArrayLists. Each default is written back into the field, so calling a getter changes the object,
 * and later reads return the default until a setter replaces it. Several accessor names differ
 * from the field they touch (getProdid, getShopstar, getProp, getBase64String), so reach values
 * through the accessor and not by the field name.
 */
package com.LANBEVIA.bdbconsumer.base.entity;

import android.text.TextUtils;

import com.LANBEVIA.bdbconsumer.base.common.Modelbean;

import java.util.ArrayList;
import java.util.List;

public class LotDetailBean extends Modelbean {

    private static final long serialVersionUID = 1L;
    /**
     * getData/setData and getBase64String/setBase64String share this one field, so writing through
     * either pair replaces what the other pair returns.
     */
    private String data;
    private String inOrOver;
    private String procode;


    /**
     * getProdid and setProdid read and write prodid; proid has its own accessors.
     */
    private String prodid;
    /**
     * proid is a separate field from prodid and is reached only through getProid/setProid.
     */
    private String proid;
    private String proname;
    private String auditflag;
    private String imgurl;

    /**
     * Prices and counts are strings. The getters for addprice, count and offprice store "0"
     * whenever the inherited isEmpty reports the field empty.
     */
    private String forusermoney;
    private String addprice;
    private String userid;
    private String count;
    private String offprice;

    public String getProdid() {
        return prodid;
    }

    // stores into prodid
    public void setProdid(String proid) {
        this.prodid = proid;
    }

    public String getProname() {
        return proname;
    }

    public void setProname(String proname) {
        this.proname = proname;
    }

    public String getAuditflag() {
        return auditflag;
    }

    public void setAuditflag(String auditflag) {
        this.auditflag = auditflag;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getForusermoney() {
        return forusermoney;
    }

    public void setForusermoney(String forusermoney) {
        this.forusermoney = forusermoney;
    }

    public String getAddprice() {
        // Example: a lot whose JSON leaves out addprice. If isEmpty reports the field empty, the
        // first call writes "0" into it and returns "0", and every later call returns that stored
        // "0" without checking again.
        if (isEmpty(addprice)){
            addprice = "0";
        }
        return addprice;
    }

    public void setAddprice(String addprice) {
        this.addprice = addprice;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getCount() {
        // Same write-back default as getAddprice; after this read, only setCount can put an empty
        // value back.
        if (isEmpty(count)){
            count ="0";
        }
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getOffprice() {

        // Same "0" write-back as getAddprice and getCount.
        if (isEmpty(offprice)){
            offprice = "0";
        }
        return offprice;
    }

    public void setOffprice(String offprice) {
        this.offprice = offprice;
    }


    /**
     * images and imgs are two independent picture lists with different empty defaults: getImages
     * gives one blank entry, getImgs an empty list.
     */
    private List<String> images;
    private List<String> imgs;
    /**
     * Only getPropertys/setPropertys reach this list; the props list below is separate and is
     * reached through getProp/setProp.
     */
    private List<PropertyBean> propertys;   //商品属性
    private List<PropertyBean> props;   //商品属性
    /**
     * goodcount, difference and commonly are ints, so absent values read as 0 rather than null.
     */
    private int goodcount;
    private int difference;
    private int commonly;
    /**
     * The nested comment has no lazy default; getComment returns null until setComment or
     * deserialization fills it.
     */
    private LotCommentBean comment;
    private String issend;
    private String shopname;
    private String shopphoto;
    private String shopimg;

    private String id;
    private String activeid;
    private String activename;
    private String imgurlmin;
    private String lastuserid;
    private String lastusername;
    /**
     * browers and bowers are distinct fields with their own accessors, so a value written to one
     * is not visible through the other.
     */
    private String browers;
    private String shopid;

    private String revokeflag;
    private String price;//起拍价
    private String maxprice;//最高出价价格
    private String createtime;
    private String saletime;
    private String category;
    private String descs;  //描述
    private String bound;
    private String certiedimg;
    private String certiedimg2;
    private String certiednon;
    private String marketvalues;
    private String saleflag;
    private String salestarttime;
    private String saleendtime;
    private String bowers;
    private String saleuserid;
    private String lasttime;
    private String institutionname;
    private String city;
    private String satisfactionstar;
    /**
     * shoplevel has no accessor under its own name; it is read and written only through
     * getShopstar/setShopstar.
     */
    private String shoplevel;
    private String title;
    /**
     * shouphoto and shopphoto are separate fields, each with its own getter and setter.
     */
    private String shouphoto;
    private String type;

    public String getShouphoto() {
        return shouphoto;
    }

    public void setShouphoto(String shouphoto) {
        this.shouphoto = shouphoto;
    }

    public String getRevokeflag() {
        return revokeflag;
    }

    public void setRevokeflag(String revokeflag) {
        this.revokeflag = revokeflag;
    }

    /**
     * Returns shoplevel, so "shop star" and "shop level" are one stored value.
     */
    public String getShopstar() {
        return shoplevel;
    }

    public void setShopstar(String shoplevel) {
        this.shoplevel = shoplevel;
    }

    public String getShopphoto() {
        return shopphoto;
    }

    public void setShopphoto(String shopphoto) {
        this.shopphoto = shopphoto;
    }

    public String getShopimg() {
        return shopimg;
    }

    public void setShopimg(String shopimg) {
        this.shopimg = shopimg;
    }

    public String getDescs() {
        // An empty description is replaced by "无" and stored, so later reads return "无" until
        // setDescs supplies new text.
        if (isEmpty(descs)) {
            descs = "无";
        }
        return descs;
    }

    public void setDescs(String descs) {
        this.descs = descs;
    }

    public String getSatisfactionstar() {
        return satisfactionstar;
    }

    public void setSatisfactionstar(String satisfactionstar) {
        this.satisfactionstar = satisfactionstar;
    }

    public String getShopid() {
        return shopid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getActiveid() {
        return activeid;
    }

    public void setActiveid(String activeid) {
        this.activeid = activeid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLasttime() {
        return lasttime;
    }

    public void setLasttime(String lasttime) {
        this.lasttime = lasttime;
    }

    public String getInstitutionname() {
        // Same "无" write-back as getDescs.
        if (isEmpty(institutionname)) {
            institutionname = "无";
        }
        return institutionname;
    }

    public void setInstitutionname(String institutionname) {
        this.institutionname = institutionname;
    }

    public String getBowers() {
        return bowers;
    }

    public void setBowers(String bowers) {
        this.bowers = bowers;
    }

    public String getSaleuserid() {
        return saleuserid;
    }

    public void setSaleuserid(String saleuserid) {
        this.saleuserid = saleuserid;
    }

    public String getCertiednon() {
        // Same "无" write-back as getDescs, for the certification number.
        if (isEmpty(certiednon)) {
            certiednon = "无";
        }
        return certiednon;
    }

    public void setCertiednon(String certiednon) {
        this.certiednon = certiednon;
    }

    public String getCertiedimg() {
        return certiedimg;
    }

    public void setCertiedimg(String certiedimg) {
        this.certiedimg = certiedimg;
    }

    public String getCertiedimg2() {
        return certiedimg2;
    }

    public void setCertiedimg2(String certiedimg2) {
        this.certiedimg2 = certiedimg2;
    }

    public String getIssend() {
        return issend;
    }

    public void setIssend(String issend) {
        this.issend = issend;
    }


    public String getBound() {
        return bound;
    }

    public void setBound(String bound) {
        this.bound = bound;
    }

    public int getDifference() {
        return difference;
    }

    public void setDifference(int difference) {
        this.difference = difference;
    }

    public LotCommentBean getComment() {
        return comment;
    }

    public void setComment(LotCommentBean comment) {
        this.comment = comment;
    }

    public int getCommonly() {
        return commonly;
    }

    public void setCommonly(int commonly) {
        this.commonly = commonly;
    }

    public int getGoodcount() {
        return goodcount;
    }

    public void setGoodcount(int goodcount) {
        this.goodcount = goodcount;
    }

    public String getProcode() {
        return procode;
    }

    public void setProcode(String procode) {
        this.procode = procode;
    }

    public String getImgurlmin() {
        return imgurlmin;
    }

    public void setImgurlmin(String imgurlmin) {
        this.imgurlmin = imgurlmin;
    }

    public List<String> getImages() {
        // A null list is replaced by a one-element list holding "". Callers can then call get(0)
        // without an exception and receive an empty string, but size() is 1, not 0, for a lot with
        // no images.
        if (images == null) {
            images = new ArrayList<>();
            images.add("");
        }
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public List<PropertyBean> getPropertys() {
        // Creates and keeps an empty list, so callers can iterate or add without a null check;
        // items added through the returned list stay in this bean.
        if (propertys == null) {
            propertys = new ArrayList<>();
        }
        return propertys;
    }

    public void setPropertys(List<PropertyBean> propertys) {
        this.propertys = propertys;
    }

    /**
     * getProp and setProp back the props field, not propertys.
     */
    public List<PropertyBean> getProp() {
        if (props == null) {
            props = new ArrayList<>();
        }
        return props;
    }

    public void setProp(List<PropertyBean> props) {
        this.props = props;
    }

    public String getLastuserid() {
        return lastuserid;
    }

    public void setLastuserid(String lastuserid) {
        this.lastuserid = lastuserid;
    }

    public String getLastusername() {
        return lastusername;
    }

    public void setLastusername(String lastusername) {
        this.lastusername = lastusername;
    }

    public String getBrowers() {
        return browers;
    }

    public void setBrowers(String browers) {
        this.browers = browers;
    }

    public String getCity() {
        // The city's fallback is "", unlike the "0" and "无" used by the other getters.
        if (isEmpty(city)) {
            city = "";
        }
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getActivename() {
        return activename;
    }

    public void setActivename(String activename) {
        this.activename = activename;
    }

    public String getMarketvalues() {
        return marketvalues;
    }

    public void setMarketvalues(String marketvalues) {
        this.marketvalues = marketvalues;
    }

    public String getCategory() {
        // category falls back to "0" and keeps it, like the price getters.
        if (isEmpty(category)) {
            category = "0";
        }
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getShopname() {
        return shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public String getPrice() {
        // Starting price falls back to "0" and stores it.
        if (isEmpty(price)) {
            price = "0";
        }
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getSaletime() {
        // saletime falls back to "0" and stores it.
        if (isEmpty(saletime)) {
            saletime = "0";
        }
        return saletime;
    }

    public void setSaletime(String saletime) {
        this.saletime = saletime;
    }

    public String getMaxprice() {
        // Highest bid falls back to "0"; a lot with no bids therefore reports "0", not null.
        if (isEmpty(maxprice)) {
            maxprice = "0";
        }
        return maxprice;
    }

    public void setMaxprice(String maxprice) {
        this.maxprice = maxprice;
    }

    public List<String> getImgs() {
        // Unlike getImages, a null imgs becomes a truly empty list, so size() is 0.
        if (imgs == null) {
            imgs = new ArrayList<>();
        }
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public String getProid() {
        return proid;
    }

    public void setProid(String proid) {
        this.proid = proid;
    }

    /**
     * Reads the data field, the same value that getData returns.
     */
    public String getBase64String() {
        return data;
    }

    public void setBase64String(String base64String) {
        this.data = base64String;
    }

    public String getInOrOver() {
        return inOrOver;
    }

    public void setInOrOver(String inOrOver) {
        this.inOrOver = inOrOver;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSaleflag() {
        return saleflag;
    }

    public void setSaleflag(String saleflag) {
        this.saleflag = saleflag;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getSalestarttime() {
        // Only the start time gets a "0" fallback; getSaleendtime returns its field as stored,
        // including null.
        if (isEmpty(salestarttime)) {
            salestarttime = "0";
        }
        return salestarttime;
    }

    public void setSalestarttime(String salestarttime) {
        this.salestarttime = salestarttime;
    }

    public String getSaleendtime() {
        return saleendtime;
    }

    public void setSaleendtime(String saleendtime) {
        this.saleendtime = saleendtime;
    }

    /**
     * Name and value pair for one lot property. Its fields are package-private, and only getValues
     * applies a default.
     */
    public static class PropertyBean extends Modelbean {
        String prodid;
        String id;
        String name;
        String value;
        String version;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getProdid() {
            return prodid;
        }

        /**
         * TextUtils.isEmpty is true for null or a zero-length string. In either case "——" is
         * stored and returned, so a property with no value still reads as a dash placeholder.
         */
        public String getValues() {
            if (TextUtils.isEmpty(value)) {
                value = "——";
            }
            return value;
        }

        public String getVersion() {
            return version;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setProdid(String prodid) {
            this.prodid = prodid;
        }

        /**
         * Writes the value field; getValues/setValues are its only accessors despite the plural
         * name.
         */
        public void setValues(String values) {
            this.value = values;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }
}
