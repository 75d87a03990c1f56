/*
 * Builds an SFOnlineUser from id, name and token; the context is accepted but not read.
 */
package com.belsanex.cn.ganga.base;

import android.content.Context;

import com.belsanex.cn.ganga.helper.SFOnlineUser;

public final class ISFOnlineUserHoloder {

	private ISFOnlineUserHoloder() {
	}

	public static SFOnlineUser createUser(Context context, String id, String name, String token) {
		return new SFOnlineUser(id, name, token);
	}
}
