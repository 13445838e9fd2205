/*
 * Passes each chunk of bytes from the USB collector, with its valid length, straight to the owning
 * UsbCollectorSession's onReceive.
 */
package com.dallatec.device;

import com.dallatec.usb.DataReceiver;

final class ByteForwarder implements DataReceiver {
    final UsbCollectorSession session;

    ByteForwarder(UsbCollectorSession session) {
        this.session = session;
    }

    @Override
    public final void onData(byte[] data, int length) {
        this.session.onReceive(data, length);
    }
}
