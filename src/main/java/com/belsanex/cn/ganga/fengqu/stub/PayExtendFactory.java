/*
 * Builds one PywPayExtend from the first call's context and info, then forwards every call, with
 * that call's own arguments, to it.
 */
package com.belsanex.cn.ganga.fengqu.stub;

import android.content.Context;

import com.belsanex.cn.ganga.base.IPayExtend;
import com.belsanex.cn.ganga.base.PayInfo;

public class PayExtendFactory implements IPayExtend {
	
	private PywPayExtend payExtend ;
	
	@Override
	public void payExtend(Context context, PayInfo info) {
		if( payExtend == null ){
			payExtend = new PywPayExtend( context, info ) ;
		}
		payExtend.payExtend(context, info) ;
	}

}
