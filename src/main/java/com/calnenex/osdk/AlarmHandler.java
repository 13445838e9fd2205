package com.calnenex.osdk;

import com.ecglib.core.processing.Listeners;

/**
 * Tells the app about a heart rate out of range through its SDK callback.
 */
final class AlarmHandler implements Listeners.AlarmListener {
	final OsdkCore core;

	AlarmHandler(OsdkCore core) {
		this.core = core;
	}

	@Override
	public final void onAlarm(int heartRate) {
		if (core.osdkCallback != null) {
			core.osdkCallback.onError(heartRate);
		}
	}
}
