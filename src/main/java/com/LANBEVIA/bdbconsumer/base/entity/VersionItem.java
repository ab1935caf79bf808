/*
 * Describes an app version record: version code and name, title, upgrade content and rule,
 * channel, client, device, upload and creation time, all held as strings. Accessors only read and
 * write fields. No comparison, parsing or upgrade decision happens in this class, so callers
 * interpret these values themselves.
 */
package com.LANBEVIA.bdbconsumer.base.entity;

import com.LANBEVIA.bdbconsumer.base.common.Modelbean;

public class VersionItem extends Modelbean{
	
	private static final long serialVersionUID = 1L;


	private String appversion;
	private String channel;
	private String client;
	/**
	 * createtime is a String here, while SysAndPostMsgBean stores its createtime as a long, so
	 * time arithmetic on this value needs parsing first.
	 */
	private String createtime;
	private String device;
	private String title;
	private String upgradecontent;
	private String upgraderule;
	private String upload;
	/**
	 * versioncode is a String, so comparing two versions needs a numeric parse first. As strings,
	 * "10" sorts before "9", while as numbers 10 is greater than 9.
	 */
	private String versioncode;
	private String versionname;
	
	public String getAppversion() {
		return appversion;
	}
	public String getChannel() {
		return channel;
	}
	public String getClient() {
		return client;
	}
	public String getCreatetime() {
		return createtime;
	}
	public String getDevice() {
		return device;
	}
	public String getTitle() {
		return title;
	}
	public String getUpgradecontent() {
		return upgradecontent;
	}
	public String getUpgraderule() {
		return upgraderule;
	}
	public String getUpload() {
		return upload;
	}
	/**
	 * The accessors use camel-case names, versionCode and versionName, while the fields are all
	 * lowercase. Code that binds by field name sees versioncode and versionname, and code that
	 * goes through the accessors sees versionCode and versionName.
	 */
	public String getVersionCode() {
		return versioncode;
	}
	public String getVersionName() {
		return versionname;
	}
	public void setAppversion(String appversion) {
		this.appversion = appversion;
	}
	public void setChannel(String channel) {
		this.channel = channel;
	}
	public void setClient(String client) {
		this.client = client;
	}
	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}
	public void setDevice(String device) {
		this.device = device;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setUpgradecontent(String upgradecontent) {
		this.upgradecontent = upgradecontent;
	}
	public void setUpgraderule(String upgraderule) {
		this.upgraderule = upgraderule;
	}
	public void setUpload(String upload) {
		this.upload = upload;
	}
	public void setVersionCode(String versioncode) {
		this.versioncode = versioncode;
	}
	public void setVersionName(String versionname) {
		this.versionname = versionname;
	}
	

}
