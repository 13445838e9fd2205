/*
 * An EcgDevice built on the FastDevice returned by getInstance. The constructor registers
 * FastStartListener and keeps the device as both the MeasureSession and the source of its config.
 * setFastStart writes the serial and type into the config, applies the encoded config to the link,
 * and posts 1004 with a single-lead Collector built from the config's sample rate and resolution.
 * The setup methods set the static MessageCodes to the message codes and arguments that the
 * Bluetooth path also posts.
 */
package com.dallatec.device;

import android.os.Handler;

import com.dallatec.core.Collector;
import com.dallatec.core.EcgDevice;
import com.dallatec.core.config.CollectorMode;
import com.dallatec.view.EcgProtocol;
import com.dallatec.link.fast.FastConfig;
import com.dallatec.link.fast.FastDevice;
import com.dallatec.link.fast.FastListener;
import com.dallatec.link.fast.MeasureSession;
import com.dallatec.link.fast.MessageCodes;
import com.calnenex.connect.ConnectionConfig;

public final class FastStartDevice extends EcgDevice
{
  public FastDevice device;
  FastConfig deviceConfig;
  MeasureSession session;
  String serial;
  boolean ready;
  FastListener listener;

  public FastStartDevice()
  {
    this.serial = "";
    this.ready = false;
    this.listener = new FastStartListener(this);
    this.dataTimeout = 200000;
    this.device = FastDevice.getInstance(ConnectionConfig.getInstance().context);
    // The listener is set on the returned device so its callbacks reach this object.
    this.device.listener = this.listener;
    this.session = this.device;
    this.deviceConfig = this.device.config;
  }

  public final void setFastStart(int type, String sn)
  {
    FastDevice fastDevice = this.device;
    fastDevice.config.setSerial(sn);
    fastDevice.config.setType(type);
    fastDevice.getClass().getSimpleName();
    new StringBuilder("setFastStart  sn :").append(sn).append(",type=").append(type);
    // The config is applied only after both serial and type are set.
    fastDevice.link.apply(fastDevice.config.encode());

    // The config reference was captured in the constructor.
    FastConfig config = this.deviceConfig;

    if (config != null){
    	int sampleRate = config.sampleRate;
    	int resolution = config.resolution;
    	Collector collector = new Collector(EcgProtocol.EcgMode.ECG_1, sampleRate, resolution, EcgProtocol.BatteryMode.BAT, 0, 0, CollectorMode.A04);
    	if (collector != null && this.uiHandler != null)
    	{
    		// uiHandler is null until setHandler is called, and then nothing is posted.
    		this.uiHandler.obtainMessage(1004, collector).sendToTarget();
    	}
    }
  }

  @Override
  public final void setHandler(Handler handler)
  {
    super.setHandler(handler);
    // The device gets the same handler so it can post its own messages using MessageCodes.
    this.device.handler = handler;
  }

  @Override
  public final boolean startMeasure()
  {
    return this.session.startMeasure();
  }

  @Override
  public final boolean stopMeasure()
  {
    return this.session.stopMeasure();
  }

  @Override
  public final String getSerialNumber()
  {
    return this.deviceConfig.serial;
  }

  @Override
  public final void close()
  {
    this.device.close();
  }

  @Override
  public final boolean isConnected()
  {
    return this.device.link.isConnected();
  }

  @Override
  public final void setupMeasureMessages()
  {
    // The connect and info codes below match what the Bluetooth path posts: 1001 with 1, 2 or 3,
    // and 1003 with 0 or 1.
    MessageCodes.measureWhat = 1002;
    MessageCodes.measureStarted = 1;
    MessageCodes.measureStopped = 2;
  }

  @Override
  public final void setupConnectMessages()
  {
    MessageCodes.connectWhat = 1001;
    MessageCodes.disconnected = 4;
    MessageCodes.connectFailed = 3;
    MessageCodes.connected = 2;
    MessageCodes.connecting = 1;
  }

  @Override
  public final void setupInfoMessages()
  {
    MessageCodes.infoWhat = 1003;
    MessageCodes.infoFailed = 0;
    MessageCodes.infoReceived = 1;
  }
}
