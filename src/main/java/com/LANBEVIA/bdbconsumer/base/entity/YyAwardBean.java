/*
 * Holds one award response and its nested parts. objectFromData parses a JSON string through Gson,
 * which fills the top-level status fields and the nested data, share, lukeyuser and joinlist
 * objects by field name. Callers then read through the getters. A missing nested object is
 * replaced by a new empty one. Most strings that isEmpty flags are replaced by "-1" or by a fixed
 * image URL. Each replacement is written back into its field, so the first getter call on an empty
 * value changes the bean, and later calls return the stored replacement.
 */
package com.LANBEVIA.bdbconsumer.base.entity;

import com.LANBEVIA.bdbconsumer.base.common.Modelbean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Every string default below relies on isEmpty inherited from Modelbean. The entity classes are
 * non-static inner classes, so each one created by a getter here is bound to this YyAwardBean.
 */
public class YyAwardBean extends Modelbean {

    private String status;
    private String msg;
    private DataEntity data;
    private ShareEntity share;
    private LukeyUserEntity lukeyuser;
    private String key;
    private String partnerid;
    private JoinlistEntity joinlist;

    /**
     * Gson matches JSON keys to the field names declared here, so a nested object is filled only
     * when its key is spelled exactly like the field. Keys without a matching field are ignored,
     * and malformed JSON makes Gson throw instead of returning a bean.
     */
    public static YyAwardBean objectFromData(String str) {

        return new Gson().fromJson(str, YyAwardBean.class);
    }

    public DataEntity getData() {
        // When data is null, a new empty DataEntity is stored and returned, so callers can chain
        // getData().getXxx() without null checks. The new object's int and long fields read 0, and
        // its strings fall back to their own defaults.
        if (data == null) {

            data = new DataEntity();
        }

        return data;
    }

    /**
     * Uses the same lazy creation as getData. A newly created JoinlistEntity has every counter at
     * 0 and a null result list.
     */
    public JoinlistEntity getJoinlist() {
        if (joinlist == null) {

            joinlist = new JoinlistEntity();
        }

        return joinlist;
    }

    public String getKey() {
        // Example: if the response had no key, the first call stores "-1" in key and returns it.
        // Every later call returns "-1" until setKey replaces it.
        if (isEmpty(key)) {
            key = "-1";
        }
        return key;
    }

    public LukeyUserEntity getLukeyuser() {
        // Uses the same lazy creation. A new LukeyUserEntity then supplies its own "-1" and
        // image-URL defaults through its getters.
        if (lukeyuser == null) {

            lukeyuser = new LukeyUserEntity();
        }

        return lukeyuser;
    }

    public String getMsg() {
        if (isEmpty(msg)) {
            msg = "-1";
        }
        return msg;
    }

    public String getPartnerid() {
        if (isEmpty(partnerid)) {
            partnerid = "-1";
        }
        return partnerid;
    }

    public ShareEntity getShare() {
        if (share == null) {

            share = new ShareEntity();
        }

        return share;
    }

    public String getStatus() {
        // A status that isEmpty flags becomes "-1" and stays stored, so code that compares status
        // must allow for that value as well as the codes the response sends.
        if (isEmpty(status)) {
            status = "-1";
        }
        return status;
    }

