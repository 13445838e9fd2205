package com.calnenex.osdk;

import com.ecglib.core.processing.Listeners;

/**
 * Reports the device's lead status (0: leads on) and battery during a record.
 */
final class RawDataHandler implements Listeners.RawDataListener {
	final OsdkCore core;

	RawDataHandler(OsdkCore core) {
		this.core = core;
	}

	@Override
	public final void onRawData(int leadStatus, int battery) {
		EcgOpenApiCallback.RecordCallback cb = core.recordCallback;
		if (cb != null) {
			cb.onLeadOff(leadStatus != 0);
			cb.onBatteryLevel(battery);
		}
	}
}
