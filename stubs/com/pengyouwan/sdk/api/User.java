package com.pengyouwan.sdk.api;

import java.io.Serializable;

/**
 * Stand-in for the PYW SDK's signed-in user: the SDK can't be had here.
 */
public class User implements Serializable {
	private final String userId;
	private final String token;

	public User(String userId, String token) {
		this.userId = userId;
		this.token = token;
	}

	public String getUserId() {
		return userId;
	}

	public String getToken() {
		return token;
	}
}
