package com.calnenex.bluetooth;

/**
 * The device to connect: its address and type (1 classic, 2 BLE, 3 dual mode).
 */
public final class ConnectTarget {
	public String mac;
	public int type;
}
