/*
 * Supplies the measurement view with a sample per channel and offset, the channel count, the
 * samples per channel, and a vertical drawing offset.
 */
package com.dallatec.core.measure;

public interface MeasureSource {
	public short getSample(int channel, int offset);
	public int getMeasureChannelsNum();
	public int getMeasureSingleChannelWidth();
	public int getmOffsetY();
}
