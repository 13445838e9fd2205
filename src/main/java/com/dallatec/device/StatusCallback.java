/*
 * Maps session link events to what=1001 messages on the manager's handler, with arg1 2 for
 * connected, 3 for disconnected and 4 for failed. onConnected also starts the device-info thread,
 * even when no handler is set.
 */
package com.dallatec.device;

import com.dallatec.protocol.data.StatusListener;

final class StatusCallback implements StatusListener {
    final DeviceManager manager;

    StatusCallback(DeviceManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onDisconnected() {
        if (this.manager.handler != null) {
            this.manager.handler.obtainMessage(1001, 3, 0).sendToTarget();
        }
    }

    @Override
    public final void onConnected() {
        if (this.manager.handler != null) {
            this.manager.handler.obtainMessage(1001, 2, 0).sendToTarget();
        }
        DeviceManager.startDeviceInfoThread(this.manager);
    }

    @Override
    public final void onFailed() {
        if (this.manager.handler != null) {
            this.manager.handler.obtainMessage(1001, 4, 0).sendToTarget();
        }
    }
}
