package com.belsanex.cn.ganga.base;

import java.nio.charset.StandardCharsets;

/**
 * Reads big-endian values one after another from a byte array.
 */
public final class IPR {
	private final byte[] data;
	private int position;

	public IPR(byte[] data) {
		this.data = data;
	}

	public int readI32() {
		// Values at or above 2^31 come back negative: bytes FF FF FF FF read as -1, as writeInt
		// wrote it.
		return (int) readUnsigned(4);
	}

	/**
	 * A lengthBytes-byte length, then that many bytes of UTF-8.
	 */
	public String readUTF8AsStringWithLength(int lengthBytes) {
		int length = (int) readUnsigned(lengthBytes);
		// A length running past the end of data throws IndexOutOfBoundsException.
		String text = new String(data, position, length, StandardCharsets.UTF_8);
		position += length;
		return text;
	}

	private long readUnsigned(int count) {
		long value = 0;
		for (int i = 0; i < count; i++) {
			// The & 0xff keeps bytes at or above 0x80 from sign-extending.
			value = (value << 8) | (data[position++] & 0xff);
		}
		return value;
	}
}
