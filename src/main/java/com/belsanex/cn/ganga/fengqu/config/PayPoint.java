/*
 * One purchasable item from the config: product id, item name and price amount, where an amount of
 * 0 marks a free item.
 */
package com.belsanex.cn.ganga.fengqu.config;

public final class PayPoint {
	public String productId = "";
	public String itemName;
	public int amount;
}
