/*
 * Turns the USB collector's open and close events into what=1002 messages on the manager's
 * handler, with arg1 1 for opened and 2 for closed, and sends nothing when no handler is set.
 */
package com.dallatec.device;

import com.dallatec.usb.UsbCollector;

final class ReadyListener implements UsbCollector.StateListener {
    final DeviceManager manager;

    ReadyListener(DeviceManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onClosed() {
        if (this.manager.handler != null) {
            this.manager.handler.obtainMessage(1002, 2, 0).sendToTarget();
        }
    }

    @Override
    public final void onOpened() {
        if (this.manager.handler != null) {
            this.manager.handler.obtainMessage(1002, 1, 0).sendToTarget();
        }
    }
}
