package com.belsanex.cn.ganga.base;

public final class IBH {

	private IBH() {
	}

	/**
	 * XORs each byte with key; the same call turns the result back.
	 */
	public static byte[] decodeXorVB1(byte[] data, int key) {
		byte[] out = new byte[data.length];
		for (int i = 0; i < data.length; i++) {
			// Only the low eight bits of key count after the cast, so key 263 acts like 7.
			out[i] = (byte) (data[i] ^ key);
		}
		return out;
	}
}
