package com.calnenex.osdk;

import com.ecglib.core.processing.Listeners;

/**
 * The record processing's events (1: started, 2: ended). The app learns of a record's start and
 * end through onRecordStart and onRecordSaved, so the record callback has no member for these.
 */
final class EventHandler implements Listeners.EventListener {
	final OsdkCore core;

	EventHandler(OsdkCore core) {
		this.core = core;
	}

	@Override
	public final void onEvent(int event) {
	}
}
