/*
 * Routes the game's activity events, login listener and payments to one channel adapter held in a
 * static field. onCreate must run first: it initialises DeviceUtil, builds the adapter on its
 * first call only from the class named in the zy_class_name string resource, and reuses it
 * afterwards. pay packs its arguments into a PayInfo, with the price in fen, and hands it to the
 * adapter's charger.
 */
package com.belsanex.cn.ganga.helper;

import android.app.Activity;

import com.belsanex.cn.ganga.base.IAdapterFactory;
import com.belsanex.cn.ganga.base.PayInfo;
import com.belsanex.cn.ganga.sysutil.DeviceUtil;

/**
 * The game's entry to the channel: the adapter is made once, from the class named by the string
 * resource zy_class_name, and every call goes to it.
 */
public final class SFOnlineHelper {

	/**
	 * Shared by every activity for the life of the process; until onCreate sets it, every other
	 * method here throws NullPointerException.
	 */
	private static IAdapterFactory adapter;

	private SFOnlineHelper() {
	}

	public static void onCreate(Activity activity) {
		DeviceUtil.init(activity);
		if (adapter == null) {
			// getIdentifier gives 0 when the resource is absent, and getString(0) then throws
			// Resources.NotFoundException.
			int id = activity.getResources().getIdentifier("zy_class_name", "string", activity.getPackageName());
			try {
				adapter = (IAdapterFactory) Class.forName(activity.getString(id)).getDeclaredConstructor().newInstance();
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException("cannot make the channel adapter", e);
			}
		}
		adapter.activityStub().onCreate(activity);
	}

	public static void onResume(Activity activity) {
		adapter.activityStub().onResume(activity);
	}

	public static void onPause(Activity activity) {
		adapter.activityStub().onPause(activity);
	}

	public static void onStop(Activity activity) {
		adapter.activityStub().onStop(activity);
	}

	public static void onRestart(Activity activity) {
		adapter.activityStub().onRestart(activity);
	}

	public static void onDestroy(Activity activity) {
		adapter.activityStub().onDestroy(activity);
	}

	public static void setLoginListener(Activity activity, SFOnlineLoginListener listener) {
		adapter.userManager().setUserListener(activity, listener);
	}

	/**
	 * unitPrice is in fen.
	 */
	public static void pay(Activity activity, int unitPrice, String itemName, int count, String callbackInfo,
			String callbackUrl, SFOnlinePayResultListener listener) {
		PayInfo payInfo = new PayInfo();
		payInfo.unitPrice = unitPrice;
		payInfo.itemName = itemName;
		payInfo.defaultCount = count;
		payInfo.callbackInfo = callbackInfo;
		payInfo.payCallback = listener;
		adapter.charger().pay(activity, payInfo);
	}
}
