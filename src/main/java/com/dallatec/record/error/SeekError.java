package com.dallatec.record.error;

/**
 * A position outside the record data was requested.
 */
public class SeekError extends Exception {
	public SeekError(String message) {
		super(message);
	}
}
