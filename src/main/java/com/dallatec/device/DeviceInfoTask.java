/*
 * Runs a blocking start-up sequence for a DeviceManager, posting results to uiHandler when it is
 * set. It first stops measurement, then fetches the version and asks for device info up to three
 * times, waiting 20 ms each time for deviceInfo to be filled in elsewhere. If info arrives it
 * posts 1004 with the info, resets the parser and asks for parameters up to three times. It posts
 * 1003 with arg1 1 when parameters arrive, or 0 when they do not or when no info arrived.
 */
package com.dallatec.device;

import android.util.Log;

final class DeviceInfoTask implements Runnable
{
  final DeviceManager owner;

  DeviceInfoTask(DeviceManager deviceManager)
  {
    this.owner = deviceManager;
  }

  @Override
  public final void run()
  {
    // Clearing deviceInfo first stops a value left from an earlier run from passing the checks
    // below.
    this.owner.deviceInfo = null;
    this.owner.startTime = System.currentTimeMillis();
    boolean stopped = false;
    for (int attempt = 0; attempt < 3; attempt++)
    {
      // Once one stop request succeeds, the remaining tries skip the call.
      if (!stopped)
        stopped = this.owner.usbSession.stopMeasure();
    }
    this.owner.fetchVersion();
    String tag = DeviceManager.TAG;
    String logTag = DeviceManager.TAG;
    for (int attempt = 0; attempt < 3; attempt++)
    {
      if (this.owner.usbSession.requestDeviceInfo())
      {
        try
        {
          // The reply gets 20 ms to arrive; a later reply leaves the field unset and the request
          // is sent again.
          Thread.sleep(20L);
        }
        catch (InterruptedException e)
        {
          e.printStackTrace();
        }
        if (this.owner.deviceInfo != null)
        {
          if (this.owner.uiHandler != null)
            this.owner.uiHandler.obtainMessage(1004, this.owner.deviceInfo).sendToTarget();
          // Setting the counter to 3 ends the loop after this pass.
          attempt = 3;
        }
      }
    }
    if (this.owner.deviceInfo != null)
    {
      this.owner.parser.reset();
      boolean received = false;
      for (int attempt = 0; attempt < 3; attempt++)
      {
        if (this.owner.usbSession.requestDeviceParams())
        {
          try
          {
            Thread.sleep(20L);
          }
          catch (InterruptedException e)
          {
            e.printStackTrace();
          }
          String params = this.owner.parser.deviceParams;
          // A null or empty string counts as parameters not yet received.
          if (params != null && !params.equals(""))
          {
            long elapsed = System.currentTimeMillis() - this.owner.startTime;
            String paramsTag = DeviceManager.TAG;
            new StringBuilder("获得设备参数时间：").append(elapsed).append("(ms)").toString();
            if (this.owner.uiHandler != null)
              this.owner.uiHandler.obtainMessage(1003, 1, 0).sendToTarget();
            received = true;
            attempt = 3;
          }
        }
      }
      // Failure is reported only when none of the three requests produced parameters.
      if (!received && this.owner.uiHandler != null)
        this.owner.uiHandler.obtainMessage(1003, 0, 0).sendToTarget();
      return;
    }
    if (this.owner.uiHandler != null)
      this.owner.uiHandler.obtainMessage(1003, 0, 0).sendToTarget();
    Log.e(DeviceManager.TAG, "has no DeviceInfo");
  }
}
