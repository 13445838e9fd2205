/*
 * Adapts CollectorSession to a link that subclasses give through disconnect, write and
 * isConnected, which closeConnection, send and isLinked forward to. Link state arrives as Message
 * codes on stateHandler and fans out to connectionListener and statusCallback. init must run
 * before anything posts, since stateHandler stays null until then.
 */
package com.dallatec.transport;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dallatec.protocol.CollectorSession;
import com.dallatec.protocol.data.CollectorCallback;
import com.dallatec.protocol.data.StatusListener;
import com.dallatec.transport.event.LinkListener;

/**
 * A collector session over a link that reports its state to stateHandler: 4 connected, 5 error,
 * 6 disconnected.
 */
public abstract class DeviceDriver extends CollectorSession {

	public LinkListener connectionListener;
	/**
	 * Separate from the inherited statusListener: state messages reach this one, while start and
	 * stop report to statusListener.
	 */
	public StatusListener statusCallback;
	public Handler stateHandler;

	public DeviceDriver(Context context) {
		super(context);
	}

	public void init() {
		// A thread without a looper falls back to the main looper; handleMessage then runs on that
		// looper's thread.
		Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
		stateHandler = new Handler(looper) {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				// Each listener is optional; a null one is skipped.
				case 4:
					if (connectionListener != null) {
						connectionListener.onConnected();
					}
					if (statusCallback != null) {
						statusCallback.onConnected();
					}
					break;
				case 5:
					if (connectionListener != null) {
						connectionListener.onConnectFailed();
					}
					if (statusCallback != null) {
						statusCallback.onFailed();
					}
					break;
				case 6:
					if (connectionListener != null) {
						connectionListener.onConnectionLost();
					}
					if (statusCallback != null) {
						statusCallback.onDisconnected();
					}
					break;
				// Other what codes are ignored.
				default:
					break;
				}
			}
		};
	}

	public abstract void disconnect();

	public abstract void write(byte[] data);

	public abstract boolean isConnected();

	public final void setDataListener(CollectorCallback callback) {
		setDataCallback(callback);
	}

	public final void handleData(byte[] data, int length) {
		onReceive(data, length);
	}

	public final void close() {
		// Stop goes first because stopMeasure sends only while isConnected is true; after
		// disconnect the stop frame would not be sent.
		stopMeasure();
		disconnect();
	}

	@Override
	public final boolean isLinked() {
		return isConnected();
	}

	@Override
	public final void closeConnection() {
		disconnect();
	}

	@Override
	public final void send(byte[] data) {
		write(data);
	}
}
