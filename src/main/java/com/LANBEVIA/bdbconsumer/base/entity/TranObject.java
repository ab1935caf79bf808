/*
 * A Serializable envelope for one transfer. It carries an untyped payload, a TranObjectType naming
 * the kind of transfer, sender and receiver ids, the sender's name and time, and a Result. The
 * two-argument constructor sets only the payload and the type. Every other field stays at its
 * default, 0 or null, until its setter is called.
 */
package com.LANBEVIA.bdbconsumer.base.entity;

import com.LANBEVIA.bdbconsumer.base.until.Result;

import java.io.Serializable;

/**
 * 传输数据对象
 */
public class TranObject implements Serializable{

	private static final long serialVersionUID = 1L;
	/**
	 * object is untyped, so the receiver picks its cast from tranType. Java serialization of the
	 * envelope throws NotSerializableException if this payload or the Result is not serializable.
	 */
	private Object object;
	private int receiveId;
	private Result result;
	private int sendId;
	private String sendName;
	private String sendTime;
	private TranObjectType tranType;
	
	/**
	 * Leaves every field at its default, with receiveId and sendId at 0, so callers fill the
	 * envelope through setters.
	 */
	public TranObject(){
		
	}
	
	public TranObject(Object object,TranObjectType tranType){
		this.object=object;
		this.tranType=tranType;
	}

	public Object getObject() {
		return object;
	}

	public int getReceiveId() {
		return receiveId;
	}

	public Result getResult() {
		return result;
	}

	public int getSendId() {
		return sendId;
	}

	public String getSendName() {
		return sendName;
	}

	public String getSendTime() {
		return sendTime;
	}

	public TranObjectType getTranType() {
		return tranType;
	}

	public void setObject(Object object) {
		this.object = object;
	}

	public void setReceiveId(int receiveId) {
		this.receiveId = receiveId;
	}

	public void setResult(Result result) {
		this.result = result;
	}

	public void setSendId(int sendId) {
		this.sendId = sendId;
	}

	public void setSendName(String sendName) {
		this.sendName = sendName;
	}

	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}

	public void setTranType(TranObjectType tranType) {
		this.tranType = tranType;
	}

	
}
