/*
 * Maps a packet type code to one of twelve listener fields and calls that listener with the type
 * and values; a null listener drops the packet.
 */
package com.ecglib.device.protocol;

/**
 * Hands each kind of device packet to its listener.
 */
public final class PacketHandler {

	public static final int START = 1;
	public static final int STOP = 2;
	public static final int STATUS = 3;
	public static final int LEAD = 4;
	public static final int SAMPLE = 5;
	public static final int SENSOR = 6;
	public static final int BATTERY = 7;
	public static final int VERSION = 8;
	public static final int CONFIG = 9;
	public static final int SERIAL = 10;
	public static final int HEART_RATE = 11;
	public static final int TIME = 12;

	public interface Listener {
		void onPacket(int type, int[] values);
	}

	public Listener stopListener;
	public Listener leadListener;
	public Listener versionListener;
	public Listener configListener;
	public Listener serialListener;
	public Listener statusListener;
	public Listener heartRateListener;
	public Listener batteryListener;
	public Listener sampleListener;
	public Listener startListener;
	public Listener timeListener;
	public Listener errorListener;

	public final void handle(int type, int[] values) {
		Listener l;
		switch (type) {
		case START:
			l = startListener;
			break;
		case STOP:
			l = stopListener;
			break;
		case STATUS:
			l = statusListener;
			break;
		case LEAD:
			l = leadListener;
			break;
		// SAMPLE and SENSOR share sampleListener, which receives the type so it can tell them
		// apart.
		case SAMPLE:
		case SENSOR:
			l = sampleListener;
			break;
		case BATTERY:
			l = batteryListener;
			break;
		case VERSION:
			l = versionListener;
			break;
		case CONFIG:
			l = configListener;
			break;
		case SERIAL:
			l = serialListener;
			break;
		case HEART_RATE:
			l = heartRateListener;
			break;
		case TIME:
			l = timeListener;
			break;
		// Any code outside 1 to 12, such as 0 or 13, goes to errorListener with its values
		// unchanged.
		default:
			l = errorListener;
			break;
		}
		if (l != null) {
			l.onPacket(type, values);
		}
	}
}
