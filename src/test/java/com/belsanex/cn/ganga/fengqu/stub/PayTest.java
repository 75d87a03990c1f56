/*
 * Drives payments from the activity, the charger and PayExtendFactory, then checks what
 * PYWPlatform is asked under "PYW" and what reaches Unity or the result listener. The tests expect
 * paid points to match by name and price, free points (amount 0) by name alone, pay_money in whole
 * yuan, and flag true only when free. Role data set in start is expected in each request's role
 * fields. results records listener calls in order: index 0 holds the order number and index 1 the
 * outcome.
 */
package com.belsanex.cn.ganga.fengqu.stub;

import static melreno.ahlrol.yijie.MainActivityTest.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belsanex.cn.ganga.base.PayExtendInfo;
import com.belsanex.cn.ganga.base.PayInfo;
import com.belsanex.cn.ganga.fengqu.config.GameConfig;
import com.belsanex.cn.ganga.fengqu.config.PayPoint;
import com.belsanex.cn.ganga.helper.SFOnlinePayResultListener;
import com.pengyouwan.sdk.api.PYWPlatform;

import java.util.ArrayList;
import java.util.List;

import melreno.ahlrol.yijie.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
	private MainActivity activity;
	private final List<String> results = new ArrayList<>();
	private final SFOnlinePayResultListener listener = new SFOnlinePayResultListener() {
		@Override
		public void onSuccess(String result) {
			results.add("success");
		}

		@Override
		public void onFailed(String error) {
			results.add("failed: " + error);
		}

		@Override
		public void onOderNo(String orderNo) {
			results.add(orderNo);
		}
	};

	@Before
	public void start() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Tests expect roles_nick "Hero" in each request unless this role data is cleared.
		new AdapterFactory().extend().setRoleData(activity, "warrior", "Hero", "12", "3", "North");
	}

	/**
	 * Fills any PayInfo, a PayExtendInfo included, with one unit, callbackInfo "note" and the
	 * shared listener; it returns the same object, so casts back to PayExtendInfo hold.
	 */
	private PayInfo payInfo(PayInfo info, String itemName, int unitPrice) {
		info.itemName = itemName;
		info.unitPrice = unitPrice;
		info.defaultCount = 1;
		info.callbackInfo = "note";
		info.payCallback = listener;
		return info;
	}

	@Test
	public void paidPayFromUnityOpensTheChargeCenterForThePayPoint() {
		activity.registerMessageReceiver("Shop");
		PYWPlatform.setNextChargePaid(true);
		// The Unity price "30" is in yuan and matches 300 Diamonds, product 2; the paid charge
		// then reaches Unity as Shop.onPaySuccess().
		activity.pay("300 Diamonds", "30", "5", "ext-1");

		String asked = logs("PYW");
		assertTrue(asked, asked.contains("product_id=2,") && asked.contains("pay_money=30,") && asked.contains("flag=false"));
		// The order id is a UUID without its four dashes: 36 − 4 = 32 lower-case hex characters,
		// followed in the map's text by ',' or '}'.
		assertTrue(asked, asked.matches("(?s).*order_id=[0-9a-f]{32}[,}].*"));
		assertTrue(asked, asked.contains("\"roles_nick\":\"Hero\"") && asked.contains("\"product_desc\":\"ext-1\""));
		assertEquals("Shop.onPaySuccess()\n", logs("Unity"));
	}

	@Test
	public void unpaidPayFailsAndTellsUnityNothing() {
		activity.registerMessageReceiver("Shop");
		// Without setNextChargePaid the charge is unpaid, and a failure sends Unity nothing.
		activity.pay("60 Diamonds", "6", "1", "");
		assertTrue(logs("PYW").contains("product_id=1,"));
		assertEquals("", logs("Unity"));

		// The same point reached through the charger: 600 fen is 6 yuan, matching product 1 again.
		// The listener gets the order id sent in the request, then the failure.
		new AdapterFactory().charger().pay(activity, payInfo(new PayInfo(), "60 Diamonds", 600));
		assertEquals(2, results.size());
		assertTrue(logs("PYW").contains("order_id=" + results.get(0)));
		assertEquals("failed: pay faild", results.get(1));
	}

	@Test
	public void chargeIsMarkedAndTakesThePayRoute() {
		// Monthly Card at 2500 fen matches product 3; charge marks the info and then takes the pay
		// route, so the order number and success follow.
		PayInfo info = payInfo(new PayInfo(), "Monthly Card", 2500);
		PYWPlatform.setNextChargePaid(true);
		new AdapterFactory().charger().charge(activity, info);
		assertTrue(info.isCharge);
		assertTrue(logs("PYW").contains("product_id=3,"));
		assertEquals("success", results.get(1));
	}

	@Test
	public void freePayPointIsMatchedByNameAndOpensAsFree() {
		// Daily Gift has amount 0, yet a price of 1 still matches it, so the free point is found
		// by name and sent with flag=true.
		activity.pay("Daily Gift", "1", "1", "");
		String asked = logs("PYW");
		assertTrue(asked, asked.contains("product_id=4,") && asked.contains("flag=true"));
	}

	@Test
	public void orderWithoutItemNameFailsAndOpensNothing() {
		// An empty item name is refused in Charger.makeOrder before any order id exists, so
		// onFailed is the only callback.
		new AdapterFactory().charger().pay(activity, payInfo(new PayInfo(), "", 600));
		assertEquals(1, results.size());
		assertTrue(results.get(0).startsWith("failed: "));
		assertFalse(logs("PYW").contains("openChargeCenter"));
	}

	@Test
	public void payForAnUnknownPayPointFailsAndOpensNothing() {
		// The name matches product 1, but the price is 700 fen, not 600, so no point matches and
		// the not-found error follows the order number.
		new AdapterFactory().charger().pay(activity, payInfo(new PayInfo(), "60 Diamonds", 700));
		assertEquals("failed: DONT FIND PAY POINT", results.get(1));
		assertFalse(logs("PYW").contains("openChargeCenter"));
	}

	@Test
	public void payBeforeRoleDataIsSetOpensTheChargeCenterWithoutRoleFields() {
		// Clears the role data set in start, so requests from Unity (product 1) and from payExtend
		// (item code 77) alike are expected without role fields.
		GameConfig.setRoleData(null);
		activity.pay("60 Diamonds", "6", "1", "");
		PayExtendInfo info = (PayExtendInfo) payInfo(new PayExtendInfo(), "Gems", 100);
		info.itemCode = "77";
		info.remain = "{}";
		new PayExtendFactory().payExtend(activity, info);
		String asked = logs("PYW");
		assertTrue(asked, asked.contains("product_id=1,") && asked.contains("product_id=77,"));
		assertFalse(asked, asked.contains("roles_nick"));
	}

	@Test(expected = NumberFormatException.class)
	public void nonNumberPriceThrows() {
		// The Unity price must parse as a whole number, so "6.5" is expected to throw
		// NumberFormatException.
		activity.pay("60 Diamonds", "6.5", "1", "");
	}

	@Test
	public void payExtendTakesChargeModeFromPaytypeAndProductFromItemCode() {
		PayExtendFactory factory = new PayExtendFactory();
		PayExtendInfo info = (PayExtendInfo) payInfo(new PayExtendInfo(), "Gems", 150);
		// 150 fen × 3 = 450 fen, or 4.50 yuan, which the request carries as pay_money=4; itemCode
		// 77 becomes product_id, and paytype fixprice gives flag=false.
		info.defaultCount = 3;
		info.itemCode = "77";
		info.remain = "{\"paytype\":\"fixprice\"}";
		factory.payExtend(activity, info);
		String asked = logs("PYW");
		assertTrue(asked, asked.contains("product_id=77,") && asked.contains("pay_money=4,") && asked.contains("flag=false"));
		assertTrue(asked, asked.contains("\"roles_nick\":\"Hero\""));

		ShadowLog.clear();
		// paytype free switches the flag to true for the same item.
		info.remain = "{\"paytype\":\"free\"}";
		factory.payExtend(activity, info);
		assertTrue(logs("PYW").contains("flag=true"));
	}

	@Test
	public void gameConfigHoldsTheShippedPayPoints() {
		GameConfig config = GameConfig.getInstance();
		assertEquals("10086", config.gameId);
		List<PayPoint> points = config.getPayPoints();
		assertEquals(4, points.size());
		PayPoint free = points.get(3);
		// The fourth shipped point is product 4, Daily Gift, with amount 0.
		assertEquals("4 Daily Gift 0", free.productId + " " + free.itemName + " " + free.amount);
	}
}
