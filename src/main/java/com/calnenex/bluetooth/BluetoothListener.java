package com.calnenex.bluetooth;

import android.bluetooth.BluetoothDevice;

/**
 * Events of a Bluetooth link.
 */
public interface BluetoothListener {

	enum BluetoothError {
		BT_ERROR_DEVICE_UNKNOWN_TYPE, BT_ERROR_CONNECT_FAILED
	}

	void onDisconnected();

	void onConnected(BluetoothDevice device);

	void onError(BluetoothError error);

	void onDataReceived(byte[] data, int length);
}
