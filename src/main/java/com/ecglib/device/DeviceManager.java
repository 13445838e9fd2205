package com.ecglib.device;

import android.os.Handler;

import com.dallatec.core.DeviceBase;
import com.dallatec.core.EcgDevice;

import java.io.IOException;

/**
 * Holds the collector device in use and the dispatcher its events go through.
 */
public final class DeviceManager {

	/** told when the device in use changes its connection */
	public interface ConnectionListener {
		void onConnectionChanged(int state);
	}

	private static final DeviceManager INSTANCE = new DeviceManager();

	public final DataDispatcher dispatcher = new DataDispatcher();
	public Handler handler;
	public DeviceBase device;

	private DeviceManager() {
	}

	public static DeviceManager getInstance() {
		return INSTANCE;
	}

	/** makes device the one in use; its events go to the dispatcher */
	public final synchronized void setDevice(DeviceBase newDevice) {
		if (device != null && device != newDevice) {
			device.close();
		}
		device = newDevice;
		device.listener = dispatcher;
		if (newDevice instanceof EcgDevice) {
			dispatcher.receiver = new DataDispatcher.Receiver((EcgDevice) newDevice);
			dispatcher.receiver.setDataListener(dispatcher.dataListener);
		} else {
			dispatcher.receiver = null;
		}
		if (handler != null) {
			device.setHandler(handler);
		}
	}

	/** stops the device sending data */
	public final void stopDataStream() throws IOException {
		DeviceBase d = device;
		if (d == null) {
			throw new IOException("no device");
		}
		d.stopCollect();
	}
}
