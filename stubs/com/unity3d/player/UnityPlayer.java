package com.unity3d.player;

import android.util.Log;

/**
 * Stand-in for Unity's player: the Unity engine can't run here, so a message to a game object is
 * only logged, under the tag "Unity", as "object.method(message)".
 */
public final class UnityPlayer {

	private UnityPlayer() {
	}

	/**
	 * Unlike this stub, Unity queues the call and runs it later on the engine's main thread.
	 */
	public static void UnitySendMessage(String gameObject, String method, String message) {
		Log.i("Unity", gameObject + "." + method + "(" + message + ")");
	}
}
