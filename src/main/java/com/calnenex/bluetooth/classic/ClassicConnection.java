/*
 * Opens the collector link for an address, reports the connection to the client's listener, and
 * starts a daemon thread that passes each non-null read to onDataReceived. The volatile link field
 * is shared by that thread and by write, isConnected and close. close nulls the field before
 * closing, so a repeated close does nothing.
 */
package com.calnenex.bluetooth.classic;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.calnenex.bluetooth.BluetoothClient;
import com.calnenex.bluetooth.BluetoothListener;
import com.dallatec.stub.CollectorDevice;

/**
 * A classic Bluetooth (serial) connection. Its link is the collector stand-in; received bytes and
 * state changes go to the client's listener.
 */
public class ClassicConnection {

	protected final Context context;
	protected final BluetoothClient client;
	private volatile CollectorDevice link;

	public ClassicConnection(Context context, BluetoothClient client) {
		this.context = context;
		this.client = client;
	}

	public void connect(String mac) {
		final CollectorDevice device = CollectorDevice.open(mac);
		link = device;
		BluetoothDevice remote = null;
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		// remote stays null when there is no adapter or mac is not a valid address, and
		// onConnected receives that null.
		if (adapter != null && BluetoothAdapter.checkBluetoothAddress(mac)) {
			remote = adapter.getRemoteDevice(mac);
		}
		final BluetoothListener listener = client.listener;
		listener.onConnected(remote);
		Thread reader = new Thread("bt read " + mac) {
			@Override
			public void run() {
				// The loop also ends once close or a newer connect replaces link, so an old reader
				// stops feeding the listener after its current read.
				while (link == device && device.isOpen()) {
					byte[] data = device.read();
					if (data != null) {
						listener.onDataReceived(data, data.length);
					}
				}
			}
		};
		reader.setDaemon(true);
		reader.start();
	}

	public void write(byte[] data) {
		CollectorDevice d = link;
		if (d != null) {
			d.write(data);
		}
	}

	public boolean isConnected() {
		CollectorDevice d = link;
		return d != null && d.isOpen();
	}

	public void close() {
		CollectorDevice d = link;
		link = null;
		if (d != null) {
			d.close();
			client.listener.onDisconnected();
		}
	}
}
