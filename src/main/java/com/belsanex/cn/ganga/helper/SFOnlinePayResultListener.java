/*
 * Receives a payment's order number first, then success or failure, per tests.
 */
package com.belsanex.cn.ganga.helper;

public interface SFOnlinePayResultListener {
	void onSuccess(String result);

	void onFailed(String error);

	void onOderNo(String orderNo);
}
