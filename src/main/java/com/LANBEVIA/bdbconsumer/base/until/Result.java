package com.LANBEVIA.bdbconsumer.base.until;

/**
 * Outcome codes for account, login and friend-request operations; values only, with no behaviour.
 */
public enum Result {
    //user
    ACCOUNT_EXISTED,
    ACCOUNT_CAN_USE,
    REGISTER_SUCCESS,
    REGISTER_FAILED,
    LOGIN_SUCCESS,
    LOGIN_FAILED,
    MAKE_FRIEND_REQUEST,
    FRIEND_REQUEST_RESPONSE_REJECT,
    FRIEND_REQUEST_RESPONSE_ACCEPT,

}
