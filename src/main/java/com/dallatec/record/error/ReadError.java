package com.dallatec.record.error;

/**
 * A record file is not readable: bad magic or truncated header.
 */
public class ReadError extends Exception {
	public ReadError(String message) {
		super(message);
	}
}
