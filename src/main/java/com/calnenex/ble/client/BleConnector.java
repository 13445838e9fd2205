/*
 * Opens the collector link, starts a daemon reader thread that feeds each non-null read into one
 * Frame decoder, then sends the start command. Decoded ECG frames go to onSamples, and type-14
 * frames go to onAxisData. The reader keeps looping while the link reports open. attach runs
 * detach first, so the volatile device field only ever holds the newest device.
 */
package com.calnenex.ble.client;

import com.dallatec.protocol.Frame;
import com.dallatec.stub.CollectorDevice;

/**
 * Connects the BLE collector (the collector stand-in), starts its measuring and hands its ECG
 * frames (raw values) and motion frames (type 14) to the attached listener.
 */
public final class BleConnector {

	public volatile BleDevice device;

	public final synchronized boolean attach(final BleDataListener listener) {
		detach();
		final CollectorDevice link = CollectorDevice.open("ble");
		final BleDevice d = new BleDevice();
		d.info.name = CollectorDevice.DEVICE_ID;
		d.connection = new BleDevice.Connection(link);
		device = d;
		final Frame frames = new Frame();
		final Frame.Handler handler = new Frame.Handler() {
			@Override
			public void onFrame(int type, short[] p) {
				if (type == Frame.ECG) {
					listener.onSamples(p);
				} else if (type == 14 && p.length >= 3) {
					listener.onAxisData(p[0], p[1], p[2]);
				}
			}
		};
		Thread reader = new Thread("ble read") {
			@Override
			public void run() {
				while (link.isOpen()) {
					byte[] data = link.read();
					if (data != null) {
						frames.feed(data, data.length, handler);
					}
				}
			}
		};
		reader.setDaemon(true);
		reader.start();
		link.write(Frame.encode(Frame.CMD_START, null));
		return true;
	}

	public final synchronized void detach() {
		BleDevice d = device;
		device = null;
		if (d != null && d.connection != null) {
			d.connection.link.close();
		}
	}
}
