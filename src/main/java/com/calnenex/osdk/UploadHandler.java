package com.calnenex.osdk;

import com.ecglib.core.processing.SignalProcessor;

/**
 * Reports the upload of a record as SDK progress (100 done) or error.
 */
final class UploadHandler implements SignalProcessor.UploadListener {
	final OsdkCore core;

	UploadHandler(OsdkCore core) {
		this.core = core;
	}

	@Override
	public final void onUploaded(long recordId, boolean success) {
		if (core.osdkCallback != null) {
			if (success) {
				core.osdkCallback.onProgress(100);
			} else {
				core.osdkCallback.onError((int) recordId);
			}
		}
	}
}
