package com.dallatec.view;

/**
 * One channel of the on-screen track: a ring of samples, one per pixel column.
 */
public final class ChannelBuffer {
	public short[] data;
	public int size;
	public int writeIndex;
	public boolean full;
	public boolean frozen;
	public ChannelBuffer savedState;

	public ChannelBuffer(int size) {
		this.size = size;
		this.data = new short[size > 0 ? size : 1];
	}

	/** a copy holding the samples in time order, oldest first */
	public ChannelBuffer(ChannelBuffer other) {
		int count = other.full ? other.data.length : other.writeIndex;
		this.data = new short[count > 0 ? count : 1];
		for (int i = 0; i < count; i++) {
			this.data[i] = other.get(i);
		}
		this.size = count;
		this.writeIndex = 0;
		this.full = count > 0;
		this.frozen = other.frozen;
	}

	/** sample i counted from the oldest one */
	public final short get(int i) {
		int start = full ? writeIndex : 0;
		int n = data.length;
		return data[((start + i) % n + n) % n];
	}

	public final void restore(ChannelBuffer state) {
		if (state == null) {
			return;
		}
		this.data = state.data.clone();
		this.writeIndex = state.writeIndex;
		this.full = state.full;
	}
}
