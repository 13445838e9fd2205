/*
 * Handles messages for EcgBluetoothDevice. Only 1003, sent by ConnectCallback after a successful
 * connect, does anything: it starts the device-info thread. The no-argument Handler constructor
 * binds it to the looper of the thread that creates the device.
 */
package com.dallatec.device;

import android.os.Handler;
import android.os.Message;

final class DeviceHandler extends Handler
{
  final EcgBluetoothDevice owner;

  DeviceHandler(EcgBluetoothDevice ecgBluetoothDevice)
  {
    this.owner = ecgBluetoothDevice;
  }

  @Override
  public final void handleMessage(Message message)
  {
    switch (message.what)
    {
    case 1003:
      EcgBluetoothDevice.startDeviceInfoThread(this.owner);
      break;
    default:
      break;
    }
  }
}
