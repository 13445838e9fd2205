package com.calnenex.osdk;

import com.ecglib.device.DeviceManager;

/**
 * Passes connection changes of the device in use to the core.
 */
final class DeviceConnectionHandler implements DeviceManager.ConnectionListener {
	final OsdkCore core;

	DeviceConnectionHandler(OsdkCore core) {
		this.core = core;
	}

	@Override
	public final void onConnectionChanged(int state) {
		core.onDeviceEvent(state);
	}
}
