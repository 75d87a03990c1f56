/*
 * Checks MainActivity's wiring to the channel: the adapter class named in resources, PYW sign-in
 * reaching Unity receivers, the rules for registering receivers, and init logging. The other test
 * classes share logs to read Robolectric's captured log for one tag as newline-joined text.
 */
package melreno.ahlrol.yijie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pengyouwan.sdk.api.PYWPlatform;
import com.pengyouwan.sdk.api.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** The messages logged under tag, one per line, in order. */
	public static String logs(String tag) {
		StringBuilder text = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			text.append(item.msg).append('\n');
		}
		return text.toString();
	}

	@Test
	public void startMakesTheNamedAdapterAndJoinsPywToTheGame() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();
		// The zy_class_name resource names the class that SFOnlineHelper.onCreate instantiates.
		assertEquals("com.belsanex.cn.ganga.fengqu.stub.AdapterFactory", activity.getString(R.string.zy_class_name));
		activity.registerMessageReceiver("Game");

		PYWPlatform.setNextUser(new User("7", "token"));
		// Calling PYWPlatform directly, not the user manager, still reaches Unity, so a listener
		// forwarding sign-in was installed during setup.
		PYWPlatform.openLogin(activity);
		assertEquals("Game.onLogoutSuccess()\n", logs("Unity"));

		controller.pause().stop();
		assertTrue(logs("PYW").contains("hideFloatView"));
	}

	@Test
	public void eachRegisteredReceiverGetsEachMessageOnce() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.registerMessageReceiver("A");
		// Registering A twice still gives one delivery, and C is removed before the message, so
		// exactly A and B receive it.
		activity.registerMessageReceiver("A");
		activity.registerMessageReceiver("B");
		activity.registerMessageReceiver("C");
		activity.unRegisterMessageReceiver("C");

		activity.onLoginSuccess(null, null);
		String received = logs("Unity");
		// Two lines, one for each distinct receiver.
		assertEquals(2, received.split("\n").length);
		assertTrue(received.contains("A.onLogoutSuccess()") && received.contains("B.onLogoutSuccess()"));
	}

	@Test
	public void initLogsTheAppId() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.init(42, "key");
		// The message is logged with the activity's class name as its tag.
		assertTrue(logs(MainActivity.class.getName()).contains("AppID:42"));
	}
}
