package com.dallatec.view;

/**
 * Record data blocks are stored as written; XOR-scrambled blocks (first byte 0x5A) are restored
 * in place.
 */
public final class DataDecoder {

	private DataDecoder() {
	}

	public static void decode(byte[] data) {
		if (data == null || data.length == 0 || data[0] != 0x5A) {
			return;
		}
		for (int i = 1; i < data.length; i++) {
			data[i] ^= 0x5A;
		}
	}
}
