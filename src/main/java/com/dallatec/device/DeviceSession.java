/*
 * Wraps a BleConnector as a DeviceBase. connect attaches a SessionDataRelay that forwards samples
 * and axis data to the event listener, and disconnect or close detaches it. Most calls pause 100
 * ms before or after acting. close sends two handler messages, what=1002 with arg1 2 and then
 * what=1001 with arg1 3, each after its own pause. The name and connection state come from the
 * connector's current BleDevice, giving null or false when none is set.
 */
package com.dallatec.device;

import com.dallatec.core.DeviceBase;
import com.calnenex.ble.client.BleConnector;
import com.calnenex.ble.client.BleDevice;

public final class DeviceSession extends DeviceBase {
    private long lastTime = 0;
    public BleConnector detector = new BleConnector();

    @Override
    public final boolean connect() {
        boolean result;
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // A new relay is built on each connect, so every attach gets a fresh listener bound to
        // this session.
        SessionDataRelay listener = new SessionDataRelay(this);
        result = this.detector.attach(listener);
        return result;
    }

    @Override
    public final boolean disconnect() {
        this.detector.detach();
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public final String getDeviceName() {
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        BleDevice device = this.detector.device;
        return device != null ? device.info.name : null;
    }

    @Override
    public final void close() {
        this.detector.detach();
        if (this.handler != null) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            this.handler.obtainMessage(1002, 2, 0).sendToTarget();
        }
        if (this.handler != null) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            this.handler.obtainMessage(1001, 3, 0).sendToTarget();
        }
    }

    @Override
    public final boolean isConnected() {
        boolean active = false;
        // This is false unless a device and its connection both exist and the connection reports
        // itself active.
        BleDevice device = this.detector.device;
        if (device != null) {
            if (device.connection != null) {
                active = device.connection.isActive();
            }
        }
        return active;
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
}
