package com.dallatec.view;

/**
 * A file index of a record with the start time of that file.
 */
public final class IndexResult {
	public int index;
	public Long time;
}
