/*
 * Maps the generic connect and collect calls of DeviceBase onto measure calls and relays device
 * output to listener and dataListener, skipping whichever is null.
 */
package com.dallatec.core;

import com.dallatec.protocol.CollectorSession;
import com.ecglib.device.protocol.DataListener;

/**
 * A measuring device (Bluetooth or fast start). Samples go to dataListener, events to listener.
 */
public abstract class EcgDevice extends DeviceBase {

	/**
	 * Static, so one serial number is shared by every device instance.
	 */
	public static String serialNumber = "";

	/** set by subclasses to their connection type */
	protected int dataTimeout;
	public DataListener dataListener;
	public CollectorSession session;

	public abstract boolean startMeasure();

	public abstract boolean stopMeasure();

	public abstract String getSerialNumber();

	public abstract void setupMeasureMessages();

	public abstract void setupConnectMessages();

	public abstract void setupInfoMessages();

	@Override
	public boolean connect() {
		// Opens nothing; it only reports whether a subclass already holds a connection.
		return isConnected();
	}

	@Override
	public boolean disconnect() {
		close();
		return true;
	}

	@Override
	public String getDeviceName() {
		return getSerialNumber();
	}

	@Override
	public void startCollect() {
		startMeasure();
	}

	@Override
	public void stopCollect() {
		stopMeasure();
	}

	@Override
	public void pauseCollect() {
		// Pausing stops the measurement just as stopCollect does.
		stopMeasure();
	}

	/**
	 * Status goes to listener first, then to dataListener.
	 */
	public final void relayStatus(int status) {
		if (listener != null) {
			listener.onStatus(status);
		}
		if (dataListener != null) {
			dataListener.onStatusChanged(status);
		}
	}

	/**
	 * Single values reach only listener, not dataListener.
	 */
	public final void relayData(short value) {
		if (listener != null) {
			listener.onValue(value);
		}
	}

	public final void relayValues(short x, short y, short z) {
		if (listener != null) {
			listener.onValues(x, y, z);
		}
		if (dataListener != null) {
			dataListener.onSensorData(x, y, z);
		}
	}
}
