package com.dallatec.view;

/**
 * One acceleration sample in g.
 */
public final class Voltage {
	public float x;
	public float y;
	public float z;
}
