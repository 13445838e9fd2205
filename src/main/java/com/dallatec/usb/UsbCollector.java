/*
 * Keeps one process-wide USB collector link and a reader thread for it. getInstance creates the
 * single instance and tries to open the link on every call; the two public receivers open it on
 * attach or granted permission and close it on detach. Opening starts a daemon thread that reads
 * while the link is open and passes each non-null read to dataReceiver. open, beginRead and
 * shutdown synchronize on the instance.
 */
package com.dallatec.usb;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbManager;

import com.dallatec.stub.CollectorDevice;

/**
 * The USB collector. Its link is the collector stand-in (com.dallatec.stub.CollectorDevice),
 * opened when the collector is attached; a reader thread hands the received bytes to
 * dataReceiver.
 */
public final class UsbCollector {

	public interface StateListener {
		void onOpened();

		void onClosed();
	}

	private static UsbCollector instance;

	public final Context context;
	public DataReceiver dataReceiver;
	public StateListener stateListener;
	public int params;
	/**
	 * Volatile so the reader thread and write see a shutdown; null means no link is held.
	 */
	private volatile CollectorDevice link;
	private Thread reader;

	public final BroadcastReceiver attachReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context c, Intent intent) {
			if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(intent.getAction())) {
				open();
			} else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(intent.getAction())) {
				shutdown();
			}
		}
	};

	public final BroadcastReceiver permissionReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context c, Intent intent) {
			if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
				open();
			}
		}
	};

	private UsbCollector(Context context) {
		this.context = context;
	}

	public static synchronized UsbCollector getInstance(Context context) {
		if (instance == null) {
			instance = new UsbCollector(context);
		}
		// Harmless on repeat calls, since open does nothing while a link is held; the context of
		// the first call is the one kept.
		instance.open();
		return instance;
	}

	final synchronized void open() {
		// A held link makes repeated attach or permission broadcasts a no-op, so stateListener
		// hears onOpened once per link.
		if (link == null) {
			link = CollectorDevice.open("usb");
			if (stateListener != null) {
				stateListener.onOpened();
			}
			beginRead();
		}
	}

	public final boolean isOpen() {
		CollectorDevice l = link;
		return l != null && l.isOpen();
	}

	public final synchronized void beginRead() {
		// At most one live reader thread: a second call while it runs returns at once.
		if (link == null || (reader != null && reader.isAlive())) {
			return;
		}
		reader = new Thread("usb read") {
			@Override
			public void run() {
				CollectorDevice l;
				// link is re-read on each pass, so shutdown setting it to null ends the loop after
				// the current read returns.
				while ((l = link) != null && l.isOpen()) {
					byte[] data = l.read();
					DataReceiver r = dataReceiver;
					if (data != null && r != null) {
						r.onData(data, data.length);
					}
				}
			}
		};
		// A daemon thread does not keep the process alive.
		reader.setDaemon(true);
		reader.start();
	}

	public final void write(byte[] data) {
		CollectorDevice l = link;
		// Without a link the bytes are dropped silently.
		if (l != null) {
			l.write(data);
		}
	}

	public final synchronized void shutdown() {
		if (link != null) {
			link.close();
			// Clearing link after close stops the reader loop; onClosed is reported only when a
			// link existed.
			link = null;
			if (stateListener != null) {
				stateListener.onClosed();
			}
		}
	}
}
