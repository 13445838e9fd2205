/*
 * Binds a CollectorSession to the USB collector. The collector's received bytes come back through
 * ByteForwarder into onReceive, and send, isLinked and closeConnection map onto the collector's
 * write, isOpen and shutdown.
 */
package com.dallatec.device;

import android.content.Context;

import com.dallatec.protocol.CollectorSession;
import com.dallatec.usb.DataReceiver;
import com.dallatec.usb.UsbCollector;

public final class UsbCollectorSession extends CollectorSession {
    DataReceiver receiver = new ByteForwarder(this);
    UsbCollector collector;

    public UsbCollectorSession(Context context) {
        super(context);
        this.collector = UsbCollector.getInstance(context);
        this.collector.dataReceiver = this.receiver;
        this.collector.params = params;
    }

    @Override
    public final boolean isLinked() {
        return this.collector.isOpen();
    }

    @Override
    public final void closeConnection() {
        this.collector.shutdown();
    }

    @Override
    public final void send(byte[] data) {
        this.collector.write(data);
    }
}
