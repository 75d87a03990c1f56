/*
 * Receives sign-in success with the user, failure with a reason, and sign-out.
 */
package com.belsanex.cn.ganga.helper;

public interface SFOnlineLoginListener {
	void onLoginSuccess(SFOnlineUser user, Object custom);

	void onLoginFailed(String reason, Object custom);

	void onLogout(Object custom);
}
