/*
 * A DeviceDriver backed by a BluetoothClient, whose events come back into this driver through
 * BluetoothCallback.
 */
package com.dallatec.device;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.dallatec.transport.DeviceDriver;
import com.calnenex.bluetooth.BluetoothClient;
import com.calnenex.bluetooth.BluetoothListener;

public final class BluetoothDriver extends DeviceDriver
{
  BluetoothDevice bluetoothDevice;
  BluetoothClient connection;
  /**
   * Field initialisers run before the constructor body, so the callback already exists when it is
   * passed to BluetoothClient.
   */
  private BluetoothListener callback = new BluetoothCallback(this);

  public BluetoothDriver(Context context)
  {
    super(context);
    this.connection = new BluetoothClient(context, this.callback);
  }

  @Override
  public final void disconnect()
  {
    this.connection.disconnect();
  }

  @Override
  public final void write(byte[] data)
  {
    BluetoothClient client = this.connection;
    // When the client has no connection object, for example before ConnectCallback creates one,
    // the data is dropped without any error.
    if (client.connection != null)
      client.connection.write(data);
  }

  @Override
  public final boolean isConnected()
  {
    return this.connection.isConnected();
  }
}
