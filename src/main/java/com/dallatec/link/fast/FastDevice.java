/*
 * Drives a fast-start collector through one shared instance. Link opens the device on first use
 * and starts a daemon thread that feeds raw reads into Frame, whose dispatch handler sends ECG,
 * state and version frames to listener; connection and measure state also go to handler as
 * messages. Start and stop are single command frames.
 */
package com.dallatec.link.fast;

import android.content.Context;
import android.os.Handler;

import com.dallatec.protocol.Frame;
import com.dallatec.stub.CollectorDevice;

/**
 * A fast-start collector: measuring starts on one command without the device-info exchange.
 * Its link is the collector stand-in; events go to listener and message codes to handler.
 */
public final class FastDevice extends MeasureSession {

	/** the link to the collector */
	public final class Link {
		/**
		 * Volatile so the reader thread sees close clearing it and leaves its loop.
		 */
		private volatile CollectorDevice device;
		private final Frame frames = new Frame();

		final synchronized void open() {
			// A second open keeps the existing device and reader.
			if (device != null) {
				return;
			}
			final CollectorDevice opened = CollectorDevice.open("fast");
			device = opened;
			Thread reader = new Thread("fast read") {
				@Override
				public void run() {
					CollectorDevice d;
					// The loop runs only while this open's device is still current and open, so a
					// later close or reopen ends it.
					while ((d = device) == opened && d != null && d.isOpen()) {
						byte[] data = d.read();
						if (data != null) {
							frames.feed(data, data.length, dispatch);
						}
					}
				}
			};
			reader.setDaemon(true);
			reader.start();
			post(MessageCodes.connectWhat, MessageCodes.connected);
			if (listener != null) {
				listener.onReadyChanged(true);
			}
		}

		public final void apply(byte[] config) {
			open();
			device.write(config);
		}

		public final boolean isConnected() {
			CollectorDevice d = device;
			return d != null && d.isOpen();
		}

		final void close() {
			CollectorDevice d = device;
			// Cleared before closing so the reader loop exits; only the first close posts the
			// disconnect.
			device = null;
			if (d != null) {
				d.close();
				post(MessageCodes.connectWhat, MessageCodes.disconnected);
				FastListener l = listener;
				if (l != null) {
					l.onReadyChanged(false);
				}
			}
		}

		final boolean command(int code) {
			open();
			// Opens the link first if needed, and reports true whatever the write does.
			device.write(Frame.encode(code, null));
			return true;
		}
	}

	private static FastDevice instance;

	public final Context context;
	public FastListener listener;
	public final FastConfig config = new FastConfig();
	public final Link link = new Link();
	public Handler handler;

	private final Frame.Handler dispatch = new Frame.Handler() {
		@Override
		public void onFrame(int type, short[] p) {
			FastListener l = listener;
			if (l == null) {
				return;
			}
			switch (type) {
			case Frame.ECG:
				l.onData(p);
				break;
			case Frame.STATE:
				// A state frame with a nonzero first value means measuring started; an empty or
				// zero one means stopped.
				int state = p.length > 0 && p[0] != 0 ? MessageCodes.measureStarted : MessageCodes.measureStopped;
				l.onStatusChanged(state);
				post(MessageCodes.measureWhat, state);
				break;
			case Frame.VERSION:
				l.onSerialNumber(Frame.text(p));
				break;
			default:
				break;
			}
		}
	};

	private FastDevice(Context context) {
		this.context = context;
	}

	/**
	 * The first caller's context is kept; later contexts are ignored.
	 */
	public static synchronized FastDevice getInstance(Context context) {
		if (instance == null) {
			instance = new FastDevice(context);
		}
		return instance;
	}

	final void post(int what, int arg1) {
		Handler h = handler;
		if (h != null) {
			h.obtainMessage(what, arg1, 0).sendToTarget();
		}
	}

	@Override
	public final boolean startMeasure() {
		return link.command(Frame.CMD_START);
	}

	@Override
	public final boolean stopMeasure() {
		// Stop does not open a closed link, unlike start.
		return link.isConnected() && link.command(Frame.CMD_STOP);
	}

	public final void close() {
		link.close();
	}
}
