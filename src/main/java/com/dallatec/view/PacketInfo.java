package com.dallatec.view;

/**
 * One temperature / pulse value of a record.
 */
public final class PacketInfo {
	public short value;
}
