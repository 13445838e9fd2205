package com.dallatec.device;

import com.dallatec.transport.callback.StatusCallback;

/**
 * Holds its owner and adds no behaviour of its own.
 */
final class SilentListener
  implements StatusCallback
{
  final EcgBluetoothDevice owner;

  SilentListener(EcgBluetoothDevice ecgBluetoothDevice)
  {
    this.owner = ecgBluetoothDevice;
  }
}
