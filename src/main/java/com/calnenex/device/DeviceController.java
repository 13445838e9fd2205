/*
 * Singleton that installs one device implementation into the shared DeviceManager, chosen by
 * connection type, and remembers the type it installed.
 */
package com.calnenex.device;

import android.content.Context;

import com.calnenex.connect.ConnectionConfig;
import com.dallatec.core.DeviceBase;
import com.dallatec.device.FastStartDevice;
import com.ecglib.bluetooth.BluetoothDualDevice;
import com.ecglib.device.DeviceManager;

/**
 * Chooses the collector device by connection type: 400000 USB, 100000 dual-mode Bluetooth,
 * 200000 fast start.
 */
public final class DeviceController {

	private static final DeviceController INSTANCE = new DeviceController();

	public Context context;
	public String mac;
	public int connectType;
	public boolean enabled;

	private DeviceController() {
	}

	public static DeviceController getInstance() {
		return INSTANCE;
	}

	public static DeviceManager getDeviceManager() {
		return DeviceManager.getInstance();
	}

	/** makes a device of the type the one in use, unless it already is */
	public final synchronized void setConnectType(int type) {
		DeviceManager manager = DeviceManager.getInstance();
		// Rebuilds only when no device is installed or the type differs, so two calls with 100000
		// keep the first device.
		if (manager.device != null && connectType == type) {
			return;
		}
		ConnectionConfig.getInstance().context = context;
		DeviceBase device;
		switch (type) {
		case 100000:
			device = new BluetoothDualDevice();
			break;
		case 200000:
			device = new FastStartDevice();
			break;
		default:
			// Any unknown type falls back to 400000 and is stored as such. A later call with 0
			// then differs from connectType and builds a new device again.
			type = 400000;
			device = new com.dallatec.device.DeviceManager();
			break;
		}
		device.connectType = type;
		connectType = type;
		manager.setDevice(device);
	}
}
