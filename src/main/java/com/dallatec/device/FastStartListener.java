/*
 * Copies FastDevice callbacks into FastStartDevice: status and data are forwarded to dataListener
 * when one is set, while the serial number and ready flag are stored in fields.
 */
package com.dallatec.device;

import com.dallatec.link.fast.FastListener;

final class FastStartListener
  implements FastListener
{
  final FastStartDevice owner;

  FastStartListener(FastStartDevice fastStartDevice)
  {
    this.owner = fastStartDevice;
  }

  @Override
  public final void onStatusChanged(int status)
  {
    if (this.owner.dataListener != null)
      this.owner.dataListener.onStatusChanged(status);
  }

  @Override
  public final void onSerialNumber(String serial)
  {
    this.owner.serial = serial;
  }

  @Override
  public final void onReadyChanged(boolean ready)
  {
    this.owner.ready = ready;
  }

  @Override
  public final void onData(short[] data)
  {
    if (this.owner.dataListener != null)
      this.owner.dataListener.onData(data);
  }
}
