package com.belsanex.android.ahelper;

import android.content.Context;

/**
 * Stand-in for the payment helper's account service, which can't be had here: it knows no user
 * and answers 0, so callers go on to their own cached records.
 */
public final class APaymentUnity {

	private APaymentUnity() {
	}

	public static long getUserId(Context context) {
		return 0;
	}
}
