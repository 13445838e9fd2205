package com.calnenex.osdk;

import com.calnenex.record.RecordInfo;

import java.io.File;

/**
 * Finishes a record after the recorder stopped: stops the device, marks the record recorded and
 * ready for upload, and reports the file.
 */
final class StopRecordTask implements Runnable {
	final OsdkCore core;

	StopRecordTask(OsdkCore core) {
		this.core = core;
	}

	@Override
	public final void run() {
		core.deviceManager.device.stopCollect();
		String path = core.sdkService.recorder.output.path;
		long recordId = core.sdkService.recorder.output.recordId;
		core.recordRunning.set(false);
		core.sampling.set(false);
		for (RecordInfo r : core.recordDao.queryByUser(core.recordOwnerId)) {
			if (r.id.equals(String.valueOf(recordId))) {
				r.state = 11;
				r.uploadState = 22;
				r.duration = String.valueOf(core.recordCount);
				if (path != null) {
					r.size = String.valueOf(new File(path).length());
				}
				core.recordDao.update(r);
			}
		}
		EcgOpenApiCallback.RecordCallback callback = core.recordCallback;
		if (callback != null) {
			callback.onRecordSaved(path);
		}
	}
}
