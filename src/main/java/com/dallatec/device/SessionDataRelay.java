/*
 * Forwards BLE data from a DeviceSession to its event listener: ECG sample arrays are shifted into
 * a new array, and axis triples pass through unchanged.
 */
package com.dallatec.device;

import com.dallatec.core.event.DeviceEvent;
import com.calnenex.ble.client.BleDataListener;

final class SessionDataRelay implements BleDataListener {
    final DeviceSession session;

    SessionDataRelay(DeviceSession session) {
        this.session = session;
    }

    @Override
    public final void onSamples(short[] dataArr) {
        // A null array is ignored and nothing is sent.
        if (dataArr != null) {
            int length = dataArr.length;
            short[] shortArray = new short[length];
            int i = 0;
            // centre the raw samples around zero
            while (i < dataArr.length) {
                // Each value has 2048 subtracted, so a raw 2048 becomes 0 and 3000 becomes 952;
                // the input array is left untouched.
                shortArray[i] = (short) (dataArr[i] - 2048);
                i++;
            }
            DeviceEvent.Listener listener = session.listener;
            if (listener != null) {
                listener.onEcgSamples(shortArray);
                return;
            }
            return;
        }
    }

    @Override
    public final void onAxisData(short x, short y, short z) {
        DeviceEvent.Listener listener = session.listener;
        if (listener != null) {
            listener.onValues(x, y, z);
        }
    }
}
