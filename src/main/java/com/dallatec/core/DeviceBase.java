package com.dallatec.core;

import android.os.Handler;

import com.dallatec.core.event.DeviceEvent;

/**
 * A collector device. Messages go to the handler set by setHandler: 1001 connection
 * (arg1 1 connecting, 2 connected, 3 disconnected, 4 failed), 1002 measuring (1 started,
 * 2 stopped), 1003 device info (arg1 1 received, 0 failed), 1004 Collector.
 */
public abstract class DeviceBase {

	/** connection type: 400000 USB, 100000 dual-mode Bluetooth, 200000 fast start */
	public int connectType;
	/** set by subclasses to their connection type */
	protected int timeout;
	public Handler handler;
	public Handler uiHandler;
	public DeviceEvent.Listener listener;

	public void setHandler(Handler handler) {
		this.handler = handler;
		this.uiHandler = handler;
	}

	public abstract boolean connect();

	public abstract boolean disconnect();

	public abstract String getDeviceName();

	public abstract void close();

	public abstract boolean isConnected();

	public abstract void startCollect();

	public abstract void stopCollect();

	public abstract void pauseCollect();
}
