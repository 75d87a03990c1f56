/*
 * Exercises the channel's user manager, exiter, extension and lifecycle through a fresh
 * AdapterFactory and a Robolectric-built MainActivity. PYWPlatform supplies the sign-in results
 * and logs its calls under "PYW". Each listener callback is appended to events, so order and count
 * compare as one string. setNextUser must come before each login, because openLogin consumes the
 * queued user, and a login with none queued fails.
 */
package com.belsanex.cn.ganga.fengqu.stub;

import static melreno.ahlrol.yijie.MainActivityTest.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.belsanex.cn.ganga.helper.SFOnlineLoginListener;
import com.belsanex.cn.ganga.helper.SFOnlineUser;
import com.pengyouwan.sdk.api.PYWPlatform;
import com.pengyouwan.sdk.api.User;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import melreno.ahlrol.yijie.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	private ActivityController<MainActivity> controller;
	private MainActivity activity;
	private final AdapterFactory adapter = new AdapterFactory();
	private final List<String> events = new ArrayList<>();
	private final SFOnlineLoginListener listener = new SFOnlineLoginListener() {
		@Override
		public void onLoginSuccess(SFOnlineUser user, Object custom) {
			events.add("login " + user.getId() + " " + user.getToken());
		}

		@Override
		public void onLoginFailed(String reason, Object custom) {
			events.add("failed " + reason);
		}

		@Override
		public void onLogout(Object custom) {
			events.add("logout");
		}
	};

	@Before
	public void start() {
		// setup drives create, start and resume, so the activity is live and the controller can
		// push it through later lifecycle steps.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	@Test
	public void loginSuccessReachesTheGameWithIdAndUrlSafeToken() {
		activity.registerMessageReceiver("Game");
		PYWPlatform.setNextUser(new User("1001", "~~~???a"));
		// No listener is set yet, so the success goes to Unity as a message for the registered
		// receiver "Game", and the float view is shown.
		adapter.userManager().login(activity, null);
		assertEquals("Game.onLogoutSuccess()\n", logs("Unity"));
		assertTrue(logs("PYW").contains("showFloatView"));

		adapter.userManager().setUserListener(activity, listener);
		// openLogin cleared the queued user, so the same user is queued again.
		PYWPlatform.setNextUser(new User("1001", "~~~???a"));
		adapter.userManager().login(activity, null);
		// The token's bytes give Base64 indices 62 and 63, which the URL-safe alphabet writes as
		// '-' and '_', with no '=' padding, so "~~~???a" arrives as fn5-Pz8_YQ.
		assertEquals("[login 1001 fn5-Pz8_YQ]", events.toString());
	}

	@Test
	public void loginFailureReachesOnLoginFailed() {
		adapter.userManager().setUserListener(activity, listener);
		// Nothing is queued, so PYWPlatform reports failure with its own message, which reaches
		// onLoginFailed unchanged.
		adapter.userManager().login(activity, null);
		assertEquals("[failed login failed: no user signed in]", events.toString());
	}

	@Test
	public void logoutFromTheUserManagerAndFromPywReachesOnLogout() {
		adapter.userManager().setUserListener(activity, listener);
		adapter.userManager().logout(activity, null);
		// Event type 3 sent straight to the SdkUserManager singleton must reach the same listener
		// as the user manager's logout, giving two entries.
		SdkUserManager.getInstance(activity).onEvent(3, new Bundle());
		assertEquals("[logout, logout]", events.toString());
	}

	@Test
	public void exitReachesOnSdkExit() {
		// The exit answer is expected synchronously, before the assert runs.
		adapter.exiter().exit(activity, exit -> events.add("exit " + exit));
		assertEquals("[exit true]", events.toString());
	}

	@Test
	public void onlyUsercenterOpensTheUserCenter() {
		// Any key other than "usercenter" is ignored, and a null value is accepted for both.
		adapter.extend().setData(activity, "other", null);
		assertFalse(logs("PYW").contains("openUsercenter"));
		adapter.extend().setData(activity, "usercenter", null);
		assertTrue(logs("PYW").contains("openUsercenter"));
	}

	@Test
	public void resumeShowsTheFloatViewAfterOneSecondWhenSignedInStopHidesItAndDestroyEndsIt() {
		// Nobody is signed in after setup, so even a full second later no float view appears.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertFalse(logs("PYW").contains("showFloatView"));

		adapter.userManager().setUserListener(activity, listener);
		PYWPlatform.setNextUser(new User("1001", "token"));
		adapter.userManager().login(activity, null);
		// Clears the showFloatView logged at login, so only the resume's own request is counted.
		ShadowLog.clear();
		controller.pause().resume();
		// At 999 ms nothing is shown yet; one more millisecond reaches the 1000 ms delay.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
		assertFalse(logs("PYW").contains("showFloatView"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		assertTrue(logs("PYW").contains("showFloatView"));

		// Stopping hides the float view; restart and resume show it again after the same second,
		// and destroy removes it.
		controller.pause().stop();
		assertTrue(logs("PYW").contains("hideFloatView"));
		ShadowLog.clear();
		controller.restart().resume();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(logs("PYW").contains("showFloatView"));

		controller.pause().stop().destroy();
		assertTrue(logs("PYW").contains("destroyFloatView"));
	}
}
