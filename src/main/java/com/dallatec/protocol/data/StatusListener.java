package com.dallatec.protocol.data;

/**
 * Link state of a collector session; a listener overrides only what it needs.
 */
public interface StatusListener {
	default void onConnected() {
	}

	default void onDisconnected() {
	}

	default void onFailed() {
	}
}
