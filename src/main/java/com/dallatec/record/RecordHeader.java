package com.dallatec.record;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.dallatec.view.MarkInfo;

/**
 * Header of a record item file (.MED). For every channel token (0/1/2 ECG with 1/3/8 channels,
 * 21 temperature, 22 acceleration, 25 pulse) it holds the sample-rate code, value type and
 * precision. baseTime is the start in milliseconds; size the number of seconds of data.
 */
public final class RecordHeader {
	public static final int MAGIC = 0x4D454431;

	public long baseTime;
	public long startTime;
	public byte[] tokens = new byte[0];
	public byte[] sampleTypes = new byte[0];
	public byte[] valueTypes = new byte[0];
	public byte[] precisionLengths = new byte[0];
	public byte[] reversePrecisionLengths = new byte[0];
	/** the same arrays under the names the event-file reader uses */
	public byte[] channelTypes;
	public byte[] sampleRateCodes;
	public byte[] gainCodes;
	public byte[] resolutionCodes;
	public int size;
	public final List<MarkInfo> marks = new ArrayList<MarkInfo>();

	final void link() {
		startTime = baseTime;
		channelTypes = tokens;
		sampleRateCodes = sampleTypes;
		gainCodes = valueTypes;
		resolutionCodes = precisionLengths;
	}

	/** samples per second of an ECG rate code; codes above 5 are the rate itself */
	public static int ecgRate(int code) {
		switch (code) {
		case 0:
			return 100;
		case 1:
			return 128;
		case 2:
			return 200;
		case 3:
			return 256;
		case 4:
			return 500;
		case 5:
			return 512;
		default:
			return code & 0xFF;
		}
	}

	static int channels(byte token) {
		return token == 2 ? 8 : token == 1 ? 3 : 1;
	}

	/** shorts one token contributes to one second of data */
	final int shortsPerSecond(int i) {
		switch (tokens[i]) {
		case 0:
		case 1:
		case 2:
			return ecgRate(sampleTypes[i]) * channels(tokens[i]);
		case 21:
			return sampleTypes[i] == 1 ? 5 : 1;
		case 22:
			return 3 * (sampleTypes[i] == 1 ? 5 : sampleTypes[i] == 2 ? 25 : sampleTypes[i] == 3 ? 50 : 1);
		default:
			return 1;
		}
	}

	final int bytesPerSecond() {
		int n = 0;
		for (int i = 0; i < tokens.length; i++) {
			n += shortsPerSecond(i);
		}
		return n * 2;
	}

	@Override
	public String toString() {
		return "RecordHeader{baseTime=" + baseTime + ", tokens=" + Arrays.toString(tokens) + ", sampleTypes="
				+ Arrays.toString(sampleTypes) + ", size=" + size + ", marks=" + marks.size() + "}";
	}
}
