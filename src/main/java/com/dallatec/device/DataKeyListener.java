/*
 * Holds the DeviceManager on which it is installed as the session's data listener.
 */
package com.dallatec.device;

import com.dallatec.protocol.info.DataListener;

final class DataKeyListener implements DataListener {
    final DeviceManager manager;

    DataKeyListener(DeviceManager manager) {
        this.manager = manager;
    }
}
