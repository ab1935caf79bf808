package com.LANBEVIA.bdbconsumer.base.entity;

import com.LANBEVIA.bdbconsumer.base.common.Modelbean;

/**
 * 
 * 交易明细实体类
 * 
 */
public class DealDetailBean extends Modelbean{

	private static final long serialVersionUID = 1L;

	private int userid;
	private String tradeno; // "交易流水号",
	private float cashmoney; // "交易后现金",
	private int id; // id,
	/**
	 * Money fields are float, so totals such as cash plus frozen funds carry rounding, e.g. 0.1f +
	 * 0.2f is not exactly 0.3.
	 */
	private float tradetotalmoney; // 交易总金额(现金+冻结资金),
	private float accountcashmoney;// 账户现金,
	private float accountfrzoenmoney; // 'accountfrzoenmoney',
	private int type; // type,
	private String tradetype; // 交易类型[tradetypevo],
	private int fronuserid;
	private float frzoenmoney; // '订单冻结资金',
	private float tradefrozenmoney; // '交易增加或减少的冻结资金',
	private String frzoenorderno; // '订单编号',
	/**
	 * Holds the IN or OUT direction as a string; no check restricts it.
	 */
	private String inorout; // '收入支出IN支出OUT',
	private String fromuser; // '如果是消费 就是对方产商如果是充值就是平台本人',
	private String status; // '状态',
	private float tradecashmoney; // '交易现金
	/**
	 * Typed as Object, so callers must check the runtime type before use.
	 */
	private Object generalno; // 用户账号
	private String tradetypename;// //tradetypevo.name', '交易类型',
	private Object para;
	private String remark; // "备注",
	private String username;
	/**
	 * Creation time is a long, while btime and etime hold time as strings alongside startTime and
	 * endTime as longs.
	 */
	private long createtime;

	private long endTime;
	private String etime;
	private Integer page;
	private Integer pagesize;
	private String outuserid;

	public String getOutuserid() {
		return outuserid;
	}

