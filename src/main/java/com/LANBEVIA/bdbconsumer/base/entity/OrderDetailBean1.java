/*
 * Models one order-detail result and maps it from JSON with Gson: the outer bean holds several
 * string fields, one address, one shop, one order and a list of line items, and each nested static
 * class mirrors one JSON object inside it. Every class has a static objectFromData that builds a
 * fresh Gson and fills the fields by reflection, matching JSON keys to field names, so the JSON
 * never goes through the setters. A few getters replace a value that the inherited isEmpty check
 * reports empty with a default string. They write that default back into the field, so reading one
 * of them changes the bean.
 */
package com.LANBEVIA.bdbconsumer.base.entity;

import com.LANBEVIA.bdbconsumer.base.common.Modelbean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Top-level bean; all its scalar fields are Strings, and Gson's String handling keeps a JSON
 * number or boolean as its literal text, so "total" sent as 25 reads back as "25".
 */
public class OrderDetailBean1 extends Modelbean {

    /**
     * One nested object; stays null when the JSON has no "address" key or has it as null, so
     * callers must check before reading through it.
     */
    private AddressEntity address;
    private String page;
    private String parnterid;
    private String total;
    private String msg;
    private String pagesize;
    private String key;
    private ShopEntity shop;
    /**
     * Gson matches by field name, so this list is filled from the JSON key "itemlist" even though
     * its accessors are named getList and setList; renaming the field changes which key is read.
     */
    private List<ListEntity> itemlist;
    private String status;
    /**
     * Parsed with OrderEntity's own rules, so its "-1" default for classfavorable applies only
     * when read through that getter.
     */
    private OrderEntity order;

    /**
     * A new Gson is built on each call, so parsing holds no shared state between calls. A null or
     * empty string gives null instead of a bean. Malformed JSON or a type clash in any nested
     * field, such as text where an int is declared, throws JsonSyntaxException and no partial bean
     * is returned. Unknown keys are skipped, and missing keys leave fields null or zero.
     */
    public static OrderDetailBean1 objectFromData(String str) {

        return new Gson().fromJson(str, OrderDetailBean1.class);
    }

    public AddressEntity getAddress() {
        return address;
    }

