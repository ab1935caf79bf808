/*
 * Models an order-detail response parsed from JSON with Gson. The top-level object holds strings
 * named key, msg, orderno, page, pagesize, partnerid, status and total, plus a data array of
 * ListEntity entries, and each entry holds an itemlist of ItemlistEntity entries. Each of the
 * three levels has a static StringFromData that parses a JSON string into that level alone, so a
 * caller can parse a whole response or a single entry or item. Parsed objects are plain mutable
 * holders. getItemlist and getBrowers are the only accessors that write to the object, filling in
 * an empty list or "0" on read.
 */
package com.LANBEVIA.bdbconsumer.base.entity;

import android.text.TextUtils;

import com.LANBEVIA.bdbconsumer.base.common.Modelbean;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Gson binds JSON keys to these fields by name, so a key whose spelling differs from a field name
 * is ignored and the field stays null.
 */
public class OrderDetailBean extends Modelbean {
    private static final long serialVersionUID = 1L;
    private String key;
    /**
     * Filled from the JSON array named data, though the accessors are getList and setList;
     * renaming this field would stop Gson from filling it without any change to the accessor
     * names.
     */
    private List<ListEntity> data;
    private String msg;
    private String orderno;
    private String page;
    private String pagesize;
    private String partnerid;
    /**
     * status, total, page and pagesize are all Strings here, so a count or page number must be
     * parsed before use.
     */
    private String status;
    private String total;

