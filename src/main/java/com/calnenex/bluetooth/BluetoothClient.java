/*
 * Holds the app context, the event listener and the current connection. disconnect clears the
 * field before closing, so isConnected reports false from then on, and a repeated disconnect does
 * nothing.
 */
package com.calnenex.bluetooth;

import android.content.Context;

import com.calnenex.bluetooth.classic.ClassicConnection;

/**
 * A Bluetooth link to a collector over one connection (classic or BLE).
 */
public final class BluetoothClient {

	public final Context context;
	public final BluetoothListener listener;
	public ClassicConnection connection;

	public BluetoothClient(Context context, BluetoothListener listener) {
		this.context = context;
		this.listener = listener;
	}

	public final void disconnect() {
		ClassicConnection c = connection;
		connection = null;
		if (c != null) {
			c.close();
		}
	}

	public final boolean isConnected() {
		ClassicConnection c = connection;
		return c != null && c.isConnected();
	}
}
