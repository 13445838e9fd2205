/*
 * Relays BluetoothClient events to the owning BluetoothDriver. Connect, error and disconnect
 * become empty messages 4, 5 and 6 on the driver's stateHandler, while received bytes go straight
 * to handleData on the thread that delivered them.
 */
package com.dallatec.device;

import android.bluetooth.BluetoothDevice;

import com.calnenex.bluetooth.BluetoothListener;

final class BluetoothCallback
  implements BluetoothListener
{
  final BluetoothDriver owner;

  BluetoothCallback(BluetoothDriver bluetoothDriver)
  {
    this.owner = bluetoothDriver;
  }

  @Override
  public final void onDisconnected()
  {
    this.owner.stateHandler.sendEmptyMessage(6);
  }

  @Override
  public final void onConnected(BluetoothDevice device)
  {
    // The device is stored before message 4 is sent, so whoever handles that message can already
    // read it.
    this.owner.bluetoothDevice = device;
    this.owner.stateHandler.sendEmptyMessage(4);
  }

  @Override
  public final void onError(BluetoothListener.BluetoothError error)
  {
    this.owner.stateHandler.sendEmptyMessage(5);
  }

  @Override
  public final void onDataReceived(byte[] data, int length)
  {
    this.owner.handleData(data, length);
  }
}
