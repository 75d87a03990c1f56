/*
 * Base64-encodes bytes through java.util.Base64; for example, the bytes of "~~~???a" give
 * "fn5-Pz8_YQ".
 */
package com.belsanex.cn.ganga.base64;

public final class Base64 {

	private Base64() {
	}

	/**
	 * URL-safe alphabet ('-' and '_'), no padding.
	 */
	public static String encodeBase64URLSafeString(byte[] data) {
		return java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(data);
	}
}
