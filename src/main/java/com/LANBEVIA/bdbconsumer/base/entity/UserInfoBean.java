/*
 * Holds a user's profile and account data as string fields, from names, mobile number and images
 * to card details, flags and level. Most members are plain accessors, and two spots carry logic.
 * First, getBirthday and setBirthday act as a second property name over the birthdary field.
 * Second, getCid replaces a cid that the inherited isEmpty check reports as empty with an empty
 * string and stores it. Every field is a String, including ones that read like numbers or flags,
 * so callers parse them where needed.
 */
package com.LANBEVIA.bdbconsumer.base.entity;

import com.LANBEVIA.bdbconsumer.base.common.Modelbean;

public class UserInfoBean extends Modelbean{
	private static final long serialVersionUID = 1L;


	private String backimg;
	private String bindacount;
	private String bindflag;
	/**
	 * birthdary is exposed under two property names, birthdary and birthday. Both getter-setter
	 * pairs read and write this one field, so setting either changes what the other returns.
	 */
	private String birthdary;
	private String cardimg;
	private String cardno;
	private String cid;
	private String code;
	private String codeurl;
	private String comment;
	private String complete;
	private String flag;
	private String imgurl;
	private String mobile;
	private String nickname;
	private String pwd;
	private String realname;
	private String requestid;
	private String sex;
	private String source;
	private String type;
	private String uname;
	private String userlevel;
	/**
	 * uname and username are independent fields with separate accessors; nothing here copies one
	 * into the other. The same holds for nickname and realname.
	 */
	private String username;
	
	
	
	public String getBackimg() {
		return backimg;
	}
	public String getBindacount() {
		return bindacount;
	}
	public String getBindflag() {
		return bindflag;
	}
	public String getBirthdary() {
		return birthdary;
	}
	/**
	 * Reads the same field as getBirthdary; for example, after setBirthdary("x") this also returns
	 * "x".
	 */
	public String getBirthday(){
		return birthdary;
	}
	public String getCardimg() {
		return cardimg;
	}
	public String getCardno() {
		return cardno;
	}
	/**
	 * When the inherited isEmpty check reports cid as empty, cid is replaced by an empty string,
	 * stored, and returned. This getter can therefore change the field, and later reads and copies
	 * of the object see the replaced value.
	 */
	public String getCid() {
		if(isEmpty(cid)){
			cid="";
		}
		return cid;
	}
	public String getCode() {
		return code;
	}
	public String getCodeurl() {
		return codeurl;
	}
	public String getComment() {
		return comment;
	}
	public String getComplete() {
		return complete;
	}
	public String getFlag() {
		return flag;
	}
	public String getImgurl() {
		return imgurl;
	}
	public String getMobile() {
		return mobile;
	}
	public String getNickname() {
		return nickname;
	}
	public String getPwd() {
		return pwd;
	}
	public String getRealname() {
		return realname;
	}
	public String getRequestid() {
		return requestid;
	}
	public String getSex() {
		return sex;
	}
	public String getSource() {
		return source;
	}
	public String getType() {
		return type;
	}
	public String getUname() {
		return uname;
	}
	public String getUserlevel() {
		return userlevel;
	}
	public String getUsername() {
		return username;
	}
	public void setBackimg(String backimg) {
		this.backimg = backimg;
	}
	public void setBindacount(String bindacount) {
		this.bindacount = bindacount;
	}
	public void setBindflag(String bindflag) {
		this.bindflag = bindflag;
	}
	public void setBirthdary(String birthdary) {
		this.birthdary = birthdary;
	}
	/**
	 * Writes the same birthdary field as setBirthdary, so whichever of the two setters runs last
	 * decides the stored value.
	 */
	public void setBirthday(String birthdary) {
		this.birthdary = birthdary;
	}
	public void setCardimg(String cardimg) {
		this.cardimg = cardimg;
	}
	public void setCardno(String cardno) {
		this.cardno = cardno;
	}
	public void setCid(String cid) {
		this.cid = cid;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setCodeurl(String codeurl) {
		this.codeurl = codeurl;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	public void setComplete(String complete) {
		this.complete = complete;
	}
	public void setFlag(String flag) {
		this.flag = flag;
	}
	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public void setPwd(String pwd) {
		this.pwd = pwd;
	}
	public void setRealname(String realname) {
		this.realname = realname;
	}
	public void setRequestid(String requestid) {
		this.requestid = requestid;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public void setSource(String source) {
		this.source = source;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setUname(String uname) {
		this.uname = uname;
	}
	public void setUserlevel(String userlevel) {
		this.userlevel = userlevel;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	
	

	
	

}
