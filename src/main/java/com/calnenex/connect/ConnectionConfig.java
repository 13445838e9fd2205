package com.calnenex.connect;

import android.content.Context;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Process-wide connection settings of the collector: the application context the drivers use,
 * the id of the device in use, and its connection state, reported to the registered listeners.
 */
public final class ConnectionConfig {

	public interface ConnectionListener {
		default void onStateChanged(int state) {
		}
	}

	private static final ConnectionConfig INSTANCE = new ConnectionConfig();
	private static final CopyOnWriteArrayList<ConnectionListener> LISTENERS = new CopyOnWriteArrayList<ConnectionListener>();

	public Context context;
	public String deviceId;
	public int state;

	private ConnectionConfig() {
	}

	public static ConnectionConfig getInstance() {
		return INSTANCE;
	}

	public static void addListener(ConnectionListener listener) {
		LISTENERS.addIfAbsent(listener);
	}

	public static void removeListener(ConnectionListener listener) {
		LISTENERS.remove(listener);
	}

	public final void updateState(int state) {
		this.state = state;
		for (ConnectionListener l : LISTENERS) {
			l.onStateChanged(state);
		}
	}
}
