/*
 * Serves both as a goods-list query and as its result. It carries paging, search text, sort
 * selectors, shipping and revoke filters, and user and shop IDs, plus a data list of nested
 * GoodesBean items, each with id, title, price bounds, product code, name and image. Nearly every
 * value is a String, including page numbers and prices, so callers must parse them themselves.
 * Each accessor only stores or returns its field: nothing sets a default, parses a value or
 * creates a list, so getData returns null until setData is called.
 */
package com.LANBEVIA.bdbconsumer.base.entity;

import com.LANBEVIA.bdbconsumer.base.common.Modelbean;

import java.util.List;

/*
Json 解析类bean
 */
public class GoodesBean extends Modelbean {


    private static final long serialVersionUID = 1L;
    /**
     * The page number is held as text, so arithmetic on it needs parsing first; for example "2"
     * must become 2 before the next page can be worked out.
     */
    private String page;//代表第页
    private String pagesize;//代表一页多少条数据
    //总页数
    private Integer size;
    private String querystr;//搜索内容
    private String version;
    private String shopid;
    private String param;// 型号

    private String timesort;//时间排序

    private String pricesort;//价格排序

    private String starsort;//星级排序

    private String issend;//是否包邮：0：包邮 1：不包邮 2：全部

    private String revokeflag;//是否已撤单：0：未撤单 1：已撤单 2：全部

    private String userid;

    /**
     * Item list for a result; each element is a GoodesBean using only the item fields, not the
     * query fields.
     */
    private List<GoodesBean> data;

    private String id;
    private String createtime;

    private String title;
    private String type;


    /**
     * Both price bounds are Strings, so comparing them as text orders them by characters rather
     * than by value; for example "9" sorts after "10".
     */
    private String offprice;//最低价格
    private String price;//最高价
    private String procode;//商品代码
    private String proname;//商品名称


    private String imgurl;//商品图片

    /**
     * Static, so it is called on the class and always returns the constant 1L defined above.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getCreatetime() {
        return createtime;
    }

    public List<GoodesBean> getData() {
        return data;
    }

    /**
     * Returns the boxed flag field declared after the accessors; it is null until setFlag is
     * called, because the field has no initializer.
     */
    public Integer getFlag() {
        return flag;
    }

    public String getId() {
        return id;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getIssend() {
        return issend;
    }

    public String getOffprice() {
        return offprice;
    }

    public String getPage() {
        return page;
    }

    public String getPagesize() {
        return pagesize;
    }

    public String getParam() {
        return param;
    }

    public String getPrice() {
        return price;
    }

    public String getPricesort() {
        return pricesort;
    }

    public String getProcode() {
        return procode;
    }

    public String getProname() {
        return proname;
    }

    public String getQuerystr() {
        return querystr;
    }

    public String getRevokeflag() {
        return revokeflag;
    }

    public String getShopid() {
        return shopid;
    }

    /**
     * Returns the boxed page count, which is null until setSize is called; assigning that null to
     * an int throws NullPointerException.
     */
    public Integer getSize() {
        return size;
    }

    public String getStarsort() {
        return starsort;
    }

    public String getTimesort() {
        return timesort;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUserid() {
        return userid;
    }

    public String getVersion() {
        return version;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setData(List<GoodesBean> data) {
        this.data = data;
    }

    public void setFlag(Integer flag) {
        this.flag = flag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setIssend(String issend) {
        this.issend = issend;
    }

    public void setOffprice(String offprice) {
        this.offprice = offprice;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setPagesize(String pagesize) {
        this.pagesize = pagesize;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPricesort(String pricesort) {
        this.pricesort = pricesort;
    }

    public void setProcode(String procode) {
        this.procode = procode;
    }

    public void setProname(String proname) {
        this.proname = proname;
    }

    public void setQuerystr(String querystr) {
        this.querystr = querystr;
    }

    public void setRevokeflag(String revokeflag) {
        this.revokeflag = revokeflag;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public void setStarsort(String starsort) {
        this.starsort = starsort;
    }

    public void setTimesort(String timesort) {
        this.timesort = timesort;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Declared after the methods, but Java makes fields visible to every method in the class
     * wherever they are declared; being an Integer, it starts as null rather than 0.
     */
    private Integer flag;//标识，默认0为超市列表，1为评价星级排序，2为新品排序，3为价格排序

}
