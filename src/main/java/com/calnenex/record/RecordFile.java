package com.calnenex.record;

/**
 * One item file of a record.
 */
public final class RecordFile {
	public int fileNumber;
	public String fileTime;
	public String fileName;
}
