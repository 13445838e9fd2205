package com.dallatec.view;

/**
 * The screen area a record view draws into.
 */
public final class DataSink {
	public int left;
	public int top;
	public int width;
	public int height;
}
