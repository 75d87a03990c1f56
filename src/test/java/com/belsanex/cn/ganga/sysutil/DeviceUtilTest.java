/*
 * Checks what DeviceUtil reads from device and package state under Robolectric: the cached user-id
 * file, manifest meta-data with a fallback, the app signature hash and network state. start builds
 * the activity so that DeviceUtil has an app context. It then keeps the shadow package manager's
 * mutable PackageInfo, so tests can change meta-data and signatures in place.
 */
package com.belsanex.cn.ganga.sysutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import melreno.ahlrol.yijie.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class DeviceUtilTest {
	private Context context;
	private PackageInfo packageInfo;

	@Before
	public void start() {
		// Building the activity comes first, since getAppContext is read right after.
		Robolectric.buildActivity(MainActivity.class).setup();
		context = DeviceUtil.getAppContext();
		packageInfo = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
	}

	/**
	 * Writes 12 bytes, a 4-byte big-endian int and then an 8-byte long, the same layout
	 * UserIdRecord reads with readInt and then readLong.
	 */
	private static void writeRecord(File file, int tag, long id) throws IOException {
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
			out.writeInt(tag);
			out.writeLong(id);
		}
	}

	@Test
	public void cachedUserIdComesFromTheInternalRecordAndAWrongRecordIsDeleted() throws IOException {
		// getDir prefixes "app_", so the file lands in the app's private app_mmnwgame directory.
		File file = new File(context.getDir("mmnwgame", Context.MODE_PRIVATE), "kb_idle.ini");
		writeRecord(file, 7, 424242L);
		// A leading int of 7 is rejected: 0 comes back and the file is removed.
		assertEquals(0, DeviceUtil.getCachedUserId());
		assertFalse(file.exists());

		// With a leading int of 131473, the long after it is returned.
		writeRecord(file, 131473, 424242L);
		assertEquals(424242L, DeviceUtil.getCachedUserId());
	}

	@Test
	public void metaDataFallsBackWhenTheKeyIsAbsent() {
		// With no meta-data yet, the customer value falls back to EXAMPLEVENDOR.
		assertEquals("EXAMPLEVENDOR", DeviceUtil.getCustomerMeta(context));
		packageInfo.applicationInfo.metaData = new Bundle();
		// The new bundle holds only the app id key, so the channel id still falls back.
		packageInfo.applicationInfo.metaData.putString("com.belsanex.appid", "app-1");
		assertEquals("app-1", DeviceUtil.getAppIdMeta(context));
		assertEquals("EXAMPLEVENDOR", DeviceUtil.getChannelIdMeta(context));
	}

	@Test
	public void appSignatureIsTheMd5OfTheFirstCertificate() {
		// the bytes of "abcde", then a second certificate that must not count
		packageInfo.signatures = new Signature[] {new Signature("6162636465"), new Signature("00")};
		// The expected value has SignatureCodec.encode's form: MD5 as 32 lower-case hex
		// characters.
		assertEquals("ab56b4d92b40713acc5af89985d4b786", DeviceUtil.getAppSignature());
	}

	@Test
	public void networkCountsAsConnectedOnlyWhenAKnownTypeIs() {
		ShadowConnectivityManager network = shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
		// Mobile has no info and Wi-Fi is disconnected, so neither counts.
		network.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		network.setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		assertFalse(DeviceUtil.isNetworkConnected());
		// A connected Wi-Fi alone is enough.
		network.setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertTrue(DeviceUtil.isNetworkConnected());
	}
}
