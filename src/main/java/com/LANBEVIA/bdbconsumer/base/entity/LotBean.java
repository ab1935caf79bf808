/*
 * Holds the parameters of a lot or auction product listing request, plus fields that results fill
 * in. These include paging, a search word, sort selectors, category, auction-type and shop
 * filters, and assorted String flags. Only setPage and setPagesize add logic, replacing null with
 * the class defaults 1 and 10; every other accessor stores or returns its field unchanged. All
 * fields are boxed or Strings with no initializer, so page and pagesize read null until their
 * setters run.
 */
package com.LANBEVIA.bdbconsumer.base.entity;

import com.LANBEVIA.bdbconsumer.base.common.Modelbean;

public class LotBean extends Modelbean {

    private static final long serialVersionUID = 1L;

    /**
     * Static and not final, so this default is shared by every instance; it is private, and
     * nothing in the class reassigns it or PAGE_SIZE.
     */
    private static Integer PAGE = 1;

    private static Integer PAGE_SIZE = 10;
    /**
     * The shop ID is an Integer here, while other beans in this package keep shopid as a String,
     * so values moved between them need converting.
     */
    private Integer shopid;//查询是否自己是否参与
    private Integer activeid;//活动类型

    private String procode;//商品代码
    /**
     * Held as a String here, while LimitedActivityBean keeps forusermoney as a float.
     */
    private String forusermoney;//参竞保证金
    private Integer auditflag;
    private String proname;
    private String pickup;
    private String flag;
    private Integer saleflag;
    private Integer saleuserid;
    private String shopname;
    private String mine;
    private String visit;
    private String zero;
    private String red;
    private String tparam;// 型号
    private String minute;
    private String boutique;
    private String classfyid;
    private String sceneid;
    private String satisfactionstar;

    private String sort;//1  销量排序   2价格排序    3评价排序

    /*
    查询条件
    1、价格：price高--低   price为null 默认商品所有价格
    2、atarsort : 星级
    3、timesort:上新
     */
    private Integer page;//代表第页
    /**
     * Like page, this field has no initializer; the default of 10 is used only when setPagesize is
     * called with null.
     */
    private Integer pagesize;
    private String param;// 型号
    private String timesort;//时间上新  createtime

    private String price;//价格  price

    public Integer getActiveid() {
        return activeid;
    }

    public Integer getAuditflag() {
        return auditflag;
    }

    public String getBoutique() {
        return boutique;
    }

    /**
     * Returns the Integer category field, declared after the accessors; it is null until
     * setCategory is called.
     */
    public Integer getCategory() {
        return category;
    }

    public String getClassfyid() {
        return classfyid;
    }

    public String getFlag() {
        return flag;
    }

    public String getForusermoney() {
        return forusermoney;
    }

    public String getMine() {
        return mine;
    }

    public String getMinute() {
        return minute;
    }

    /**
     * Returns null if setPage was never called, because the default of 1 is applied only inside
     * setPage.
     */
    public Integer getPage() {
        return page;
    }

    public Integer getPagesize() {
        return pagesize;
    }

    public String getParam() {
        return param;
    }

    public String getPickup() {
        return pickup;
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

    public String getProdid() {
        return prodid;
    }

    public String getProid() {
        return proid;
    }

    public String getProname() {
        return proname;
    }

    public String getProtype() {
        return protype;
    }

    public String getRed() {
        return red;
    }

    public Integer getSaleflag() {
        return saleflag;
    }

    public Integer getSaleuserid() {
        return saleuserid;
    }

    public String getSatisfactionstar() {
        return satisfactionstar;
    }

    public String getSceneid() {
        return sceneid;
    }

    public Integer getShopid() {
        return shopid;
    }

    public String getShopname() {
        return shopname;
    }

    public String getSort() {
        return sort;
    }

    public String getStarsort() {
        return starsort;
    }

    public String getTimesort() {
        return timesort;
    }

    public String getTparam() {
        return tparam;
    }

    public String getType() {
        return type;
    }

    public String getVisit() {
        return visit;
    }

    public String getWord() {
        return word;
    }

    public String getZero() {
        return zero;
    }

    public void setActiveid(Integer activeid) {
        this.activeid = activeid;
    }

    public void setAuditflag(Integer auditflag) {
        this.auditflag = auditflag;
    }

    public void setBoutique(String boutique) {
        this.boutique = boutique;
    }

    public void setCategory(Integer category) {
        this.category = category;
    }

    public void setClassfyid(String classfyid) {
        this.classfyid = classfyid;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setForusermoney(String forusermoney) {
        this.forusermoney = forusermoney;
    }

    public void setMine(String mine) {
        this.mine = mine;
    }

    public void setMinute(String minute) {
        this.minute = minute;
    }

    /**
     * A null argument becomes PAGE, so setPage(null) followed by getPage() gives 1. Any other
     * value is kept as given, including 0 or negatives; there is no range check.
     */
    public void setPage(Integer page) {
        if (page == null) {
            this.page = PAGE;
        } else {
            this.page = page;
        }
    }

    /**
     * Same rule as setPage with PAGE_SIZE: setPagesize(null) stores 10, while setPagesize(0)
     * stores 0 as is.
     */
    public void setPagesize(Integer pagesize) {
        if (pagesize == null) {
            this.pagesize = PAGE_SIZE;
        } else {
            this.pagesize = pagesize;
        }
    }

    public void setParam(String param) {
        this.param = param;
    }

    public void setPickup(String pickup) {
        this.pickup = pickup;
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

    public void setProdid(String prodid) {
        this.prodid = prodid;
    }

    public void setProid(String proid) {
        this.proid = proid;
    }

    public void setProname(String proname) {
        this.proname = proname;
    }

    public void setProtype(String protype) {
        this.protype = protype;
    }

    public void setRed(String red) {
        this.red = red;
    }

    public void setSaleflag(Integer saleflag) {
        this.saleflag = saleflag;
    }

    public void setSaleuserid(Integer saleuserid) {
        this.saleuserid = saleuserid;
    }

    public void setSatisfactionstar(String satisfactionstar) {
        this.satisfactionstar = satisfactionstar;
    }

    public void setSceneid(String sceneid) {
        this.sceneid = sceneid;
    }

    public void setShopid(Integer shopid) {
        this.shopid = shopid;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setStarsort(String starsort) {
        this.starsort = starsort;
    }

    public void setTimesort(String timesort) {
        this.timesort = timesort;
    }

    public void setTparam(String tparam) {
        this.tparam = tparam;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVisit(String visit) {
        this.visit = visit;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public void setZero(String zero) {
        this.zero = zero;
    }

    /**
     * Declared after the methods, but visible to all of them, like the other fields below; as an
     * Integer it starts as null.
     */
    private Integer category;//商品类型  packageid

    private String protype; //竞拍类型 protype  null=普通  1=一元竞拍  2=预约拍卖

    private String pricesort;//价格排序
    private String starsort;//星级排序

    /**
     * The product ID and the auction ID below are separate Strings, set and read independently of
     * procode.
     */
    private String prodid;//商品ID

    private String proid;//竞拍id

    private String type;

    /**
     * The search keyword, separate from the model filters param and tparam declared above.
     */
    private String word;//搜索关键字

}
