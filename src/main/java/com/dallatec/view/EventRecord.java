package com.dallatec.view;

/**
 * A mark read from a record, waiting to be shown.
 */
public final class EventRecord {
	public final int type;
	public final long time;
	public final long duration;
	public final String label;

	public EventRecord(int type, long time, long duration, String label) {
		this.type = type;
		this.time = time;
		this.duration = duration;
		this.label = label;
	}
}
