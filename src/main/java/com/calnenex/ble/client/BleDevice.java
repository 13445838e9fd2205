package com.calnenex.ble.client;

import com.dallatec.stub.CollectorDevice;

/**
 * The BLE collector in use: its advertised info and its connection.
 */
public final class BleDevice {

	public static final class Info {
		public String name;
	}

	public static final class Connection {
		final CollectorDevice link;

		Connection(CollectorDevice link) {
			this.link = link;
		}

		public final boolean isActive() {
			return link.isOpen();
		}
	}

	public final Info info = new Info();
	public Connection connection;
}
