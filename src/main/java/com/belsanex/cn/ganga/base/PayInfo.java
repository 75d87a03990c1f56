package com.belsanex.cn.ganga.base;

import com.belsanex.cn.ganga.helper.SFOnlinePayResultListener;

/**
 * One pay request. unitPrice is in fen.
 */
public class PayInfo {
	public boolean isCharge;
	public SFOnlinePayResultListener payCallback;
	public int unitPrice;
	/**
	 * The count multiplies unitPrice. 150 fen times 3 is 450 fen, asked as pay_money=4 (PayTest).
	 */
	public int defaultCount;
	public String itemName;
	public String callbackInfo;
}
