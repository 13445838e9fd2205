/*
 * Turns bytes received from a link into collector events and sends payload-less command frames
 * back over it; subclasses supply the link through isLinked, send and closeConnection. Received
 * bytes enter through onReceive into a single Frame buffer, which calls dispatch for each complete
 * frame. dispatch routes the frame by type to the callback set with setDataCallback. Commands go
 * out only while isLinked is true. start only reports the current link state to statusListener,
 * while stop also sends the stop command.
 */
package com.dallatec.protocol;

import android.content.Context;

import com.dallatec.protocol.data.CollectorCallback;
import com.dallatec.protocol.data.StatusListener;
import com.dallatec.protocol.info.DataListener;

/**
 * A command / data session with a collector over some link; subclasses give the link.
 */
public abstract class CollectorSession {

	protected final Context context;
	/** link speed in baud */
	public int params = 115200;
	public StatusListener statusListener;
	public DataListener dataListener;
	private CollectorCallback callback;
	private final Frame frames = new Frame();
	/**
	 * Reads callback once into a local, so the null check and the call use the same callback even
	 * if setDataCallback changes it meanwhile; frames arriving with no callback are dropped.
	 */
	private final Frame.Handler dispatch = new Frame.Handler() {
		@Override
		public void onFrame(int type, short[] p) {
			CollectorCallback cb = callback;
			if (cb == null) {
				return;
			}
			switch (type) {
			case Frame.ECG:
				cb.onEcgData(p);
				break;
			case Frame.DEVICE_INFO:
				cb.onDeviceInfo(p);
				break;
			case Frame.BATTERY:
				// Only the first short is the level; an empty payload reports 0.
				cb.onBatteryLevel(p.length > 0 ? p[0] : 0);
				break;
			case Frame.CONFIG:
				cb.onConfig(p);
				break;
			case Frame.VERSION:
				cb.onVersion(Frame.text(p));
				break;
			case Frame.STATE:
				// Measuring when the first short is nonzero; an empty payload reads as not
				// measuring.
				cb.onStateChanged(p.length > 0 && p[0] != 0);
				break;
			case Frame.DATA_END:
				cb.onDataEnd();
				break;
			case Frame.CONNECTION:
				cb.onConnectionState(p.length > 0 && p[0] != 0);
				break;
			// Types without a case, such as the 3/4/5/6/14 status packets, go to onPacket with
			// their raw type and payload.
			default:
				cb.onPacket(type, p);
				break;
			}
		}
	};

	public CollectorSession(Context context) {
		this.context = context;
	}

	public abstract boolean isLinked();

	public abstract void closeConnection();

	public abstract void send(byte[] data);

	public void setDataCallback(CollectorCallback callback) {
		this.callback = callback;
	}

	/** bytes received from the link */
	public void onReceive(byte[] data, int length) {
		// frames keeps an incomplete tail between calls, so a frame split over two reads is
		// dispatched on the second call.
		frames.feed(data, length, dispatch);
	}

	/**
	 * Returns false and sends nothing without a link; true only means the frame was handed to
	 * send, not that the device answered.
	 */
	private boolean command(int code) {
		if (!isLinked()) {
			return false;
		}
		send(Frame.encode(code, null));
		return true;
	}

	/**
	 * Opens nothing: it only tells statusListener whether the link is already up.
	 */
	public boolean start() {
		if (isLinked()) {
			if (statusListener != null) {
				statusListener.onConnected();
			}
			return true;
		}
		if (statusListener != null) {
			statusListener.onFailed();
		}
		return false;
	}

	public boolean stop() {
		// statusListener hears onDisconnected even when there was no link and nothing was sent;
		// the return value tells which.
		boolean sent = command(Frame.CMD_STOP);
		if (statusListener != null) {
			statusListener.onDisconnected();
		}
		return sent;
	}

	public void release() {
		closeConnection();
		// Dropping buffered bytes keeps a half-received frame from the old link from being joined
		// to the next link's data.
		frames.reset();
	}

	public boolean startMeasure() {
		return command(Frame.CMD_START);
	}

	public boolean stopMeasure() {
		return command(Frame.CMD_STOP);
	}

	public boolean requestVersion() {
		return command(Frame.CMD_VERSION);
	}

	public boolean requestDeviceInfo() {
		return command(Frame.CMD_DEVICE_INFO);
	}

	public boolean requestDeviceParams() {
		return command(Frame.CMD_PARAMS);
	}

	/**
	 * Sends the same parameters command (0x85) as requestDeviceParams.
	 */
	public boolean requestConfig() {
		return command(Frame.CMD_PARAMS);
	}
}
