/*
 * Holds one freeze or unfreeze money record: opening balance, deposit and frozen amounts, a signed
 * movement amount, the two document numbers, the user IDs on each side, the product code and name,
 * and role, type and status codes. Almost every method stores or returns one field as given, with
 * no checks or conversion. Only getFrozen and getProds do more: they create a nested FrozenBean or
 * an empty ArrayList the first time they are read while unset. Callers can therefore chain into
 * those two without a null check, and whatever they change stays in this bean.
 */
package com.LANBEVIA.bdbconsumer.base.entity;

import com.LANBEVIA.bdbconsumer.base.common.Modelbean;

import java.util.ArrayList;
import java.util.List;

public class FrozenBean extends Modelbean {
    private static final long serialVersionUID = 1L;

    private double beginbanlance;//期初余额(元)

    private double begincash;//期初保证金(元)

    private double beginfrozen;//期初冻结金额(元)

    private double cashmoney;//往来保证金金额【保证金为负表示给用户的保证金退款】(元)

    /**
     * The field name is spelled frzoenmoney, and its accessors use the same spelling, so any
     * mapping done by field or property name must use this exact key.
     */
    private double frzoenmoney;//冻结/解冻金额（支出为负，收入为正,隐藏域）

    private String frzoenorderno;//解冻单据号

    private int id;//主内码

    /**
     * A nested record of the same type; it stays null until setFrozen is called or getFrozen fills
     * it on first read.
     */
    private FrozenBean frozen;

    private int matchid;//竞拍表ID内码

    private int num;

    private int outuserid;//解冻用户ID

    /**
     * The freezing user's ID is a String while outuserid is an int, so the two IDs cannot be
     * compared directly without converting one of them.
     */
    private String inuserid;//冻结用户ID

    private String procode;//商品代码

    private int role;//当前登录用户所属的角色,1:shop端，2，买家端，3，拍卖端

    private String proname;//商品名称


    private String updatetime;// 更新时间

    /**
     * Held as a long, while updatetime is kept as a String, so the two timestamps need different
     * handling when compared or shown.
     */
    private long createtime;

    private  int type;//类型：冻结/解冻1.冻结，2.解冻

    private int status;//状态

    private String thawno;//冻结单据号

    /**
     * A list of child records of this same type; it is null until setProds is called or getProds
     * creates it.
     */
    private List<FrozenBean> prods;


    private String imgurl;//封面

    private int version;

    public double getBeginbanlance() {
        return beginbanlance;
    }

    public double getBegincash() {
        return begincash;
    }

    public double getBeginfrozen() {
        return beginfrozen;
    }

    public double getCashmoney() {
        return cashmoney;
    }

    public long getCreatetime() {
        return createtime;
    }

    /**
     * If no nested bean has been set, an empty FrozenBean is created and stored here, so this
     * never returns null and later calls return that same instance. Calling setFrozen(null) clears
     * it, and the next call creates a fresh empty bean.
     */
    public FrozenBean getFrozen() {
        if (frozen == null) {
            frozen = new FrozenBean();
        }
        return frozen;
    }

    public double getFrzoenmoney() {
        return frzoenmoney;
    }

    public String getFrzoenorderno() {
        return frzoenorderno;
    }

    public int getId() {
        return id;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getInuserid() {
        return inuserid;
    }

    public int getMatchid() {
        return matchid;
    }

    public int getNum() {
        return num;
    }

    public int getOutuserid() {
        return outuserid;
    }

    public String getProcode() {
        return procode;
    }

    /**
     * If the list is unset, an empty ArrayList is created and stored, so this never returns null.
     * The stored list itself is returned, so add() on the result changes this bean. After
     * setProds(null), the next call creates a new empty list.
     */
    public List<FrozenBean> getProds() {
        if (prods == null) {
            prods = new ArrayList<>();
        }
        return prods;
    }

    public String getProname() {
        return proname;
    }

    public int getRole() {
        return role;
    }

    public int getStatus() {
        return status;
    }

    public String getThawno() {
        return thawno;
    }

    public int getType() {
        return type;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public int getVersion() {
        return version;
    }

    public void setBeginbanlance(double beginbanlance) {
        this.beginbanlance = beginbanlance;
    }

    public void setBegincash(double begincash) {
        this.begincash = begincash;
    }

    public void setBeginfrozen(double beginfrozen) {
        this.beginfrozen = beginfrozen;
    }

    public void setCashmoney(double cashmoney) {
        this.cashmoney = cashmoney;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    /**
     * The given reference is stored as is, so changes made later through the caller's object are
     * also seen here.
     */
    public void setFrozen(FrozenBean frozen) {
        this.frozen = frozen;
    }

    public void setFrzoenmoney(double frzoenmoney) {
        this.frzoenmoney = frzoenmoney;
    }

    public void setFrzoenorderno(String frzoenorderno) {
        this.frzoenorderno = frzoenorderno;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setInuserid(String inuserid) {
        this.inuserid = inuserid;
    }

    public void setMatchid(int matchid) {
        this.matchid = matchid;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setOutuserid(int outuserid) {
        this.outuserid = outuserid;
    }

    public void setProcode(String procode) {
        this.procode = procode;
    }

    /**
     * Stores the caller's list reference without copying it; later edits to that list through
     * either reference show up in both places.
     */
    public void setProds(List<FrozenBean> prods) {
        this.prods = prods;
    }

    public void setProname(String proname) {
        this.proname = proname;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setThawno(String thawno) {
        this.thawno = thawno;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
