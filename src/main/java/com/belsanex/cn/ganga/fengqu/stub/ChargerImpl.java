/*
 * Runs the channel payment in two steps. First, pay or charge saves the context and PayInfo, marks
 * whether this is a charge, and asks Charger.createOrder for an order with this object as the
 * DoAfter callback. On success, the order id goes to the game's pay callback and
 * SdkUserManager.startCharge opens the charge; on failure, only the callback is told.
 */
package com.belsanex.cn.ganga.fengqu.stub;

import android.content.Context;

import com.belsanex.cn.ganga.base.Charger;
import com.belsanex.cn.ganga.base.DoAfter;
import com.belsanex.cn.ganga.base.PayInfo;
import com.belsanex.cn.ganga.base.SFOrder;

/**
 * 本方法主要用于完成支付逻辑
 * 有关渠道的独有逻辑，也可在此方法中完成。
 *
 */

public final class ChargerImpl extends Charger implements DoAfter {

	private PayInfo payInfo ;
	private Context context ;
	@Override
	public final void pay(Context context , PayInfo payInfo) {
		// 保存上下文对象，创建订单成功后发起充值时使用。
		this.context = context ;
		// The value of isCharge, false here and true in charge, is the only difference between the
		// two entry points.
		payInfo.isCharge = false ;
		this.payInfo = payInfo ;
		// 创建订单，结果回调到 afterSuccess / afterFailed
		this.createOrder(context , payInfo , this , null ) ;
	}

	@Override
	public final void charge(Context context , PayInfo payInfo) {
		this.context = context ;
		payInfo.isCharge = true ;
		this.payInfo = payInfo ;
		this.createOrder(context , payInfo , this , null ) ;
	}

	@Override
	public final void afterFailed(String errorStr, Exception e) {
		if( payInfo.payCallback != null ) {
			payInfo.payCallback.onFailed(errorStr) ;
		}
	}

	/**
	 * 当创建订单成功之后在此方法中接收并处理订单
	 */
	@Override
	public final void afterSuccess(SFOrder order ) {
		if( payInfo.payCallback != null ) {
			payInfo.payCallback.onOderNo(order.orderId) ;
		}
		if( payInfo.isCharge ){
		} else {
		}
		startCharge(order);
	}
	
	/**
	 * The saved context reaches the manager only if this call creates the singleton; otherwise the
	 * singleton keeps its own context.
	 */
	private void startCharge(SFOrder order){
		SdkUserManager.getInstance(context).startCharge( order , payInfo ) ;

	}
}
