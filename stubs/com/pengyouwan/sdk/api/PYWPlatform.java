package com.pengyouwan.sdk.api;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the PYW SDK's platform (sign-in, charge center, user center, exit): the SDK and
 * its screens can't be had here. What it is asked is logged under the tag "PYW"; answers go
 * straight to the listener given at init. Nobody is signed in after init; openLogin signs in the
 * user given beforehand with setNextUser, else fails; a charge is unpaid unless a test's own call
 * to setNextChargePaid has set the next one paid.
 */
public final class PYWPlatform {
	private static final String TAG = "PYW";

	private static OnSDKEventListener listener;
	private static User nextUser;
	private static User currentUser;
	private static boolean nextChargePaid;

	private PYWPlatform() {
	}

	public static void init(Activity activity, OnSDKEventListener eventListener) {
		listener = eventListener;
		currentUser = null;
	}

	/** The user that the next openLogin signs in (who would type in the SDK's sign-in screen). */
	public static void setNextUser(User user) {
		nextUser = user;
	}

	/** Test hook: the next charge is paid. */
	public static void setNextChargePaid(boolean paid) {
		nextChargePaid = paid;
	}

	public static void openLogin(Activity activity) {
		Log.i(TAG, "openLogin");
		currentUser = nextUser;
		nextUser = null;
		Bundle bundle = new Bundle();
		if (currentUser == null) {
			bundle.putString("sdk_extra_erro", "login failed: no user signed in");
			listener.onEvent(4, bundle);
		} else {
			bundle.putSerializable("sdk_extra_user", currentUser);
			listener.onEvent(1, bundle);
		}
	}

	public static User getCurrentUser() {
		return currentUser;
	}

	public static void openChargeCenter(Activity activity, Map<String, Object> params, boolean flag) {
		Log.i(TAG, "openChargeCenter " + params + " flag=" + flag);
		boolean paid = nextChargePaid;
		nextChargePaid = false;
		Bundle bundle = new Bundle();
		bundle.putString("sdk_extra_orderid", String.valueOf(params.get("order_id")));
		listener.onEvent(paid ? 2 : 5, bundle);
	}

	public static void openUsercenter(Activity activity) {
		Log.i(TAG, "openUsercenter");
	}

	public static void exit(Activity activity) {
		Log.i(TAG, "exit");
		listener.onEvent(7, new Bundle());
	}
}
