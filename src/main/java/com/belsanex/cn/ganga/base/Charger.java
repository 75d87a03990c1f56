package com.belsanex.cn.ganga.base;

import android.content.Context;

import java.util.UUID;

public abstract class Charger implements ICharger {

	public void createOrder(Context context, PayInfo payInfo, DoAfter doAfter, Object extra) {
		makeOrder(payInfo, doAfter);
	}

	/**
	 * Every call makes a new order id; an order without an item name can't be made.
	 */
	static void makeOrder(PayInfo payInfo, DoAfter doAfter) {
		// Null and "" both fail here.
		if (payInfo.itemName == null || payInfo.itemName.length() == 0) {
			doAfter.afterFailed("create order failed: empty item name", null);
			return;
		}
		SFOrder order = new SFOrder();
		// The id is 32 lower-case hex digits; PayTest matches this form.
		order.orderId = UUID.randomUUID().toString().replace("-", "");
		doAfter.afterSuccess(order);
	}
}
