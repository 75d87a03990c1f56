/*
 * Immutable id, name and token of a channel user; in tests the token arrives as URL-safe Base64.
 */
package com.belsanex.cn.ganga.helper;

/**
 * The signed-in user as the channel reports it.
 */
public final class SFOnlineUser {
	private final String id;
	private final String userName;
	private final String token;

	public SFOnlineUser(String id, String userName, String token) {
		this.id = id;
		this.userName = userName;
		this.token = token;
	}

	public String getId() {
		return id;
	}

	public String getUserName() {
		return userName;
	}

	public String getToken() {
		return token;
	}
}