    /**
     * Accepts null. The next getData call then builds a fresh empty DataEntity in its place.
     */
    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setJoinlist(JoinlistEntity joinlist) {
        this.joinlist = joinlist;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLukeyuser(LukeyUserEntity lukeyuser) {
        this.lukeyuser = lukeyuser;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public void setShare(ShareEntity share) {
        this.share = share;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Holds the object under the response's data key. Numeric fields are primitives, so values
     * absent from the JSON stay 0 and are returned unchanged. Most String getters substitute "-1".
     */
    public class DataEntity extends Modelbean {

        private String proname;
        private String descs;
        private String code;
        private String auditflag;
        private String procode;
        private String shopname;
        private int shopid;
        private int bond;
        private int persons;
        private String type;
        private int least;
        private int totalcount;
        private String activecode;
        private long saletime;
        private int sellcount;
        private String lastendtime;
        private int id;
        private List<String> imgurl;
        private String imgurlmin;
        private int status;
        private long endtime;


        public String getActivecode() {

            if (isEmpty(activecode)) {
                activecode = "-1";
            }
            return activecode;

        }

        /**
         * Unlike the neighbouring string getters, this one applies no default, so it returns null
         * when the response lacked the field.
         */
        public String getAuditflag() {

            return auditflag;

        }

        public int getBond() {

            return bond;

        }

        public String getCode() {

            if (isEmpty(code)) {
                code = "-1";
            }
            return code;

        }

        public String getDescs() {

            if (isEmpty(descs)) {
                descs = "-1";
            }
            return descs;

        }

        public long getEndtime() {

            return endtime;

        }

        public int getId() {

            return id;

        }

        /**
         * Runs two checks in order. A null list is first replaced by a new ArrayList, and then an
         * empty list has the fixed image URL appended, so the result always holds at least one
         * element. Example: imgurl is null, a new list is created with size 0, one URL is added,
         * and a list of size 1 is returned. setImgurl stores the caller's list by reference, so an
         * empty list passed there receives that element too.
         */
        public List<String> getImgurl() {

            if (imgurl == null) {

                imgurl = new ArrayList<String>();
            }


            if (imgurl.size() == 0) {

                imgurl.add("http://cache.shop.example/treasure/2016/05/07/pic160507154735856872.jpeg");
            }


            return imgurl;

        }

        /**
         * Falls back to the same fixed image URL as getImgurl rather than "-1", so this getter
         * always yields a URL string.
         */
        public String getImgurlmin() {

            if (isEmpty(imgurlmin)) {
                imgurlmin = "http://cache.shop.example/treasure/2016/05/07/pic160507154735856872.jpeg";
            }

            return imgurlmin;

        }

        public String getLastendtime() {

            if (isEmpty(lastendtime)) {
                lastendtime = "-1";
            }
            return lastendtime;

        }

        public int getLeast() {

            return least;

        }

        public int getPersons() {

            return persons;

        }

        public String getProcode() {

            if (isEmpty(procode)) {
                procode = "-1";
            }
            return procode;

        }

        public String getProname() {

            if (isEmpty(proname)) {
                proname = "-1";
            }
            return proname;
        }


        public long getSaletime() {

            return saletime;

        }

        public int getSellcount() {

            return sellcount;

        }

        public int getShopid() {

            return shopid;

        }

        public String getShopname() {

            if (isEmpty(shopname)) {
                shopname = "-1";
            }
            return shopname;
        }

        public int getStatus() {

            return status;

        }

        public int getTotalcount() {

            return totalcount;

        }

        public String getType() {

            if (isEmpty(type)) {
                type = "-1";
            }
            return type;

        }

        /**
         * This is an instance method, so it needs an existing DataEntity to call. It ignores that
         * instance's state and returns a separate object parsed from str.
         */
        public DataEntity objectFromData(String str) {

            return new Gson().fromJson(str, DataEntity.class);
        }

        public void setActivecode(String activecode) {
            this.activecode = activecode;
        }

        public void setAuditflag(String auditflag) {
            this.auditflag = auditflag;
        }

        public void setBond(int bond) {
            this.bond = bond;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setDescs(String descs) {
            this.descs = descs;
        }

        public void setEndtime(long endtime) {
            this.endtime = endtime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImgurl(List<String> imgurl) {
            this.imgurl = imgurl;
        }

        public void setImgurlmin(String imgurlmin) {
            this.imgurlmin = imgurlmin;
        }

        public void setLastendtime(String lastendtime) {
            this.lastendtime = lastendtime;
        }

        public void setLeast(int least) {
            this.least = least;
        }

        public void setPersons(int persons) {
            this.persons = persons;
        }

        public void setProcode(String procode) {
            this.procode = procode;
        }

        public void setProname(String proname) {
            this.proname = proname;
        }

        public void setSaletime(long saletime) {
            this.saletime = saletime;
        }

        public void setSellcount(int sellcount) {
            this.sellcount = sellcount;
        }

        public void setShopid(int shopid) {
            this.shopid = shopid;
        }

        public void setShopname(String shopname) {
            this.shopname = shopname;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTotalcount(int totalcount) {
            this.totalcount = totalcount;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    public class ShareEntity extends Modelbean {

        private String msgtitle;
        private String imgurls;
        private String procompares;

        public ShareEntity objectFromData(String str) {

            return new Gson().fromJson(str, ShareEntity.class);
        }

        /**
         * Only this getter falls back to the image URL. The other two ShareEntity strings fall
         * back to "-1".
         */
        public String getImgurls() {
            if (isEmpty(imgurls)) {
                imgurls = "http://cache.shop.example/treasure/2016/05/07/pic160507154735856872.jpeg";
            }
            return imgurls;
        }

        public String getMsgtitle() {

            if (isEmpty(msgtitle)) {
                msgtitle = "-1";
            }
            return msgtitle;
        }

        public String getProcompares() {

            if (isEmpty(procompares)) {
                procompares = "-1";
            }
            return procompares;
        }

        public void setImgurls(String imgurls) {
            this.imgurls = imgurls;
        }

        public void setMsgtitle(String msgtitle) {
            this.msgtitle = msgtitle;
        }

        public void setProcompares(String procompares) {
            this.procompares = procompares;
        }
    }

    /**
     * Here lastendtime is a long, while DataEntity keeps lastendtime as a String, so the two
     * values cannot be copied across directly.
     */
    public class LukeyUserEntity extends Modelbean {

        private String username;
        private String address;
        private String code;
        private String awarduserid;
        private String imgurl;
        private long lastendtime;
        private int joincount;

        public String getAddress() {
            if (isEmpty(address)) {
                address = "-1";
            }
            return address;
        }

        /**
         * Applies no default, so it returns null when the field is absent.
         */
        public String getAwarduserid() {

            return awarduserid;
        }

        public String getCode() {
            if (isEmpty(code)) {
                code = "-1";
            }
            return code;
        }

        public String getImgurl() {
            if (isEmpty(imgurl)) {
                imgurl = "http://cache.shop.example/treasure/2016/05/07/pic160507154735856872.jpeg";
            }
            return imgurl;
        }

        public int getJoincount() {
            return joincount;
        }

        public long getLastendtime() {

            return lastendtime;
        }

        public String getUsername() {

            if (isEmpty(username)) {
                username = "-1";
            }
            return username;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAwarduserid(String awarduserid) {
            this.awarduserid = awarduserid;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public void setJoincount(int joincount) {
            this.joincount = joincount;
        }

        public void setLastendtime(long lastendtime) {
            this.lastendtime = lastendtime;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }

    /**
     * Paging wrapper for the joinlist key. The four int counters come straight from the response
     * and are 0 when absent. result carries the entries of the current page.
     */
    public class JoinlistEntity extends Modelbean {

        private int totalCount;
        private int totalPageCount;
        private int currentPageNo;
        private int pageSize;
        private List<ResultEntity> result;

        public int getCurrentPageNo() {
            return currentPageNo;
        }

        public int getPageSize() {
            return pageSize;
        }

        /**
         * Returns the field as stored, so it is null when the response had no result list, even
         * though getJoinlist itself never returns null. Check for null before iterating.
         */
        public List<ResultEntity> getResult() {

            return result;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public int getTotalPageCount() {
            return totalPageCount;
        }

        public JoinlistEntity objectFromData(String str) {

            return new Gson().fromJson(str, JoinlistEntity.class);
        }

        public void setCurrentPageNo(int currentPageNo) {
            this.currentPageNo = currentPageNo;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setResult(List<ResultEntity> result) {
            this.result = result;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public void setTotalPageCount(int totalPageCount) {
            this.totalPageCount = totalPageCount;
        }

        // Uses the enclosing JoinlistEntity's isEmpty for its defaults
        public class ResultEntity {

            private String ip;
            private String city;
            private String nickname;
            private long ordertime;
            private String imgurl;
            private int count;

            /**
             * Each default is written back into this entry. Once an entry has been read, it keeps
             * "-1" in place of an empty city for every later reader.
             */
            public String getCity() {
                if (isEmpty(city)) {
                    city = "-1";
                }
                return city;
            }

            public int getCount() {

                return count;
            }

            public String getImgurl() {
                if (isEmpty(imgurl)) {
                    imgurl = "http://cache.shop.example/treasure/2016/05/07/pic160507154735856872.jpeg";
                }
                return imgurl;
            }

            public String getIp() {
                if (isEmpty(ip)) {
                    ip = "-1";
                }
                return ip;
            }

            public String getNickname() {

                if (isEmpty(nickname)) {
                    nickname = "-1";
                }
                return nickname;
            }

            public long getOrdertime() {

                return ordertime;
            }

            /**
             * Like the other nested objectFromData methods, it needs an existing instance to call
             * and returns a new one parsed from str.
             */
            public ResultEntity objectFromData(String str) {

                return new Gson().fromJson(str, ResultEntity.class);
            }

            public void setCity(String city) {
                this.city = city;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public void setImgurl(String imgurl) {
                this.imgurl = imgurl;
            }

            public void setIp(String ip) {
                this.ip = ip;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setOrdertime(long ordertime) {
                this.ordertime = ordertime;
            }
        }
    }
}
