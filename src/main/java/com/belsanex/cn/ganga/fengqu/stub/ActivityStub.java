/*
 * Forwards activity lifecycle events to the channel SDK through the shared SdkUserManager.
 * onCreate must run first, because it hands the manager to PYWPlatform.init as the event listener.
 * Resume shows the float view, stop hides it and destroy releases it; the other callbacks do
 * nothing.
 */
package com.belsanex.cn.ganga.fengqu.stub;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.pengyouwan.sdk.api.PYWPlatform;
import com.belsanex.cn.ganga.base.IActivityStub;

public final class ActivityStub implements IActivityStub {

	@Override
	public final void onCreate(Activity activity) {
		// getInstance keeps only the first context it receives, so this activity becomes the
		// manager's context until login replaces it.
		PYWPlatform.init(activity, SdkUserManager.getInstance(activity));
	}

	@Override
	public final void onResume(Activity activity) {
		
		SdkUserManager.getInstance(activity).showFloatViewIfLoggedIn();
	}

	@Override
	public final void onPause(Activity activity) {
		
	}

	@Override
	public final void onStop(Activity activity) {
		Log.e("fengqu", "onStop");
		// Hides the view returned by FloatViewTool.instance for this activity, not the stored
		// floatView field.
		SdkUserManager.getInstance(activity).hideFloatView(activity);
	}

	@Override
	public final void onRestart(Activity activity) {
		
		Log.e("fengqu", "onRestart");
	}

	@Override
	public final void onDestroy(Activity activity) {
		// This call only creates the singleton if it is absent.
		SdkUserManager.getInstance(activity);
		// The static destroy works on the stored float view field, not on the manager.
		SdkUserManager.destroyFloatView();
	}

	@Override
	public final void applicationInit(Activity activity) {
		
	}

	@Override
	public final void applicationDestroy(Activity activity) {
		
	}

	@Override
	public final void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		
	}

	@Override
	public final void onNewIntent(Intent intent) {
		
	}

}
