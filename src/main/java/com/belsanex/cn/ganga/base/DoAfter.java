package com.belsanex.cn.ganga.base;

/**
 * Receives the result of createOrder.
 */
public interface DoAfter {
	void afterSuccess(SFOrder order);

	/**
	 * e may be null, as makeOrder passes for an empty item name.
	 */
	void afterFailed(String error, Exception e);
}
