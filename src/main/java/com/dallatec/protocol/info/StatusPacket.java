package com.dallatec.protocol.info;

/**
 * The status word of a device-info packet (index 6): 0 = ready.
 */
public final class StatusPacket {
	public int status = -1;

	public final boolean parse(short[] info) {
		if (info == null || info.length < 7) {
			return false;
		}
		status = info[6];
		return true;
	}
}
