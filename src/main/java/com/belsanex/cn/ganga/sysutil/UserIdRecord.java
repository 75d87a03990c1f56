package com.belsanex.cn.ganga.sysutil;

import java.nio.ByteBuffer;

/**
 * Reads a stored user-id record, big-endian, each read going on from the last.
 */
public final class UserIdRecord {
	private final ByteBuffer buffer;

	public UserIdRecord(byte[] bytes, int offset, int length) {
		// Reads past offset + length throw BufferUnderflowException. A full record is an int then
		// a long, 12 bytes.
		buffer = ByteBuffer.wrap(bytes, offset, length);
	}

	public int readInt() {
		return buffer.getInt();
	}

	public long readLong() {
		return buffer.getLong();
	}
}
