package com.dallatec.link.fast;

import com.dallatec.protocol.Frame;

/**
 * Settings of a fast-start collector: serial number and type, sent as a parameter frame.
 */
public final class FastConfig {
	public int sampleRate = 500;
	public int resolution = 5;
	public String serial = "";
	public int type;

	public final void setSerial(String serial) {
		this.serial = serial == null ? "" : serial;
	}

	public final void setType(int type) {
		this.type = type;
	}

	public final byte[] encode() {
		short[] s = Frame.chars(serial);
		short[] payload = new short[s.length + 1];
		payload[0] = (short) type;
		System.arraycopy(s, 0, payload, 1, s.length);
		return Frame.encode(Frame.CMD_PARAMS, payload);
	}
}
