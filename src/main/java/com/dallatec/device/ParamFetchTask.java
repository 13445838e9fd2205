/*
 * Fetches version, device info and config for an EcgBluetoothDevice in that order and reports the
 * outcome to its UI handler as what=1003, with arg1 1 on success and 0 on failure. A failed
 * version request does not stop the later steps. If info or config fails, the device is closed
 * when it is still connected.
 */
package com.dallatec.device;

final class ParamFetchTask implements Runnable {
    final EcgBluetoothDevice device;

    ParamFetchTask(EcgBluetoothDevice device) {
        this.device = device;
    }

    @Override
    public final void run() {
        device.sn = "";
        boolean i = device.session.requestVersion();
        if (i) {
            // give the device a moment to answer with its version
            if (device.sn.equals("")) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            EcgBluetoothDevice.class.getSimpleName();
            new StringBuilder("get version:").append(device.sn);
        } else {
            EcgBluetoothDevice.class.getSimpleName();
        }
        // requestConfig runs only if requestDeviceInfo returned true, because && short-circuits.
        i = device.session.requestDeviceInfo() && device.session.requestConfig();
        if (i) {
            // Elapsed time is measured from device.startTime; for example, starting at 1000 ms and
            // finishing at 1350 ms gives 350 ms.
            long start = System.currentTimeMillis() - device.startTime;
            new StringBuilder("获得设备参数时间：").append(start).append("(ms)");
            if (device.uiHandler != null) {
                device.uiHandler.obtainMessage(1003, 1, 0).sendToTarget();
                return;
            }
            return;
        }
        if (device.uiHandler != null) {
            device.uiHandler.obtainMessage(1003, 0, 0).sendToTarget();
        }
        if (device.isConnected()) {
            device.close();
        }
    }
}
