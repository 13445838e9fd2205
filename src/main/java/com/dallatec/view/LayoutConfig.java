package com.dallatec.view;

/**
 * Rows and margins of a record view.
 */
public final class LayoutConfig {
	public int rows = 1;
	public int marginTop;
	public int marginBottom;
}