    /**
     * Builds a fresh Gson on every call and maps the whole response in one pass, including the
     * nested ListEntity and ItemlistEntity objects. Gson returns null for a null or empty string
     * and throws JsonSyntaxException on malformed JSON, so callers must handle both.
     */
    public static OrderDetailBean StringFromData(String json) {
        return new Gson().fromJson(json, OrderDetailBean.class);
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Returns the data list as parsed, which is null when the response had no data key or its
     * value was null; no empty list is substituted here.
     */
    public List<ListEntity> getList() {
        return data;
    }

    /**
     * Stores the given reference directly; passing null makes getList return null again.
     */
    public void setList(List<ListEntity> list) {
        this.data = list;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getPagesize() {
        return pagesize;
    }

    public void setPagesize(String pagesize) {
        this.pagesize = pagesize;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * One entry of the data array. It implements Serializable itself, and because Gson fills List
     * fields with ArrayList, a parsed entity with its items can go through Java serialization.
     */
    public static class ListEntity implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * Flags, states and ids here are Strings, so their values come through exactly as the JSON
         * text and are compared as text.
         */
        private String addressconfirmflag;
        private String addressid;
        /**
         * Held as long, unlike the String receivetime and sendtime, so an absent createtime reads
         * as 0 rather than null, and a JSON value that cannot be read as a long makes the parse
         * throw.
         */
        private long createtime;
        private String currentstate;
        /**
         * An absent delaydays parses to 0, which callers cannot tell apart from a real 0.
         */
        private int delaydays;
        private String delayreceiveflag;
        /**
         * Gson leaves this null when the JSON has no itemlist; getItemlist covers that case.
         */
        private List<ListEntity.ItemlistEntity> itemlist;
        private String orderid;
        private String orderitemid;
        private String orderno;
        private String orderstatus;
        private String payno;
        private String paystatus;
        /**
         * Same rule as createtime: 0 when absent.
         */
        private long paytime;
        private String receiveflag;
        private String receivetime;
        private String revokestatus;
        private String sendcode;
        private String sendflag;
        private String sendmoney;
        private String sendname;
        private String sendno;
        private String sendtime;
        private String shopid;
        private String shopname;
        private String touserid;
        private String updatetime;
        private String userid;
        /**
         * Stored as float, so a JSON number with more digits than a float can hold is rounded when
         * parsed.
         */
        private float version;
        private String sendstar;
        private String shopstar;
        private String servicestar;
        private String qualitystar;
        private String opttype;
        /**
         * ordermoney and oldordermoney are Strings; any difference or sum between them must be
         * computed by the caller after parsing.
         */
        private String ordermoney;
        private String classfavorable;
        private String pointflag;
        private String oldordermoney;

        /**
         * Parses JSON for a single entry, not a whole response, using the same Gson rules and
         * failure cases as OrderDetailBean.StringFromData.
         */
        public static ListEntity StringFromData(String json) {
            return new Gson().fromJson(json, ListEntity.class);
        }

        public String getAddressconfirmflag() {
            return addressconfirmflag;
        }

        public String getAddressid() {
            return addressid;
        }

        public String getClassfavorable() {
            return classfavorable;
        }

        public long getCreatetime() {
            return createtime;
        }

        public String getCurrentstate() {
            return currentstate;
        }

        public int getDelaydays() {
            return delaydays;
        }

        public String getDelayreceiveflag() {
            return delayreceiveflag;
        }

        /**
         * Replaces a null itemlist with a new empty ArrayList and keeps it. After the first call
         * the list is never null, items added to it stay in the entity, and the entity now
         * serializes with an empty itemlist instead of none.
         */
        public List<ListEntity.ItemlistEntity> getItemlist() {
            if (itemlist == null) {
                itemlist = new ArrayList<ListEntity.ItemlistEntity>();
            }
            return itemlist;
        }

        public String getOldordermoney() {
            return oldordermoney;
        }

        public String getOpttype() {
            return opttype;
        }

        public String getOrderid() {
            return orderid;
        }

        public String getOrderitemid() {
            return orderitemid;
        }

        public String getOrdermoney() {
            return ordermoney;
        }

        public String getOrderno() {
            return orderno;
        }

        public String getOrderstatus() {
            return orderstatus;
        }

        public String getPayno() {
            return payno;
        }

        public String getPaystatus() {
            return paystatus;
        }

        /**
         * Returns 0 when paytime was absent from the JSON, never null, since it is a primitive.
         */
        public long getPaytime() {
            return paytime;
        }

        public String getPointflag() {
            return pointflag;
        }

        public String getQualitystar() {
            return qualitystar;
        }

        public String getReceiveflag() {
            return receiveflag;
        }

        public String getReceivetime() {
            return receivetime;
        }

        public String getRevokestatus() {
            return revokestatus;
        }

        public String getSendcode() {
            return sendcode;
        }

        public String getSendflag() {
            return sendflag;
        }

        public String getSendmoney() {
            return sendmoney;
        }

        public String getSendname() {
            return sendname;
        }

        public String getSendno() {
            return sendno;
        }

        public String getSendstar() {
            return sendstar;
        }

        public String getSendtime() {
            return sendtime;
        }

        public String getServicestar() {
            return servicestar;
        }

        public String getShopid() {
            return shopid;
        }

        public String getShopname() {
            return shopname;
        }

        public String getShopstar() {
            return shopstar;
        }

        public String getTouserid() {
            return touserid;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public String getUserid() {
            return userid;
        }

        public float getVersion() {
            return version;
        }

        public void setAddressconfirmflag(String addressconfirmflag) {
            this.addressconfirmflag = addressconfirmflag;
        }

        public void setAddressid(String addressid) {
            this.addressid = addressid;
        }

        public void setClassfavorable(String classfavorable) {
            this.classfavorable = classfavorable;
        }

        /**
         * Takes the raw long; no unit conversion happens here or in getCreatetime.
         */
        public void setCreatetime(long createtime) {
            this.createtime = createtime;
        }

        public void setCurrentstate(String currentstate) {
            this.currentstate = currentstate;
        }

        public void setDelaydays(int delaydays) {
            this.delaydays = delaydays;
        }

        public void setDelayreceiveflag(String delayreceiveflag) {
            this.delayreceiveflag = delayreceiveflag;
        }

        /**
         * Accepts null, and the next getItemlist call then creates a new empty list; a non-null
         * list is stored, not copied.
         */
        public void setItemlist(List<ListEntity.ItemlistEntity> list) {
            this.itemlist = list;
        }

        public void setOldordermoney(String oldordermoney) {
            this.oldordermoney = oldordermoney;
        }

        public void setOpttype(String opttype) {
            this.opttype = opttype;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        public void setOrderitemid(String orderitemid) {
            this.orderitemid = orderitemid;
        }

        public void setOrdermoney(String ordermoney) {
            this.ordermoney = ordermoney;
        }

        public void setOrderno(String orderno) {
            this.orderno = orderno;
        }

        public void setOrderstatus(String orderstatus) {
            this.orderstatus = orderstatus;
        }

        public void setPayno(String payno) {
            this.payno = payno;
        }

        public void setPaystatus(String paystatus) {
            this.paystatus = paystatus;
        }

        public void setPaytime(long paytime) {
            this.paytime = paytime;
        }

        public void setPointflag(String pointflag) {
            this.pointflag = pointflag;
        }

        public void setQualitystar(String qualitystar) {
            this.qualitystar = qualitystar;
        }

        public void setReceiveflag(String receiveflag) {
            this.receiveflag = receiveflag;
        }

        public void setReceivetime(String receivetime) {
            this.receivetime = receivetime;
        }

        public void setRevokestatus(String revokestatus) {
            this.revokestatus = revokestatus;
        }

        public void setSendcode(String sendcode) {
            this.sendcode = sendcode;
        }

        public void setSendflag(String sendflag) {
            this.sendflag = sendflag;
        }

        public void setSendmoney(String sendmoney) {
            this.sendmoney = sendmoney;
        }

        public void setSendname(String sendname) {
            this.sendname = sendname;
        }

        public void setSendno(String sendno) {
            this.sendno = sendno;
        }

        public void setSendstar(String sendstar) {
            this.sendstar = sendstar;
        }

        public void setSendtime(String sendtime) {
            this.sendtime = sendtime;
        }

        public void setServicestar(String servicestar) {
            this.servicestar = servicestar;
        }

        public void setShopid(String shopid) {
            this.shopid = shopid;
        }

        public void setShopname(String shopname) {
            this.shopname = shopname;
        }

        public void setShopstar(String shopstar) {
            this.shopstar = shopstar;
        }

        public void setTouserid(String touserid) {
            this.touserid = touserid;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public void setVersion(float version) {
            this.version = version;
        }

        /**
         * One entry of a ListEntity itemlist; it is Serializable on its own, so it can travel
         * without its parent ListEntity.
         */
        public static class ItemlistEntity implements Serializable {
            private static final long serialVersionUID = 1L;
            /**
             * fromuserid and revoketime are long and read as 0 when absent, while the other
             * scalars here are Strings that read as null.
             */
            private long fromuserid;
            private long revoketime;
            private String issendsupport;
            private String itemmoney;
            private String itemstatus;
            private String orderno;
            private String orderitemid;
            /**
             * A list of strings that Gson parses into an ArrayList; getPath does not create one,
             * so it returns null when the JSON has no path.
             */
            private List<String> path;
            private String price;
            private String prodimg;
            private String proname;
            private String receiveflag;
            private String result1;
            private String resulttime1;
            private String revokemoneyflag;
            private String revokestatus;
            private String revokesupport;
            private String status;
            /**
             * Same float rounding as ListEntity.version.
             */
            private float version;
            private String currentstatus;
            private String receivevokeflag;
            private String procode;
            private String result2;
            private String resulttime2;
            private String browers;
            /**
             * count, price, itemmoney and offmoney are Strings, so arithmetic on them needs
             * parsing, and a value missing from the JSON is null, not 0.
             */
            private String count;
            private String offmoney;
            private String pointflag;

            /**
             * Parses JSON for one item on its own, with the same null and exception behaviour as
             * the outer StringFromData.
             */
            public static ListEntity.ItemlistEntity StringFromData(String json) {
                return new Gson().fromJson(json, ListEntity.ItemlistEntity.class);
            }

            /**
             * TextUtils.isEmpty is true for null or zero length, so null or "" becomes "0", which
             * is written back into the field before being returned; a value of " " is not empty
             * and comes back as is. Because this read changes state, serializing after a call
             * emits "0" where the JSON had nothing. TextUtils is an Android framework class, so
             * this getter needs the Android runtime or a test setup that supplies it.
             */
            public String getBrowers() {
                if (TextUtils.isEmpty(this.browers))
                    this.browers = "0";
                return this.browers;
            }

            public String getCount() {
                return this.count;
            }

            public String getCurrentstatus() {
                return this.currentstatus;
            }

            public long getFromuserid() {
                return this.fromuserid;
            }

            public String getIssendsupport() {
                return this.issendsupport;
            }

            public String getItemmoney() {
                return this.itemmoney;
            }

            public String getItemstatus() {
                return this.itemstatus;
            }

            public String getOffmoney() {
                return this.offmoney;
            }

            public String getOrderitemid() {
                return this.orderitemid;
            }

            public String getOrderno() {
                return this.orderno;
            }

            /**
             * Returns the stored list or null, so callers iterating it must check for null first,
             * unlike with getItemlist.
             */
            public List<String> getPath() {
                return this.path;
            }

            public String getPointflag() {
                return this.pointflag;
            }

            public String getPrice() {
                return this.price;
            }

            public String getProcode() {
                return this.procode;
            }

            public String getProdimg() {
                return this.prodimg;
            }

            public String getProname() {
                return this.proname;
            }

            public String getReceiveflag() {
                return this.receiveflag;
            }

            public String getReceivevokeflag() {
                return this.receivevokeflag;
            }

            public String getResult1() {
                return this.result1;
            }

            public String getResult2() {
                return this.result2;
            }

            public String getResulttime1() {
                return this.resulttime1;
            }

            public String getResulttime2() {
                return this.resulttime2;
            }

            public String getRevokemoneyflag() {
                return this.revokemoneyflag;
            }

            public String getRevokestatus() {
                return this.revokestatus;
            }

            public String getRevokesupport() {
                return this.revokesupport;
            }

            public long getRevoketime() {
                return this.revoketime;
            }

            public String getStatus() {
                return this.status;
            }

            public float getVersion() {
                return this.version;
            }

            /**
             * Setting null or "" is allowed; the next getBrowers call turns it back into "0".
             */
            public void setBrowers(String browers) {
                this.browers = browers;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public void setCurrentstatus(String currentstatus) {
                this.currentstatus = currentstatus;
            }

            public void setFromuserid(long fromuserid) {
                this.fromuserid = fromuserid;
            }

            public void setIssendsupport(String issendsupport) {
                this.issendsupport = issendsupport;
            }

            public void setItemmoney(String itemmoney) {
                this.itemmoney = itemmoney;
            }

            public void setItemstatus(String itemstatus) {
                this.itemstatus = itemstatus;
            }

            public void setOffmoney(String offmoney) {
                this.offmoney = offmoney;
            }

            public void setOrderitemid(String orderitemid) {
                this.orderitemid = orderitemid;
            }

            public void setOrderno(String orderno) {
                this.orderno = orderno;
            }

            /**
             * Stores the reference given, so later changes to that list through the caller's
             * reference show here.
             */
            public void setPath(List<String> path) {
                this.path = path;
            }

            public void setPointflag(String pointflag) {
                this.pointflag = pointflag;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setProcode(String procode) {
                this.procode = procode;
            }

            public void setProdimg(String prodimg) {
                this.prodimg = prodimg;
            }

            public void setProname(String proname) {
                this.proname = proname;
            }

            public void setReceiveflag(String receiveflag) {
                this.receiveflag = receiveflag;
            }

            public void setReceivevokeflag(String receivevokeflag) {
                this.receivevokeflag = receivevokeflag;
            }

            public void setResult1(String result1) {
                this.result1 = result1;
            }

            public void setResult2(String result2) {
                this.result2 = result2;
            }

            public void setResulttime1(String resulttime1) {
                this.resulttime1 = resulttime1;
            }

            public void setResulttime2(String resulttime2) {
                this.resulttime2 = resulttime2;
            }

            public void setRevokemoneyflag(String revokemoneyflag) {
                this.revokemoneyflag = revokemoneyflag;
            }

            public void setRevokestatus(String revokestatus) {
                this.revokestatus = revokestatus;
            }

            public void setRevokesupport(String revokesupport) {
                this.revokesupport = revokesupport;
            }

            /**
             * Takes a long like setFromuserid; both fields are 0 on a new instance until set.
             */
            public void setRevoketime(long revoketime) {
                this.revoketime = revoketime;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setVersion(float version) {
                this.version = version;
            }
        }
    }
}
