/*
 * Abstract IPayExtend whose createOrder keeps Charger's rule: a fresh random order id, and failure
 * on an empty item name.
 */
package com.belsanex.cn.ganga.base;

import android.content.Context;

public abstract class PayExtend implements IPayExtend {

	public void createOrder(Context context, PayInfo payInfo, DoAfter doAfter, Object extra) {
		Charger.makeOrder(payInfo, doAfter);
	}
}
