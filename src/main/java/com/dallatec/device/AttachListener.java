/*
 * Holds the DeviceManager that registers this listener with ConnectionConfig when it is
 * constructed and removes it again in close().
 */
package com.dallatec.device;

import com.calnenex.connect.ConnectionConfig;

final class AttachListener implements ConnectionConfig.ConnectionListener {
    final DeviceManager manager;

    AttachListener(DeviceManager manager) {
        this.manager = manager;
    }
}
