/*
 * An order that carries only its id, which Charger fills with 32 hex characters.
 */
package com.belsanex.cn.ganga.base;

public final class SFOrder {
	public String orderId;
}
