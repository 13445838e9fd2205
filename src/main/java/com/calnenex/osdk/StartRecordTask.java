/*
 * Starts a record. An unavailable device fails with no-respond. Otherwise the core opens the
 * session, and only if that left recordRunning set does it flag sampling, start the device
 * collecting and tell the app the record began.
 */
package com.calnenex.osdk;

import java.io.IOException;

/**
 * Starts the record session once the device answered; reports a device that did not.
 */
final class StartRecordTask implements Runnable {
	final OsdkCore core;
	final boolean deviceAvailable;
	final EcgOpenApiHelper.RECORD_MODE mode;
	final EcgOpenApiCallback.RecordCallback callback;

	StartRecordTask(OsdkCore core, boolean deviceAvailable, EcgOpenApiHelper.RECORD_MODE mode,
			EcgOpenApiCallback.RecordCallback callback) {
		this.core = core;
		this.deviceAvailable = deviceAvailable;
		this.mode = mode;
		this.callback = callback;
	}

	@Override
	public final void run() {
		if (!deviceAvailable) {
			callback.onRecordFailure(EcgOpenApiCallback.RECORD_FAIL_MSG.RECORD_FAIL_DEVICE_NO_RESPOND);
			return;
		}
		try {
			core.startRecordSession(mode, callback);
			// When startRecordSession does not set recordRunning, no callback fires at all.
			if (core.recordRunning.get()) {
				core.sampling.set(true);
				core.deviceManager.device.startCollect();
				callback.onRecordStart();
			}
		} catch (IllegalArgumentException e) {
			callback.onRecordFailure(EcgOpenApiCallback.RECORD_FAIL_MSG.RECORD_FAIL_PARAMETER);
		} catch (IOException e) {
			callback.onRecordFailure(EcgOpenApiCallback.RECORD_FAIL_MSG.RECORD_FAIL_PARAMETER);
		}
	}
}
