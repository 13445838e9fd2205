package com.calnenex.osdk;

import java.util.TimerTask;

/**
 * Periodically drops records beyond the kept number.
 */
final class RecordSyncTask extends TimerTask {
	final OsdkCore core;

	RecordSyncTask(OsdkCore core) {
		this.core = core;
	}

	@Override
	public final void run() {
		core.trimRecords();
	}
}
