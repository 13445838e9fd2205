package com.dallatec.link.fast;

/**
 * Message what / arg1 codes a fast-start device posts; set by the device owning them.
 */
public final class MessageCodes {
	public static int measureWhat = 1002;
	public static int measureStarted = 1;
	public static int measureStopped = 2;
	public static int connectWhat = 1001;
	public static int disconnected = 4;
	public static int connectFailed = 3;
	public static int connected = 2;
	public static int connecting = 1;
	public static int infoWhat = 1003;
	public static int infoFailed = 0;
	public static int infoReceived = 1;

	private MessageCodes() {
	}
}
