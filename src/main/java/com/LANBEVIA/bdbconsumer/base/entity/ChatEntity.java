package com.LANBEVIA.bdbconsumer.base.entity;

import java.io.Serializable;

/**
 * 
 * 聊天实体类
 * 
 * 
 */
public class ChatEntity implements Serializable {

	// 消息的类型发送
	public static final int SEND = 1;

	// 消息的类型接收
	public static final int RECEIVE = 0;

	// 发送的用户ID
	private int senderId;

	// 接收消息的用户ID
	private int receiverId;

	// 消息的类型
	private int messageType;

	// 发送的信息内容
	private String content;

	// 发送的信息时间
	private String sendDate;

	/**
	 * 获取消息的内容
	 * 
	 * @return 消息的内容
	 */
	public String getContent() {
		// May be null; nothing here assigns a default before a setter runs.
		return content;
	}

	/**
	 * 获取消息类型
	 * 
	 * 
	 * @return 0：接收的消息 1：自己发送的消息
	 */
	public int getMessageType() {
		// Only the values of SEND (1) and RECEIVE (0) are meant here, but any int is stored and an
		// unset entity reads as RECEIVE.
		return messageType;
	}

	/**
	 * 获取接收的用户ID
	 * 
	 * @return 接收的用户ID
	 */
	public int getReceiverId() {
		return receiverId;
	}

	/**
	 * 获取消息的发送时间
	 * 
	 * @return 消息的发送时间
	 */
	public String getSendTime() {
		// Returns the sendDate field; the accessor names use "SendTime" while the field is
		// sendDate, so renaming either side must keep both in step.
		return sendDate;
	}

	/**
	 * 获取发送的用户ID
	 * 
	 * @return 发送的用户ID
	 */
	public int getSenderId() {
		return senderId;
	}

	/**
	 * 设置消息内容
	 * 
	 * @param content
	 *            消息内容
	 */
	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * 设置消息的类型
	 * 
	 * @param messageType
	 *            0接收的消息，1自己发送的消息
	 */
	public void setMessageType(int messageType) {
		// No range check: values other than SEND or RECEIVE are kept as given.
		this.messageType = messageType;
	}

	/**
	 * 设置接收的用户ID
	 * 
	 * @param receiverId
	 *            接收的用户ID
	 */
	public void setReceiverId(int receiverId) {
		this.receiverId = receiverId;
	}

	/**
	 * 设置发送消息的时间
	 * 
	 * @param sendDate
	 *            发送消息的时间
	 */
	public void setSendTime(String sendDate) {
		this.sendDate = sendDate;
	}

	/**
	 * 设置发送者的ID
	 * 
	 * @param senderId
	 *            发送者的ID
	 */
	public void setSenderId(int senderId) {
		this.senderId = senderId;
	}

}
