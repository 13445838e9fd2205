/*
 * Drives a USB-attached collector. The constructor builds a UsbCollectorSession on the
 * ConnectionConfig context, wires the data, status, info and ready callbacks into it, and
 * registers a connection listener. Bytes the collector reads reach the session through
 * ByteForwarder, and the session's callbacks land in CollectorListener, which updates version,
 * connection and deviceInfo and relays values to the DeviceEvent listener. When the session
 * reports connected, StatusCallback starts a background thread for device info. Attach, detach and
 * permission broadcasts reach the collector only after registerReceivers runs; close() unhooks the
 * listener, stops the session and releases it.
 */
package com.dallatec.device;

import android.content.IntentFilter;
import android.hardware.usb.UsbManager;
import android.os.Handler;

import com.dallatec.core.Collector;
import com.dallatec.core.DeviceBase;
import com.dallatec.core.event.DeviceEvent;
import com.dallatec.protocol.data.CollectorCallback;
import com.dallatec.protocol.data.DataParser;
import com.dallatec.protocol.data.StatusListener;
import com.dallatec.protocol.info.DataListener;
import com.dallatec.usb.UsbCollector;
import com.dallatec.usb.UsbPermission;
import com.calnenex.connect.ConnectionConfig;

public class DeviceManager extends DeviceBase {
    public static final String TAG = DeviceManager.class.getSimpleName();
    /**
     * This session also owns the UsbCollector, which isConnected(), registerReceivers() and
     * startReading() use directly.
     */
    UsbCollectorSession usbSession;
    CollectorCallback dataCallback = new CollectorListener(this);
    DataListener dataListener = new DataKeyListener(this);
    StatusListener statusListener = new StatusCallback(this);
    private ConnectionConfig.ConnectionListener usbListener = new AttachListener(this);
    private UsbCollector.StateListener readyCallback = new ReadyListener(this);
    long startTime;
    DataParser parser = new DataParser();
    String version = "";
    boolean connected = false;
    Collector deviceInfo = null;
    boolean initialized = false;
    boolean closing = false;

    public DeviceManager() {
        this.timeout = 400000;
        this.usbSession = new UsbCollectorSession(ConnectionConfig.getInstance().context);
        this.usbSession.setDataCallback(this.dataCallback);
        this.usbSession.statusListener = this.statusListener;
        this.usbSession.dataListener = this.dataListener;
        // ReadyListener turns the collector's open and close events into messages on this
        // manager's handler.
        this.usbSession.collector.stateListener = this.readyCallback;
        ConnectionConfig.addListener(this.usbListener);
        this.initialized = false;
    }

    /**
     * Starts DeviceInfoTask on a new thread named TAG plus " getDeviceInfo", for example
     * "DeviceManager getDeviceInfo"; every call starts a fresh thread.
     */
    static void startDeviceInfoThread(DeviceManager manager) {
        new Thread(new DeviceInfoTask(manager), new StringBuilder(String.valueOf(TAG)).append(" getDeviceInfo").toString()).start();
    }

    @Override
    public final boolean connect() {
        return this.usbSession.start();
    }

    @Override
    public final boolean disconnect() {
        return this.usbSession.stop();
    }

    @Override
    public final String getDeviceName() {
        return this.parser.deviceName;
    }

    @Override
    public final void close() {
        ConnectionConfig.removeListener(this.usbListener);
        this.closing = true;
        this.initialized = false;
        // The loop always runs three passes but calls stop() only until one returns true;
        // release() runs whether or not any stop succeeded.
        boolean success = false;
        // try up to three times to stop the session
        for (int i = 0; i < 3; i++) {
            if (!success) {
                success = this.usbSession.stop();
            }
        }
        this.usbSession.release();
    }

    @Override
    public final boolean isConnected() {
        // Reports the link state from the collector itself, not from the connected flag that
        // CollectorListener.onConnectionState maintains.
        return this.usbSession.collector.isOpen();
    }

    @Override
    public final void startCollect() {
    }

    @Override
    public final void stopCollect() {
    }

    @Override
    public final void pauseCollect() {
    }

    public final String fetchVersion() {
        // version is cleared first, so an empty result means no reply arrived within the wait. The
        // wait is a single 20 ms sleep, so a slower reply still returns empty, and a failed
        // request returns empty at once.
        this.version = "";
        boolean i = this.usbSession.requestVersion();
        if (i) {
            // give the device a moment to answer with its version
            if (this.version.equals("")) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            new StringBuilder("get version:").append(this.version);
        }
        return this.version;
    }

    public final void registerReceivers() {
        UsbCollector collector = this.usbSession.collector;
        IntentFilter attachFilter = new IntentFilter();
        attachFilter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        attachFilter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        attachFilter.setPriority(500);
        // Priority 500 places this receiver in the ordering of receivers for the attach and detach
        // broadcasts.
        collector.context.registerReceiver(collector.attachReceiver, attachFilter);
        // The permission receiver listens only on the single action string that
        // UsbPermission.getAction returns for this context.
        String packageName = UsbPermission.getAction(collector.context);
        IntentFilter permissionFilter = new IntentFilter(packageName);
        collector.context.registerReceiver(collector.permissionReceiver, permissionFilter);
    }

    public final void startReading() {
        this.usbSession.collector.beginRead();
    }

    final void relayValues(short freq, short range, short duration) {
        // Each relay method reads listener into a local once, so the null check and the call use
        // the same reference.
        DeviceEvent.Listener listener = this.listener;
        if (listener != null) {
            listener.onValues(freq, range, duration);
        }
    }

    final void relayData(short data) {
        // Only this path converts through the parser; relayValues passes its three shorts
        // unchanged. The wider result is narrowed back to short, so values outside -32768 to 32767
        // wrap.
        short value = (short) this.parser.convert(data);
        DeviceEvent.Listener listener = this.listener;
        if (listener != null) {
            listener.onValue(value);
        }
    }

    final void relayStatus(int status) {
        DeviceEvent.Listener listener = this.listener;
        if (listener != null) {
            listener.onStatus(status);
        }
    }

    @Override
    public final void setHandler(Handler handler) {
        super.setHandler(handler);
    }
}
