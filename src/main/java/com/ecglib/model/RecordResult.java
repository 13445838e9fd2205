package com.ecglib.model;

/**
 * The analysis result of an uploaded record.
 */
public final class RecordResult {
	public long recordId;
	public long userId;
	public int resultCode;
	public int resultType;
}
