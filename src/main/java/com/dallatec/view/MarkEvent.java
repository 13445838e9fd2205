/*
 * Holds a mark's type byte and its ECG sample count; EcgWaveView divides the count by the sample
 * rate to get the mark's time in seconds.
 */
package com.dallatec.view;

/**
 * 标志消息
 */
public final class MarkEvent {
	byte type;
	long count;

	public MarkEvent() {
	}

	public MarkEvent(MarkEvent rhs) {
		set(rhs.type, rhs.count);
	}

	public final void set(byte type, long count) {
		this.type = type;
		this.count = count;
	}

	@Override
	public final String toString() {
		String result = "MarkEvent : type=" + this.type + ",ecgCount="
				+ this.count;
		return result;
	}
}
