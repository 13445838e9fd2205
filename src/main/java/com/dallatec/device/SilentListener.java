/*
 * A status listener handed to the Bluetooth driver; it only keeps a reference to its device and
 * defines no handlers of its own.
 */
package com.dallatec.device;

import com.dallatec.protocol.data.StatusListener;

final class SilentListener
  implements StatusListener
{
  final EcgBluetoothDevice owner;

  SilentListener(EcgBluetoothDevice ecgBluetoothDevice)
  {
    this.owner = ecgBluetoothDevice;
  }
}
