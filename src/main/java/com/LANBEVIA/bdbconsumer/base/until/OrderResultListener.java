/*
 * Callback that receives an order request's status, message and the endpoint path the result came
 * from.
 */
package com.LANBEVIA.bdbconsumer.base.until;

/**
 * 订单操作结果监听
 */
public interface OrderResultListener {
	void onOrderResult(String status, String msg, String url);
}