	public void setOutuserid(String outuserid) {
		this.outuserid = outuserid;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	/**
	 * Declared after use in the class body, which is legal for fields in Java.
	 */
	private long startTime;
	private String btime;

	public String getEtime() {
		return etime;
	}

	public void setEtime(String etime) {
		this.etime = etime;
	}

	public String getBtime() {
		return btime;
	}

	public void setBtime(String btime) {
		this.btime = btime;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public long getCreatetime() {
		return createtime;
	}

	public void setCreatetime(long createtime) {
		this.createtime = createtime;
	}

	/**
	 * @return 数据库编号
	 */
	public int getId() {
		return id;
	}

	/**
	 * @return 用户账号
	 */
	public int getUserid() {
		return userid;
	}

	/**
	 * @return 备注
	 */
	public String getRemark() {
		return remark;
	}

	/**
	 * @param id 数据库编号
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * Boxed, so this still returns null if setPage was never called; the default only applies
	 * through the setter.
	 */
	public Integer getPage() {
		return page;
	}

	public Object getPara() {
		return para;
	}

	/**
	 * Null falls back to PAGE (1), so a boxed null never reaches the request.
	 */
	public void setPage(Integer page) {
		if (page == null) {
			this.page = PAGE;
		} else {
			this.page = page;
		}
	}

	public void setPara(Object para) {
		this.para = para;
	}

	/**
	 * @param userid 用户账号
	 */
	public void setUserid(int userid) {
		this.userid = userid;
	}

	/**
	 * @param remark 备注
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getUsername() {
		return username;
	}

	/**
	 * @param username
	 */
	public void setUsername(String username) {
		this.username = username;
	}

	/**
	 * Defaults for paging; non-final statics, so a change to them alters every later null
	 * fallback.
	 */
	private static Integer PAGE = 1;
	private static Integer PAGE_SIZE = 10;

	/**
	 * @return the pagesize
	 */
	public Integer getPagesize() {
		// May be null when setPagesize was never called.
		return pagesize;
	}

	/**
	 * @param pagesize
	 *            the pagesize to set
	 */
	public void setPagesize(Integer pagesize) {
		// Null falls back to PAGE_SIZE (10); other values, including 0 or negatives, are stored
		// unchanged.
		if (pagesize == null) {
			this.pagesize = PAGE_SIZE;
		} else {
			this.pagesize = pagesize;
		}
	}

	/**
	 * @return the cashmoney
	 */
	public float getCashmoney() {
		return cashmoney;
	}

	/**
	 * @return the accountcashmoney
	 */
	public float getAccountcashmoney() {
		return accountcashmoney;
	}

	/**
	 * @return the fronuserid
	 */
	public int getFronuserid() {
		return fronuserid;
	}

	/**
	 * @return the fromuser
	 */
	public String getFromuser() {
		return fromuser;
	}

	/**
	 * @return the tradecashmoney
	 */
	public float getTradecashmoney() {
		return tradecashmoney;
	}

	/**
	 * @param cashmoney
	 *            the cashmoney to set
	 */
	public void setCashmoney(float cashmoney) {
		this.cashmoney = cashmoney;
	}

	/**
	 * @param accountcashmoney
	 *            the accountcashmoney to set
	 */
	public void setAccountcashmoney(float accountcashmoney) {
		this.accountcashmoney = accountcashmoney;
	}

	/**
	 * @param fronuserid
	 *            the fronuserid to set
	 */
	public void setFronuserid(int fronuserid) {
		this.fronuserid = fronuserid;
	}

	/**
	 * @param fromuser
	 *            the fromuser to set
	 */
	public void setFromuser(String fromuser) {
		this.fromuser = fromuser;
	}

	/**
	 * @param tradecashmoney
	 *            the tradecashmoney to set
	 */
	public void setTradecashmoney(float tradecashmoney) {
		this.tradecashmoney = tradecashmoney;
	}

	/**
	 * @return the status
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * @param status
	 *            the status to set
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * @return the type
	 */
	public int getType() {
		return type;
	}

	/**
	 * @return the tradetype
	 */
	public String getTradetype() {
		return tradetype;
	}

	/**
	 * @param type
	 *            the type to set
	 */
	public void setType(int type) {
		this.type = type;
	}

	/**
	 * @param tradetype
	 *            the tradetype to set
	 */
	public void setTradetype(String tradetype) {
		this.tradetype = tradetype;
	}

	/**
	 * @return the generalno
	 */
	public Object getGeneralno() {
		return generalno;
	}

	/**
	 * @return the tradetypename
	 */
	public String getTradetypename() {
		// Uses isEmpty from Modelbean; an empty value is replaced by "未知类型" and stored, so the
		// placeholder persists on the object.
		if(isEmpty(tradetypename)){
			tradetypename = "未知类型";
		}
		return tradetypename;
	}

	/**
	 * @param generalno
	 *            the generalno to set
	 */
	public void setGeneralno(Object generalno) {
		this.generalno = generalno;
	}

	/**
	 * @param tradetypename
	 *            the tradetypename to set
	 */
	public void setTradetypename(String tradetypename) {
		this.tradetypename = tradetypename;
	}

	/**
	 * @return the tradeno
	 */
	public String getTradeno() {
		return tradeno;
	}

	/**
	 * @param tradeno
	 *            the tradeno to set
	 */
	public void setTradeno(String tradeno) {
		this.tradeno = tradeno;
	}

	/**
	 * @return the frzoenmoney
	 */
	public float getFrzoenmoney() {
		return frzoenmoney;
	}

	/**
	 * @return the tradefrozenmoney
	 */
	public float getTradefrozenmoney() {
		return tradefrozenmoney;
	}

	/**
	 * @return the frzoenorderno
	 */
	public String getFrzoenorderno() {
		return frzoenorderno;
	}

	/**
	 * @param frzoenmoney
	 *            the frzoenmoney to set
	 */
	public void setFrzoenmoney(float frzoenmoney) {
		this.frzoenmoney = frzoenmoney;
	}

	/**
	 * @param tradefrozenmoney
	 *            the tradefrozenmoney to set
	 */
	public void setTradefrozenmoney(float tradefrozenmoney) {
		this.tradefrozenmoney = tradefrozenmoney;
	}

	/**
	 * @param frzoenorderno
	 *            the frzoenorderno to set
	 */
	public void setFrzoenorderno(String frzoenorderno) {
		this.frzoenorderno = frzoenorderno;
	}

	/**
	 * @return the inorout
	 */
	public String getInorout() {
		return inorout;
	}

	/**
	 * @return the tradetotalmoney
	 */
	public float getTradetotalmoney() {
		return tradetotalmoney;
	}

	/**
	 * @return the accountfrzoenmoney
	 */
	public float getAccountfrzoenmoney() {
		return accountfrzoenmoney;
	}

	/**
	 * @param inorout
	 *            the inorout to set
	 */
	public void setInorout(String inorout) {
		this.inorout = inorout;
	}

	/**
	 * @param tradetotalmoney
	 *            the tradetotalmoney to set
	 */
	public void setTradetotalmoney(float tradetotalmoney) {
		this.tradetotalmoney = tradetotalmoney;
	}

	/**
	 * @param accountfrzoenmoney
	 *            the accountfrzoenmoney to set
	 */
	public void setAccountfrzoenmoney(float accountfrzoenmoney) {
		this.accountfrzoenmoney = accountfrzoenmoney;
	}

}
