package com.belsanex.cn.ganga.base;

/**
 * remain: JSON text (e.g. {"paytype":"fixprice"}); itemCode: the channel's product id.
 */
public class PayExtendInfo extends PayInfo {
	public String remain;
	/**
	 * itemCode is sent as product_id; for example "77" gives product_id=77 (PayTest).
	 */
	public String itemCode;
}
