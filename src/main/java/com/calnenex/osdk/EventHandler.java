package com.calnenex.osdk;

import com.ecglib.core.processing.Listeners;

/**
 * Reports the record's pause (event 2: processing ended) and resumption (event 1).
 */
final class EventHandler implements Listeners.EventListener {
	final OsdkCore core;

	EventHandler(OsdkCore core) {
		this.core = core;
	}

	@Override
	public final void onEvent(int event) {
		EcgOpenApiCallback.RecordCallback cb = core.recordCallback;
		if (cb != null) {
			cb.onRecordStateChanged(event == 2);
		}
	}
}
