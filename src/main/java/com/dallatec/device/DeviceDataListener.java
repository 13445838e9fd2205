/*
 * Follows the same callback contract as CollectorListener but writes into an EcgBluetoothDevice.
 * The version goes into its sn field, the connection state into fastStarted, and config and ECG
 * frames go through the device's DataParser. Device info is parsed twice from the same array: once
 * as a Collector and once as a StatusPacket. That sets active and passes the collector's device
 * type to OsdkCore and the device handler. Packet types 3 to 6 are relayed as in the manager, and
 * no other type is handled.
 */
package com.dallatec.device;

import com.dallatec.core.Collector;
import com.dallatec.core.CollectorParser;
import com.dallatec.protocol.data.CollectorCallback;
import com.dallatec.protocol.info.StatusPacket;
import com.calnenex.osdk.OsdkCore;

final class DeviceDataListener implements CollectorCallback {
    final EcgBluetoothDevice device;

    DeviceDataListener(EcgBluetoothDevice device) {
        this.device = device;
    }

    @Override
    public final void onBatteryLevel(int battery) {
        Collector.getInstance().setBatteryLevel(battery);
    }

    @Override
    public final void onConfig(short[] dataArr) {
        device.parser.setConfig(dataArr);
    }

    @Override
    public final void onVersion(String version) {
        device.sn = version;
    }

    @Override
    public final void onStateChanged(boolean measuring) {
        if (device.listener != null) {
            device.listener.onStatusChanged(measuring);
        }
    }

    @Override
    public final void onConnectionState(boolean connected) {
        device.fastStarted = connected;
    }

    @Override
    public final void onEcgData(short[] dataArr) {
        short[] value = device.parser.decode(dataArr);
        if (device.listener != null) {
            device.listener.onEcgSamples(value);
        }
    }

    @Override
    public final void onDataEnd() {
        if (device.listener != null) {
            device.listener.onDataFinished();
        }
    }

    @Override
    public final void onDeviceInfo(short[] dataArr) {
        if (dataArr != null) {
            // active is cleared first, so it ends true only when the status packet parses and
            // reports status 0; a failed parse leaves it false.
            device.active = false;
            Collector collector = CollectorParser.parse(dataArr);
            StatusPacket packet = new StatusPacket();
            if (packet.parse(dataArr) && packet.status == 0) {
                device.active = true;
            }
            if (collector != null) {
                OsdkCore.getInstance().setDeviceType(collector.deviceType);
                EcgBluetoothDevice.class.getSimpleName();
                new StringBuilder("deviceInfo --- Collector=").append(collector.toString());
                // The device type has already gone to OsdkCore; the handler, if one is set, gets
                // what=1004 with the parsed Collector as the message object.
                if (device.handler != null) {
                    device.handler.obtainMessage(1004, collector).sendToTarget();
                }
            }
        }
    }

    @Override
    public final void onPacket(int type, short[] dataArr) {
        // Uses the same index layout as the manager's dispatcher: element 0 is the status,
        // followed by a converted value, a triple or both. An array shorter than its type needs
        // throws.
        switch (type) {
            case 3:
                device.relayStatus(dataArr[0]);
                return;
            case 4:
                device.relayStatus(dataArr[0]);
                device.relayData(dataArr[1]);
                return;
            case 5:
                device.relayStatus(dataArr[0]);
                device.relayValues(dataArr[1], dataArr[2], dataArr[3]);
                return;
            case 6:
                device.relayStatus(dataArr[0]);
                device.relayData(dataArr[1]);
                device.relayValues(dataArr[2], dataArr[3], dataArr[4]);
                return;
            default:
                return;
        }
    }
}
