package com.dallatec.view;

/**
 * A ring of samples of one channel; count is how many slots hold data.
 */
public final class ShortRingBuffer {
	public short[] data;
	public int writeIndex;
	public int count;

	public ShortRingBuffer(int length) {
		this.data = new short[length > 0 ? length : 1];
	}

	public ShortRingBuffer(ShortRingBuffer other) {
		this.data = other.data.clone();
		this.writeIndex = other.writeIndex;
		this.count = other.count;
	}

	public final boolean isFull() {
		return count >= data.length;
	}

	public final int size() {
		return count;
	}
}
