package com.calnenex.bluetooth.ble;

import android.content.Context;

import com.calnenex.bluetooth.BluetoothClient;
import com.calnenex.bluetooth.classic.ClassicConnection;

/**
 * A Bluetooth low-energy connection; it carries the same frames as the classic one.
 */
public final class BleConnection extends ClassicConnection {
	public BleConnection(Context context, BluetoothClient client) {
		super(context, client);
	}
}
