/*
 * Bridges the game's login, logout and payment calls to the PYWPlatform SDK and turns the SDK's
 * events back into game callbacks. ActivityStub.onCreate registers the singleton from getInstance
 * as the SDK event listener. login opens the SDK login, and startCharge matches the order against
 * the configured pay points and opens the charge center. onEvent then dispatches results by event
 * type. The login listener, pay info, login activity and float view sit in static fields, shared
 * by every instance.
 */
package com.belsanex.cn.ganga.fengqu.stub;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.pengyouwan.sdk.api.OnSDKEventListener;
import com.pengyouwan.sdk.api.PYWPlatform;
import com.pengyouwan.sdk.api.User;
import com.pengyouwan.sdk.utils.FloatViewTool;
import com.belsanex.cn.ganga.base.ISFOnlineUserHoloder;
import com.belsanex.cn.ganga.base.IUserManager;
import com.belsanex.cn.ganga.base.PayInfo;
import com.belsanex.cn.ganga.base.SFMoney;
import com.belsanex.cn.ganga.base.SFOrder;
import com.belsanex.cn.ganga.base64.Base64;
import com.belsanex.cn.ganga.fengqu.config.GameConfig;
import com.belsanex.cn.ganga.fengqu.config.PayPoint;
import com.belsanex.cn.ganga.helper.SFOnlineLoginListener;
import com.belsanex.cn.ganga.helper.SFOnlineUser;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 本类主要用于调用渠道SDK的登录、退出、充值等操作的接口。
 */
public final class SdkUserManager implements OnSDKEventListener, IUserManager {

	/**
	 * login replaces this value, and startCharge casts it to Activity, so a charge needs an
	 * Activity here.
	 */
	private Context context;


	private Object loginExtra;
	private static SFOnlineLoginListener loginListener;

	private static SdkUserManager instance;

	private SdkUserManager() {

	}

	/**
	 * The context is kept only on the first call; later arguments are ignored.
	 */
	public static SdkUserManager getInstance(Context context) {
		if (instance == null) {
			instance = new SdkUserManager(context);
		}
		return instance;
	}

	public SdkUserManager(Context context) {
		this.context = context;
	}

	@Override
	public final void login(Activity activity, Object loginExtra) {
		// Saved so that onEvent can attach the float view to this activity after a successful
		// login.
		this.context = activity;
		loginActivity = activity;
		this.loginExtra = loginExtra;
		// 调用渠道SDK的登录功能
		PYWPlatform.openLogin(activity);
		
		Log.e("fengqu", "login:"+loginListener);
	}

	@Override
	public final void logout(Activity activity, Object logoutExtra) {
		// Without a registered listener, logout does nothing, and the float view is left in place
		// as well.
		if (loginListener != null) {
			Log.e("fengqu", "logout");
			// 关闭悬浮窗
			destroyFloatView();
			loginListener.onLogout(logoutExtra);
		}
	}
	@Override
	public final void setUserListener(Activity activity , SFOnlineLoginListener loginListener) {
		// Writes the static field, so every instance and onEvent share this listener.
		this.loginListener = loginListener;
		Log.e("fengqu", "loglis:"+loginListener);
	}



