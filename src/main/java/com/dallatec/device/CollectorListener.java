/*
 * Receives protocol callbacks for a DeviceManager and turns them into fields on the manager or
 * into calls on its event listener. Battery level goes to the Collector singleton, while version,
 * connection state and device info are stored on the manager. Config and ECG frames pass through
 * the manager's shared DataParser. Typed packets are split into status, single values and triples
 * by the manager's relay methods. Every listener call is skipped when the manager has no listener
 * set.
 */
package com.dallatec.device;

import com.dallatec.core.Collector;
import com.dallatec.core.CollectorParser;
import com.dallatec.protocol.data.CollectorCallback;

final class CollectorListener implements CollectorCallback {
    final DeviceManager manager;

    CollectorListener(DeviceManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onBatteryLevel(int battery) {
        Collector.getInstance().setBatteryLevel(battery);
    }

    @Override
    public final void onConfig(short[] dataArr) {
        String tag = DeviceManager.TAG;
        manager.parser.setConfig(dataArr);
    }

    @Override
    public final void onVersion(String version) {
        // fetchVersion clears this field, sends the request, then waits briefly for this callback
        // to fill it.
        manager.version = version;
    }

    @Override
    public final void onStateChanged(boolean measuring) {
        if (manager.listener != null) {
            manager.listener.onStatusChanged(measuring);
        }
    }

    @Override
    public final void onConnectionState(boolean connected) {
        manager.connected = connected;
    }

    @Override
    public final void onEcgData(short[] dataArr) {
        // The raw frame is decoded by the parser before the listener sees it, so the listener gets
        // converted samples rather than the array passed in.
        short[] value = manager.parser.decode(dataArr);
        if (manager.listener != null) {
            manager.listener.onEcgSamples(value);
        }
    }

    @Override
    public final void onDataEnd() {
        if (manager.listener != null) {
            manager.listener.onDataFinished();
        }
    }

    @Override
    public final void onDeviceInfo(short[] dataArr) {
        // Only the first non-null info block is kept; later blocks are ignored for as long as
        // deviceInfo stays set.
        if (dataArr != null && manager.deviceInfo == null) {
            manager.deviceInfo = CollectorParser.parse(dataArr);
            DeviceManager.class.getSimpleName();
            new StringBuilder("deviceInfo --- Collector=").append(manager.deviceInfo.toString());
        }
    }

    @Override
    public final void onPacket(int type, short[] dataArr) {
        // Elements sit at fixed positions. For types 3 to 6, element 0 is a status. Type 4 adds
        // one value at index 1, which relayData converts. Type 5 adds a triple at 1 to 3. Type 6
        // has the value at 1 and the triple at 2 to 4. Type 14 is a bare triple at 0 to 2. Other
        // types are dropped, and an array shorter than its layout throws
        // ArrayIndexOutOfBoundsException.
        switch (type) {
            case 3:
                manager.relayStatus((int) dataArr[0]);
                return;
            case 14:
                manager.relayValues(dataArr[0], dataArr[1], dataArr[2]);
                return;
            case 4:
                manager.relayStatus((int) dataArr[0]);
                manager.relayData(dataArr[1]);
                return;
            case 5:
                manager.relayStatus((int) dataArr[0]);
                manager.relayValues(dataArr[1], dataArr[2], dataArr[3]);
                return;
            case 6:
                manager.relayStatus((int) dataArr[0]);
                manager.relayData(dataArr[1]);
                manager.relayValues(dataArr[2], dataArr[3], dataArr[4]);
                return;
            default:
                return;
        }
    }
}