    public void setAddress(AddressEntity address) {
        this.address = address;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getParnterid() {
        return parnterid;
    }

    public void setParnterid(String parnterid) {
        this.parnterid = parnterid;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getPagesize() {
        return pagesize;
    }

    public void setPagesize(String pagesize) {
        this.pagesize = pagesize;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public ShopEntity getShop() {
        return shop;
    }

    public void setShop(ShopEntity shop) {
        this.shop = shop;
    }

    /**
     * Returns the field as stored and can be null when the JSON had no "itemlist"; unlike
     * ListEntity.getPath, it substitutes no empty list.
     */
    public List<ListEntity> getList() {
        return itemlist;
    }

    /**
     * Stores the given reference as is, so later changes made to the caller's list show through
     * getList.
     */
    public void setList(List<ListEntity> itemlist) {
        this.itemlist = itemlist;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public OrderEntity getOrder() {
        return order;
    }

    public void setOrder(OrderEntity order) {
        this.order = order;
    }

    /**
     * One address object; addressid, userid and version are ints, so they read 0 when their keys
     * are missing, and a non-numeric value under any of them fails the whole parse.
     */
    public static class AddressEntity extends Modelbean {

        private String address;
        private int addressid;
        private String city;
        private String flag;
        private String mark;
        private String notename;
        private String post;
        private String province;
        private String shortaddress;
        private String telphone;
        private int userid;
        private String username;
        private int version;

        /**
         * Parses an address object on its own with the same Gson rules as the outer bean; null or
         * empty input gives null.
         */
        public static AddressEntity objectFromData(String str) {

            return new Gson().fromJson(str, AddressEntity.class);
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getAddressid() {
            return addressid;
        }

        public void setAddressid(int addressid) {
            this.addressid = addressid;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getMark() {
            return mark;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }

        public String getNotename() {
            return notename;
        }

        public void setNotename(String notename) {
            this.notename = notename;
        }

        public String getPost() {
            return post;
        }

        public void setPost(String post) {
            this.post = post;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getShortaddress() {
            return shortaddress;
        }

        public void setShortaddress(String shortaddress) {
            this.shortaddress = shortaddress;
        }

        public String getTelphone() {
            return telphone;
        }

        public void setTelphone(String telphone) {
            this.telphone = telphone;
        }

        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }
    }

    /**
     * One line item in the outer list. The getters for itemstatus, price and itemmoney default to
     * "0", and getPath never returns null; every other getter returns the field exactly as Gson
     * left it.
     */
    public static class ListEntity extends Modelbean {

        private String qualitystar;
        private String receivevokeflag;
        private String comment;
        private String revokestatus;
        private String handlebackgoodtime;
        private String itemstatus;
        private String price;
        /**
         * Primitive float, so a missing key reads 0.0. Gson's reader also takes a quoted number,
         * so "3.5" parses the same as 3.5.
         */
        private float offmoney;
        private String receiveflag;
        private String issendsupport;
        private String proname;
        private String procode;
        private String pointflag;
        private String result1;
        private String result2;
        private String proid;
        private String Imgurlmin;
        private String orderitemid;
        private String prodimg;
        private String currentstatus;
        private String proimg;
        private String resulttime1;
        private String resulttime2;
        private String orderno;
        /**
         * Int, so a missing key reads 0 and a non-numeric value fails the whole parse.
         */
        private int fromuserid;
        private String content;
        private String revoketime;
        private String itemmoney;
        /**
         * Int, unlike the money fields, so a quoted "2" parses but "2.5" does not fit an int and
         * fails the whole parse.
         */
        private int count;
        private String revokemoneyflag;
        private int version;
        private String revokesupport;
        /**
         * Filled from a JSON array of strings. It is null when the key is missing until getPath
         * first runs.
         */
        private List<String> path;
        private String status;

        /**
         * Parses a single line item with the same rules as the outer bean; the empty-value
         * defaults are applied only later, when the getters run.
         */
        public static ListEntity objectFromData(String str) {

            return new Gson().fromJson(str, ListEntity.class);
        }

        public String getQualitystar() {
            return qualitystar;
        }

        public void setQualitystar(String qualitystar) {
            this.qualitystar = qualitystar;
        }

        public String getReceivevokeflag() {
            return receivevokeflag;
        }

        public void setReceivevokeflag(String receivevokeflag) {
            this.receivevokeflag = receivevokeflag;
        }



        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getRevokestatus() {
            return revokestatus;
        }

        public void setRevokestatus(String revokestatus) {
            this.revokestatus = revokestatus;
        }

        public String getHandlebackgoodtime() {
            return handlebackgoodtime;
        }

        public void setHandlebackgoodtime(String handlebackgoodtime) {
            this.handlebackgoodtime = handlebackgoodtime;
        }

        /**
         * Lazy default: Gson writes fields directly, so an empty status stays in the field after
         * parsing until this getter stores "0" over it. From then on the field itself holds "0",
         * so direct field reads and any later serialization of this bean also see "0".
         */
        public String getItemstatus() {
            if(isEmpty(itemstatus)) {
                itemstatus = "0";
            }
            return itemstatus;
        }

        public void setItemstatus(String itemstatus) {
            this.itemstatus = itemstatus;
        }

        /**
         * Stored as a String, so the "0" default gives callers that convert the price to a number
         * a parseable value instead of an empty one. Like the status getter, it writes the default
         * back into the field.
         */
        public String getPrice() {
            if (isEmpty(price)) {
                price = "0";
            }
            return price;
        }

        /**
         * Applies no default; an empty price set here is replaced with "0" only when getPrice is
         * next called.
         */
        public void setPrice(String price) {
            this.price = price;
        }

        public float getOffmoney() {
            return offmoney;
        }

        public void setOffmoney(float offmoney) {
            this.offmoney = offmoney;
        }

        public String getReceiveflag() {
            return receiveflag;
        }

        public void setReceiveflag(String receiveflag) {
            this.receiveflag = receiveflag;
        }

        public String getIssendsupport() {
            return issendsupport;
        }

        public void setIssendsupport(String issendsupport) {
            this.issendsupport = issendsupport;
        }

        public String getProname() {
            return proname;
        }

        public void setProname(String proname) {
            this.proname = proname;
        }

        public String getProcode() {
            return procode;
        }

        public void setProcode(String procode) {
            this.procode = procode;
        }

        public String getPointflag() {
            return pointflag;
        }

        public void setPointflag(String pointflag) {
            this.pointflag = pointflag;
        }

        public String getResult1() {
            return result1;
        }

        public void setResult1(String result1) {
            this.result1 = result1;
        }

        public String getResult2() {
            return result2;
        }

        public void setResult2(String result2) {
            this.result2 = result2;
        }

        public String getProid() {
            return proid;
        }

        public void setProid(String proid) {
            this.proid = proid;
        }

        public String getImgurlmin() {
            return Imgurlmin;
        }

        public void setImgurlmin(String imgurlmin) {
            Imgurlmin = imgurlmin;
        }

        public String getOrderitemid() {
            return orderitemid;
        }

        public void setOrderitemid(String orderitemid) {
            this.orderitemid = orderitemid;
        }

        public String getProdimg() {
            return prodimg;
        }

        public void setProdimg(String prodimg) {
            this.prodimg = prodimg;
        }

        public String getCurrentstatus() {
            return currentstatus;
        }

        public void setCurrentstatus(String currentstatus) {
            this.currentstatus = currentstatus;
        }

        public String getProimg() {
            return proimg;
        }

        public void setProimg(String proimg) {
            this.proimg = proimg;
        }

        public String getResulttime1() {
            return resulttime1;
        }

        public void setResulttime1(String resulttime1) {
            this.resulttime1 = resulttime1;
        }

        public String getResulttime2() {
            return resulttime2;
        }

        public void setResulttime2(String resulttime2) {
            this.resulttime2 = resulttime2;
        }

        public String getOrderno() {
            return orderno;
        }

        public void setOrderno(String orderno) {
            this.orderno = orderno;
        }

        public int getFromuserid() {
            return fromuserid;
        }

        public void setFromuserid(int fromuserid) {
            this.fromuserid = fromuserid;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getRevoketime() {
            return revoketime;
        }

        public void setRevoketime(String revoketime) {
            this.revoketime = revoketime;
        }

        /**
         * Same write-back default as price: an empty amount becomes "0" in the field on first
         * read, and the setter below does not apply it.
         */
        public String getItemmoney() {
            if(isEmpty(itemmoney)) {
                itemmoney = "0";
            }
            return itemmoney;
        }

        public void setItemmoney(String itemmoney) {
            this.itemmoney = itemmoney;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getRevokemoneyflag() {
            return revokemoneyflag;
        }

        public void setRevokemoneyflag(String revokemoneyflag) {
            this.revokemoneyflag = revokemoneyflag;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public String getRevokesupport() {
            return revokesupport;
        }

        public void setRevokesupport(String revokesupport) {
            this.revokesupport = revokesupport;
        }

        /**
         * When the field is null, the first call creates an empty ArrayList and keeps it, so
         * callers always get a non-null list. Later calls return that same list, and adding to it
         * changes this bean.
         */
        public List<String> getPath() {
            if (path == null) {
                path = new ArrayList<>();
            }
            return path;
        }

        /**
         * Accepts null; the next getPath call then installs a fresh empty list in its place.
         */
        public void setPath(List<String> path) {
            this.path = path;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    /**
     * One order object. receivetime, paytime, sendtime and createtime are longs that read 0 when
     * absent, while updatetime is a String. Money values are floats, and stars and most flags are
     * Strings. Only classfavorable has a getter default.
     */
    public static class OrderEntity extends Modelbean {

        private String version;
        private String sendno;
        private String servicestar;
        private String touserimg;
        private String classfavorable;
        private String delayreceiveflag;
        private String delaydays;
        private String sendflag;
        private String paystatus;
        private long receivetime;
        private int userid;
        private String currentstate;
        private String sendname;
        private String opttype;
        /**
         * Float read through Gson's numeric reader, so either a JSON number or a quoted numeric
         * string fills it; text that is not a number fails the whole parse.
         */
        private float offmoney;
        private String receiveflag;
        private float sendmoney;
        private String sendcode;
        private String sendstar;
        private String pointflag;
        private int touserid;
        private String qualitystar;
        private int shopid;
        /**
         * Long; a missing key reads 0, so callers cannot tell an absent time from a stored zero by
         * this value alone.
         */
        private long paytime;
        private long sendtime;
        private String revokestatus;
        private float oldordermoney;
        private long createtime;
        private int addressid;
        private float ordermoney;
        private String addressconfirmflag;
        private String orderno;
        private String orderstatus;
        private String payno;
        /**
         * Declared as Object, so Gson builds generic values: a JSON array becomes an ArrayList, an
         * object becomes a LinkedTreeMap, and a number becomes a Double, so 3 comes back as 3.0.
         * Callers must cast and check the runtime type.
         */
        private Object itemlist;
        private int orderid;
        /**
         * Unlike the long time fields in this class, this is a String, so a numeric JSON value is
         * kept as its text.
         */
        private  String updatetime;
        private String revokeResult;


        /**
         * Parses an order object on its own. The itemlist value inside keeps the generic-type
         * behaviour described on its field.
         */
        public static OrderEntity objectFromData(String str) {

            return new Gson().fromJson(str, OrderEntity.class);
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getSendno() {
            return sendno;
        }

        public void setSendno(String sendno) {
            this.sendno = sendno;
        }

        public String getServicestar() {
            return servicestar;
        }

        public void setServicestar(String servicestar) {
            this.servicestar = servicestar;
        }

        public String getTouserimg() {
            return touserimg;
        }

        public void setTouserimg(String touserimg) {
            this.touserimg = touserimg;
        }

        /**
         * Defaults to "-1", not the "0" the line-item getters use. The value is written back into
         * the field, so later reads and any serialization of this bean see "-1".
         */
        public String getClassfavorable() {
            if (isEmpty( classfavorable )) {
                classfavorable = "-1";
            }
            return classfavorable;
        }

        public void setClassfavorable(String classfavorable) {
            this.classfavorable = classfavorable;
        }

        public String getDelayreceiveflag() {
            return delayreceiveflag;
        }

        public void setDelayreceiveflag(String delayreceiveflag) {
            this.delayreceiveflag = delayreceiveflag;
        }

        public String getDelaydays() {
            return delaydays;
        }

        public void setDelaydays(String delaydays) {
            this.delaydays = delaydays;
        }

        public String getSendflag() {
            return sendflag;
        }

        public void setSendflag(String sendflag) {
            this.sendflag = sendflag;
        }

        public String getPaystatus() {
            return paystatus;
        }

        public void setPaystatus(String paystatus) {
            this.paystatus = paystatus;
        }

        public long getReceivetime() {
            return receivetime;
        }

        public void setReceivetime(long receivetime) {
            this.receivetime = receivetime;
        }

        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public String getCurrentstate() {
            return currentstate;
        }

        public void setCurrentstate(String currentstate) {
            this.currentstate = currentstate;
        }

        public String getSendname() {
            return sendname;
        }

        public void setSendname(String sendname) {
            this.sendname = sendname;
        }

        public String getOpttype() {
            return opttype;
        }

        public void setOpttype(String opttype) {
            this.opttype = opttype;
        }

        public float getOffmoney() {
            return offmoney;
        }

        public void setOffmoney(float offmoney) {
            this.offmoney = offmoney;
        }

        public String getReceiveflag() {
            return receiveflag;
        }

        public void setReceiveflag(String receiveflag) {
            this.receiveflag = receiveflag;
        }

        public float getSendmoney() {
            return sendmoney;
        }

        public void setSendmoney(float sendmoney) {
            this.sendmoney = sendmoney;
        }

        public String getSendcode() {
            return sendcode;
        }

        public void setSendcode(String sendcode) {
            this.sendcode = sendcode;
        }

        public String getPointflag() {
            return pointflag;
        }

        public void setPointflag(String pointflag) {
            this.pointflag = pointflag;
        }


        public int getShopid() {
            return shopid;
        }

        public void setShopid(int shopid) {
            this.shopid = shopid;
        }

        public long getPaytime() {
            return paytime;
        }

        public void setPaytime(long paytime) {
            this.paytime = paytime;
        }

        public long getSendtime() {
            return sendtime;
        }

        public void setSendtime(long sendtime) {
            this.sendtime = sendtime;
        }

        public String getRevokestatus() {
            return revokestatus;
        }

        public void setRevokestatus(String revokestatus) {
            this.revokestatus = revokestatus;
        }

        public float getOldordermoney() {
            return oldordermoney;
        }

        public void setOldordermoney(float oldordermoney) {
            this.oldordermoney = oldordermoney;
        }

        public long getCreatetime() {
            return createtime;
        }

        public void setCreatetime(long createtime) {
            this.createtime = createtime;
        }

        public int getAddressid() {
            return addressid;
        }

        public void setAddressid(int addressid) {
            this.addressid = addressid;
        }

        public float getOrdermoney() {
            return ordermoney;
        }

        public void setOrdermoney(float ordermoney) {
            this.ordermoney = ordermoney;
        }

        public String getAddressconfirmflag() {
            return addressconfirmflag;
        }

        public void setAddressconfirmflag(String addressconfirmflag) {
            this.addressconfirmflag = addressconfirmflag;
        }

        public String getOrderno() {
            return orderno;
        }

        public void setOrderno(String orderno) {
            this.orderno = orderno;
        }

        public String getOrderstatus() {
            return orderstatus;
        }

        public void setOrderstatus(String orderstatus) {
            this.orderstatus = orderstatus;
        }

        public String getPayno() {
            return payno;
        }

        public void setPayno(String payno) {
            this.payno = payno;
        }

        /**
         * Returns the generically parsed value without conversion; its runtime type depends on
         * whether the JSON held an array, an object, a number or text.
         */
        public Object getItemlist() {
            return itemlist;
        }

        /**
         * Any type is accepted; a value put here is not checked against what Gson would have
         * built.
         */
        public void setItemlist(Object itemlist) {
            this.itemlist = itemlist;
        }

        public int getOrderid() {
            return orderid;
        }

        public void setOrderid(int orderid) {
            this.orderid = orderid;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }

        public String getQualitystar() {
            return qualitystar;
        }

        public void setQualitystar(String qualitystar) {
            this.qualitystar = qualitystar;
        }

        public int getTouserid() {
            return touserid;
        }

        public void setTouserid(int touserid) {
            this.touserid = touserid;
        }

        public String getRevokeResult() {
            return revokeResult;
        }

        public void setRevokeResult(String revokeResult) {
            this.revokeResult = revokeResult;
        }

        public String getSendstar() {
            return sendstar;
        }

        public void setSendstar(String sendstar) {
            this.sendstar = sendstar;
        }
    }

    /**
     * Shop object. servicestar, sendstar and qualitystar are ints here but Strings in OrderEntity.
     * Gson builds each class on its own, so the same key name maps to different Java types, and
     * here a non-numeric star value fails the parse.
     */
    public static class ShopEntity extends Modelbean {
        private String address;
        private String aduittime;
        private int userid;
        private int showpara;
        private int version;
        private String cardimg;
        private String cardimg2;
        private int count;
        private int sendstar;
        private String street;
        private String username;
        private int servicestar;
        private String shopimg;
        private String orderitemid;
        /**
         * Reached only through getShopstar and setShopstar, but Gson fills it from the JSON key
         * "shoplevel", so the accessor name has no effect on parsing.
         */
        private String shoplevel;
        private String imgurl;
        private String status;
        private String shopname;
        private String imgurl2;
        private String city;
        /**
         * Long here, while OrderEntity's updatetime is a String; a missing key reads 0.
         */
        private long createtime;
        private String shopnumber;
        private long updatetime;
        private int qualitystar;
        private String shopstargrade;
        private String email;
        private String para;
        private String shopmsg;
        /**
         * Int; a missing key reads 0, the same as an explicit zero.
         */
        private int id;
        private String province;


        /**
         * Parses a shop object on its own; the star fields fail on non-numeric text because they
         * are ints in this class.
         */
        public static ShopEntity objectFromData(String str) {

            return new Gson().fromJson(str, ShopEntity.class);
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAduittime() {
            return aduittime;
        }

        public void setAduittime(String aduittime) {
            this.aduittime = aduittime;
        }

        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public int getShowpara() {
            return showpara;
        }

        public void setShowpara(int showpara) {
            this.showpara = showpara;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public String getCardimg() {
            return cardimg;
        }

        public void setCardimg(String cardimg) {
            this.cardimg = cardimg;
        }

        public String getCardimg2() {
            return cardimg2;
        }

        public void setCardimg2(String cardimg2) {
            this.cardimg2 = cardimg2;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getSendstar() {
            return sendstar;
        }

        public void setSendstar(int sendstar) {
            this.sendstar = sendstar;
        }

        public String getStreet() {
            return street;
        }

        public void setStreet(String street) {
            this.street = street;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public int getServicestar() {
            return servicestar;
        }

        public void setServicestar(int servicestar) {
            this.servicestar = servicestar;
        }

        public String getShopimg() {
            return shopimg;
        }

        public void setShopimg(String shopimg) {
            this.shopimg = shopimg;
        }

        public String getOrderitemid() {
            return orderitemid;
        }

        public void setOrderitemid(String orderitemid) {
            this.orderitemid = orderitemid;
        }

        /**
         * Returns the shoplevel field; there is no shopstar field, and the separate shopstargrade
         * field is not touched.
         */
        public String getShopstar() {
            return shoplevel;
        }

        public void setShopstar(String shoplevel) {
            this.shoplevel = shoplevel;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getShopname() {
            return shopname;
        }

        public void setShopname(String shopname) {
            this.shopname = shopname;
        }

        public String getImgurl2() {
            return imgurl2;
        }

        public void setImgurl2(String imgurl2) {
            this.imgurl2 = imgurl2;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public long getCreatetime() {
            return createtime;
        }

        public void setCreatetime(long createtime) {
            this.createtime = createtime;
        }

        public String getShopnumber() {
            return shopnumber;
        }

        public void setShopnumber(String shopnumber) {
            this.shopnumber = shopnumber;
        }

        public long getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(long updatetime) {
            this.updatetime = updatetime;
        }

        public int getQualitystar() {
            return qualitystar;
        }

        public void setQualitystar(int qualitystar) {
            this.qualitystar = qualitystar;
        }

        public String getShopstargrade() {
            return shopstargrade;
        }

        public void setShopstargrade(String shopstargrade) {
            this.shopstargrade = shopstargrade;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getPara() {
            return para;
        }

        public void setPara(String para) {
            this.para = para;
        }

        public String getShopmsg() {
            return shopmsg;
        }

        public void setShopmsg(String shopmsg) {
            this.shopmsg = shopmsg;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }
    }
}
