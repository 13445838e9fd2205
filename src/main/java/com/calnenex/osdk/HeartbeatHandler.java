/*
 * Stores each beat's heart rate in the core's lastRate, then forwards both the rate and the RR
 * interval to the record callback when one is set.
 */
package com.calnenex.osdk;

import com.ecglib.core.processing.Listeners;

/**
 * Reports each detected beat's heart rate and RR interval.
 */
final class HeartbeatHandler implements Listeners.HeartbeatListener {
	final OsdkCore core;

	HeartbeatHandler(OsdkCore core) {
		this.core = core;
	}

	@Override
	public final void onHeartbeat(int heartRate, int rrInterval) {
		core.lastRate = heartRate;
		EcgOpenApiCallback.RecordCallback cb = core.recordCallback;
		if (cb != null) {
			cb.onHeartRate(heartRate);
			cb.onRRInterval(rrInterval);
		}
	}
}
