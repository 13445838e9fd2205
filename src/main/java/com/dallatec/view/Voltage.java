package com.dallatec.view;

/**
 * One acceleration sample in g; length is the magnitude.
 */
public final class Voltage {
	public float x;
	public float y;
	public float z;
	public int length;
}
