package com.dallatec.transport.event;

/**
 * State changes of a device link.
 */
public interface LinkListener {
	void onConnectionLost();

	void onConnected();

	void onConnectFailed();
}
