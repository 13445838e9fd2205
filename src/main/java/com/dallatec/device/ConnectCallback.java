/*
 * Carries out each connection attempt for EcgBluetoothDevice under ConnectionRetry. An attempt
 * clears the previous device, disconnects the client, builds a classic or BLE connection according
 * to connectInfo.type, connects to the stored mac and posts progress as message 1001 with arg1 1
 * and the remaining attempts. onResult posts 1001 with 2 and sends 1003 to the device handler to
 * start fetching device info, or posts 3 on failure.
 */
package com.dallatec.device;

import com.calnenex.bluetooth.BluetoothClient;
import com.calnenex.bluetooth.BluetoothListener;
import com.calnenex.bluetooth.ConnectionRetry;
import com.calnenex.bluetooth.ble.BleConnection;
import com.calnenex.bluetooth.classic.ClassicConnection;

final class ConnectCallback
  implements ConnectionRetry.Callback
{
  final EcgBluetoothDevice owner;

  ConnectCallback(EcgBluetoothDevice ecgBluetoothDevice)
  {
    this.owner = ecgBluetoothDevice;
  }

  @Override
  public final void onAttempt(int count, int max)
  {
    new StringBuilder("---doConnect--- count:").append(count).append(",max:").append(max).append(",mac:").append(this.owner.connectInfo.mac);
    BluetoothDriver driver = this.owner.driver;
    String mac = this.owner.connectInfo.mac;
    int type = this.owner.connectInfo.type;
    driver.bluetoothDevice = null;
    BluetoothClient client = driver.connection;
    // Disconnecting first means no old connection survives into the new attempt.
    client.disconnect();
    switch (type)
    {
    // Type 0 and unknown types report BT_ERROR_DEVICE_UNKNOWN_TYPE; connect runs only if a
    // connection object exists after the switch.
    case 0:
      client.listener.onError(BluetoothListener.BluetoothError.BT_ERROR_DEVICE_UNKNOWN_TYPE);
      client.disconnect();
      break;
    case 1:
    // Types 1 and 3 both use a classic connection; EcgBluetoothDevice.connect always sets type 1.
    case 3:
      client.connection = new ClassicConnection(client.context, client);
      break;
    case 2:
      client.connection = new BleConnection(client.context, client);
      break;
    default:
      client.listener.onError(BluetoothListener.BluetoothError.BT_ERROR_DEVICE_UNKNOWN_TYPE);
      client.disconnect();
      break;
    }
    if (client.connection != null)
      client.connection.connect(mac);
    // For example, attempt 1 of 3 reports 2 remaining.
    int remaining = max - count;
    this.owner.uiHandler.obtainMessage(1001, 1, remaining).sendToTarget();
  }

  @Override
  public final void onResult(boolean success)
  {
    if (success)
    {
      if (this.owner.uiHandler != null)
        this.owner.uiHandler.obtainMessage(1001, 2, 0).sendToTarget();
      // DeviceHandler reacts to 1003 by starting the device-info thread.
      this.owner.handler.sendEmptyMessage(1003);
      return;
    }
    if (this.owner.uiHandler != null)
      this.owner.uiHandler.obtainMessage(1001, 3, 0).sendToTarget();
  }
}
