package com.ecglib.core;

import com.dallatec.core.DeviceBase;
import com.dallatec.core.EcgDevice;

/**
 * The SDK's link to the device in use and the recorder of its samples.
 */
public final class ConnectionManager {

	/** the identity of the device in use */
	public static final class DeviceLink {
		private volatile String deviceId;

		/** asks the device in use for its id */
		public final void refresh() {
			DeviceBase device = com.ecglib.device.DeviceManager.getInstance().device;
			String id = null;
			if (device instanceof com.dallatec.device.DeviceManager) {
				id = ((com.dallatec.device.DeviceManager) device).fetchVersion();
			} else if (device instanceof EcgDevice) {
				id = ((EcgDevice) device).getSerialNumber();
			}
			if (id != null && id.length() > 0) {
				deviceId = id;
			}
		}

		public final boolean isAvailable() {
			DeviceBase device = com.ecglib.device.DeviceManager.getInstance().device;
			return device != null && device.isConnected() && deviceId != null;
		}

		public final String getDeviceId() {
			return deviceId;
		}
	}

	public final RecordController recorder = new RecordController();
	public final DeviceLink deviceLink = new DeviceLink();

	public final void shutdown() {
		recorder.stop();
		DeviceBase device = com.ecglib.device.DeviceManager.getInstance().device;
		if (device != null) {
			device.close();
		}
	}
}
