/*
 * Starts the channel SDK's exit flow and keeps the game's listener in a static field;
 * SdkUserManager.onEvent reads it on event 7 and calls onSDKExit(true).
 */
package com.belsanex.cn.ganga.fengqu.stub;

import android.app.Activity;

import com.pengyouwan.sdk.api.PYWPlatform;
import com.belsanex.cn.ganga.base.IExiter;
import com.belsanex.cn.ganga.helper.SFOnlineExitListener;

/**
 * 用于处理用户退出游戏时候的逻辑。
 * 主要用于关闭和渠道产生关联关系的操作等。
 *
 */
public final class ExiterImpl implements IExiter {
	
	// 保存SFOnlineExitListener对象所必须的
	public static SFOnlineExitListener exitListener;

	@Override
	public final void exit(Activity context,SFOnlineExitListener listener) {
		// 获得监听对象
		exitListener = listener;
		PYWPlatform.exit(context);
	}
}