	/**
	 * Picks the first pay point whose itemName equals payInfo.itemName and whose amount is either
	 * unitPrice times defaultCount or 0. For example, unitPrice 600 and defaultCount 2 give 1200,
	 * which matches a point with amount 1200 or a free point with amount 0. A free match sets
	 * freeItem, which is passed on to the charge center.
	 */
	public final void startCharge( SFOrder order , PayInfo payInfo ) {
		this.payInfo = payInfo;
		GameConfig config = GameConfig.getInstance() ;
		List<PayPoint> payPoints = config.getPayPoints() ;
		Iterator<PayPoint> iter = payPoints.iterator() ;
		boolean foundPoint = false ;
		PayPoint payPoint = null ;
		while(iter.hasNext()){
			PayPoint point = iter.next() ;
			int amount = payInfo.unitPrice ;
			amount *= payInfo.defaultCount ;
			if((point.itemName.equals(payInfo.itemName)&&point.amount==amount) || point.itemName.equals(payInfo.itemName) && point.amount == 0 ){
				foundPoint = true ;
				payPoint = point ;
				if(payPoint.amount == 0 ){
					freeItem = true ;
				} else {
					freeItem = false ;
				}
				break ;
			}
		}
		// When no point matches, the pay callback fails and no charge is opened.
		if( !foundPoint ) {
			Exception e = new Exception("DONT FIND PAY POINT") ;
			Log.e("fengqu", "DONT FIND PAY POINT");
			if (payInfo.payCallback != null) {
				payInfo.payCallback.onFailed(e.getMessage());
			}
			return;
		}
		// Role fields appear in the JSON only after ExtendImpl.setRoleData has run; on a
		// JSONException, the fields put so far are kept.
		JSONObject extra = new JSONObject();
		try {
			extra.put("order_id",order.orderId);//订单号
			extra.put("product_id",payPoint.productId);//计费点
			if (GameConfig.roleData != null) {
				extra.put("roles_nick",GameConfig.roleData.rolesNick);//角色名称
				extra.put("area_name",GameConfig.roleData.areaName);//区名
				extra.put("area_num",GameConfig.roleData.areaNum);//区号
			}
			extra.put("channel","pyw");//表示标记为PYW转接过来的
			extra.put("product_desc",payInfo.callbackInfo);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The money sent is unitPrice times defaultCount, converted by SFMoney from fen to yuan
		// and cut to an int.
		int rmbYuan = SFMoney
				.createFromRMBFen(new BigDecimal(payInfo.unitPrice))
				.multiply(new BigDecimal(payInfo.defaultCount))
				.valueOfRMBYuan().intValue();
		// 传递参数等
		Map<String, Object> payMap = new HashMap<String, Object>();
		payMap.put("product_name", payInfo.itemName);
		payMap.put("pay_money", rmbYuan);
		// productId must be a decimal integer string, or Integer.valueOf throws
		// NumberFormatException out of startCharge.
		payMap.put("product_id", Integer.valueOf(payPoint.productId));
		payMap.put("order_id", order.orderId);
		payMap.put("product_extra", extra.toString());
		// context must be an Activity for this cast.
		PYWPlatform.openChargeCenter((Activity)context, payMap , freeItem);

	}

	// 以下内容和渠道SDK功能相关，所以各方渠道不同，逻辑不同
	private static Activity loginActivity;

	@Override
	public final void onEvent(int event_type, Bundle bundle) {
		switch (event_type) {
		case 1:
			if (bundle != null) {

				// A login event whose bundle carries no user is ignored without any callback.
				User user = (User) bundle.getSerializable("sdk_extra_user");
				if (user != null) {
					if (loginListener != null) {
						// 登陆成功，根据渠道的要求，设置sfUser。

						String userno = user.getUserId();
						// token转换
						String sfToken = Base64.encodeBase64URLSafeString(user.getToken().getBytes());
						SFOnlineUser sfUser = ISFOnlineUserHoloder.createUser(context, userno, userno, sfToken);
						Log.i("fengqu", "logchenck:"+loginListener);
						loginListener.onLoginSuccess(sfUser, loginExtra);
						// The view is built for the activity saved at login and kept in the static
						// field for resume, stop and destroy.
						floatView = FloatViewTool.instance(loginActivity);
						floatView.showFloatView();
					}
				}
			}

			break;

		case 2: {

			// 充值成功
			if (payInfo.payCallback != null) {
				Log.e("fengqu", bundle.getString("sdk_extra_orderid"));
				// The order id from the bundle is only logged; the callback gets a fixed message.
				payInfo.payCallback.onSuccess("pay success");
			}
			break;
		}

		case 5:
			// 充值失败，appCallback，
			Log.e("fengqu", "pay faild...");
			if (payInfo.payCallback != null) {
				Log.e("fengqu", "pay fail:"+ bundle.getString("sdk_extra_orderid"));
				payInfo.payCallback.onFailed("pay faild");
			}
			break;

		case 6:
			Log.e("fengqu", "pay cancle...");
			if (payInfo.payCallback != null) {
				Log.e("fengqu", "pay fail:"+ bundle.getString("sdk_extra_orderid"));
				// A cancelled charge is reported through onFailed, with its own message.
				payInfo.payCallback.onFailed("pay cancel");
			}
			break;

		case 4:

			// 登陆失败，调用appCallback，
			String err =  bundle

					.getString("sdk_extra_erro");
			if (loginListener != null) {
				// The error text comes from the bundle; getString gives null when the key is
				// absent.
				loginListener.onLoginFailed(err, loginExtra);
			}

			break;

		case 3:

			// 登出成功，调用appCallback，
			if (loginListener != null) {
				loginListener.onLogout("onLogout");
			}
			break;
		case 7:
 			// Uses the listener saved by ExiterImpl.exit.
 			if(ExiterImpl.exitListener!=null){
 				ExiterImpl.exitListener.onSDKExit(true);
 			}
			break;

		}
	}


	/**
	 * Set by startCharge and setPayInfo; the pay event branches of onEvent read it.
	 */
	private static PayInfo payInfo;
	private static FloatViewTool floatView;
	/**
	 * Per-instance flag set by startCharge from the matched pay point.
	 */
	private boolean freeItem = false;
	/**
	 * Static, so that ActivityStub.onDestroy and logout can release the view; clearing the field
	 * lets the next login or resume create a new one.
	 */
	public static void destroyFloatView() {
		if (floatView != null) {
			floatView.destroyFloatView();
			floatView = null;
		}
	}

	/**
	 * Shows the float view again on each resume while signed in, as stop hides it.
	 */
	public final void showFloatViewIfLoggedIn() {
		// 已登录时显示悬浮窗，尚无悬浮窗时先取得
		if (PYWPlatform.getCurrentUser() != null) {
			if (floatView==null) {
				// After destroyFloatView, a new view is created for the activity saved at login.
				floatView = FloatViewTool.instance(loginActivity);
			}
			floatView.showFloatView();
		}
	}

	public static void setPayInfo(PayInfo payInfo) {
		SdkUserManager.payInfo = payInfo;
	}

	public final void hideFloatView(Activity activity) {
		Log.e("fengqu", "mFloatView="+floatView);
		// Logs the stored field, but hides the view that FloatViewTool returns for the given
		// activity.
		FloatViewTool.instance(activity).hideFloatView();
	}



}
