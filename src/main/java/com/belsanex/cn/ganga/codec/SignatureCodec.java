/*
 * Hashes a text with MD5 into 32 lower-case hex characters; NoSuchAlgorithmException reaches the
 * caller.
 */
package com.belsanex.cn.ganga.codec;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class SignatureCodec {

	private SignatureCodec() {
	}

	/**
	 * The MD5 of the signature's UTF-8 bytes, in lower-case hex.
	 */
	public static String encode(String signature) throws NoSuchAlgorithmException {
		byte[] digest = MessageDigest.getInstance("MD5").digest(signature.getBytes(StandardCharsets.UTF_8));
		StringBuilder hex = new StringBuilder();
		for (byte b : digest) {
			// & 0xff lifts a negative byte into 0–255 so %02x prints two digits: -85 gives ab, and
			// 10 gives 0a.
			hex.append(String.format("%02x", b & 0xff));
		}
		return hex.toString();
	}
}
