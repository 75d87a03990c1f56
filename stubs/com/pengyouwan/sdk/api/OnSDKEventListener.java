package com.pengyouwan.sdk.api;

import android.os.Bundle;

/**
 * Stand-in for the PYW SDK's event listener: the SDK can't be had here.
 */
public interface OnSDKEventListener {
	void onEvent(int eventType, Bundle bundle);
}
