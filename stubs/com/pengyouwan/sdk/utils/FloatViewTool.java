package com.pengyouwan.sdk.utils;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the PYW SDK's floating button: the SDK's views can't be had here, so showing,
 * hiding and destroying it are only logged, under the tag "PYW".
 */
public final class FloatViewTool {
	private static FloatViewTool instance;

	public static FloatViewTool instance(Activity activity) {
		if (instance == null) {
			instance = new FloatViewTool();
		}
		return instance;
	}

	public void showFloatView() {
		Log.i("PYW", "showFloatView");
	}

	public void hideFloatView() {
		Log.i("PYW", "hideFloatView");
	}

	public void destroyFloatView() {
		Log.i("PYW", "destroyFloatView");
	}
}
