package melreno.ahlrol.yijie.example;

import com.belsanex.cn.ganga.fengqu.stub.AdapterFactory;
import com.pengyouwan.sdk.api.PYWPlatform;
import com.pengyouwan.sdk.api.User;

import melreno.ahlrol.yijie.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The README's example, not a test: launches the game's activity and does what Unity's scripts
 * would, then prints what PYW was asked and what Unity received.
 * Run: mvn -B -q test -Dtest=RunExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class RunExample {

	@Test
	public void run() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.init(10086, "example-key");
		activity.registerMessageReceiver("GameRoot");

		AdapterFactory adapter = new AdapterFactory();
		// Role data set before paying puts the role fields into the charge-center request.
		adapter.extend().setRoleData(activity, "warrior", "Hero", "12", "3", "North");
		PYWPlatform.setNextUser(new User("1001", "example-token"));
		adapter.userManager().login(activity, null);

		// 300 Diamonds for 30 yuan, an item of config/paypoints.txt
		activity.pay("300 Diamonds", "30", "1", "order-note");

		// ShadowLog holds every log of this run, including those from setup.
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			if (item.tag.equals("PYW") || item.tag.equals("Unity")) {
				System.out.println(item.tag + ": " + item.msg);
			}
		}
	}
}
