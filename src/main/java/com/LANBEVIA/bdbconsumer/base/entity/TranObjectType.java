/*
 * Lists the kinds of transfer a TranObject can carry, stored in its tranType field.
 */
package com.LANBEVIA.bdbconsumer.base.entity;

public enum TranObjectType {

	REGISTER,REGISTER_ACCOUNT,LOGIN,MESSAGE,SEARCH_FRIEND,FRIEND_REQUEST;
	//发送对象类型
}
