/*
 * Lifecycle callbacks passed to the channel; SFOnlineHelper forwards its six activity callbacks
 * here, but only after its onCreate has built the adapter.
 */
package com.belsanex.cn.ganga.base;

import android.app.Activity;
import android.content.Intent;

/**
 * The game's activity lifecycle, handed on to the channel.
 */
public interface IActivityStub {
	void onCreate(Activity activity);

	void onResume(Activity activity);

	void onPause(Activity activity);

	void onStop(Activity activity);

	void onRestart(Activity activity);

	void onDestroy(Activity activity);

	void applicationInit(Activity activity);

	void applicationDestroy(Activity activity);

	void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

	void onNewIntent(Intent intent);
}
