package com.ecglib.bluetooth;

import com.dallatec.device.EcgBluetoothDevice;

/**
 * A dual-mode (classic + BLE) Bluetooth collector; connect(mac) reaches it as a classic device.
 * Its Bluetooth driver is the session its parameters are requested through.
 */
public final class BluetoothDualDevice extends EcgBluetoothDevice {
	public BluetoothDualDevice() {
		connectType = 100000;
		session = driver;
	}
}
