package com.calnenex.osdk;

/**
 * Runs shortly after the device reported ready: takes its id and tells the app.
 */
final class DeviceReadyTask implements Runnable {
	final OsdkCore core;

	DeviceReadyTask(OsdkCore core) {
		this.core = core;
	}

	@Override
	public final void run() {
		if (!core.deviceReady.get()) {
			return;
		}
		core.sdkService.deviceLink.refresh();
		core.ecgConfig.deviceId = core.sdkService.deviceLink.getDeviceId();
		core.onDeviceEvent(1);
		if (core.osdkCallback != null) {
			core.osdkCallback.onFinish();
		}
	}
}
