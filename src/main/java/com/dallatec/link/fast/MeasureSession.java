package com.dallatec.link.fast;

/**
 * Something that measures on command.
 */
public abstract class MeasureSession {
	public abstract boolean startMeasure();

	public abstract boolean stopMeasure();
}
