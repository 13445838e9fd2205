/*
 * STAND-IN for the SDK maker's licence check of app id, signature and package name, which
 * cannot be had here. It always refuses: the validation state becomes "0900" (refused), and
 * startRecord then reports RECORD_FAIL_VALIDATE_SDK_FAILED.
 */
package com.calnenex.osdk;

final class SdkValidationTask implements Runnable {
	final OsdkCore core;
	final EcgOpenApiHelper.RECORD_MODE mode;
	final EcgOpenApiCallback.RecordCallback callback;

	SdkValidationTask(OsdkCore core, EcgOpenApiHelper.RECORD_MODE mode, EcgOpenApiCallback.RecordCallback callback) {
		this.core = core;
		this.mode = mode;
		this.callback = callback;
	}

	@Override
	public final void run() {
		core.accountStore.bindDevice("0900");
		core.startRecord(mode, callback);
	}
}
