/*
 * Feeds link events back into ConnectionRetry: both a lost connection and a failed connect trigger
 * another attempt, and a successful connect finishes the retry with true.
 */
package com.dallatec.device;

import com.dallatec.transport.event.LinkListener;

final class ConnectionListener
  implements LinkListener
{
  final EcgBluetoothDevice owner;

  ConnectionListener(EcgBluetoothDevice ecgBluetoothDevice)
  {
    this.owner = ecgBluetoothDevice;
  }

  @Override
  public final void onConnectionLost()
  {
    this.owner.connector.attempt();
  }

  @Override
  public final void onConnected()
  {
    this.owner.connector.finish(true);
  }

  @Override
  public final void onConnectFailed()
  {
    this.owner.connector.attempt();
  }
}
