package com.calnenex.osdk;

import com.ecglib.core.processing.SignalProcessor;

/**
 * Reports a saved record file to the record callback.
 */
final class FileCallbackHandler implements SignalProcessor.SignalCallback {
	final OsdkCore core;

	FileCallbackHandler(OsdkCore core) {
		this.core = core;
	}

	@Override
	public final void onFileSaved(String path) {
		EcgOpenApiCallback.RecordCallback cb = core.recordCallback;
		if (cb != null) {
			cb.onRecordSaved(path);
		}
	}
}
