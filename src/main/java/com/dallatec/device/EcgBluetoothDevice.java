/*
 * An EcgDevice reached over Bluetooth. The constructor wires a BluetoothDriver to data, link and
 * status listeners and creates a ConnectionRetry driven by ConnectCallback. connect stores the
 * target mac and starts retrying only when the retry is idle. Link events come back through
 * ConnectionListener, and after a successful connect DeviceHandler starts ParamFetchTask on a new
 * thread. The static notify helpers forward to dataListener, with samples filtered through parser
 * first. close marks the device closed, closes the driver and stops retrying.
 */
package com.dallatec.device;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.dallatec.protocol.data.StatusListener;
import com.dallatec.protocol.data.CollectorCallback;
import com.dallatec.transport.event.LinkListener;
import com.dallatec.transport.event.SampleFilter;
import com.calnenex.bluetooth.ConnectTarget;
import com.calnenex.bluetooth.ConnectionRetry;
import com.calnenex.connect.ConnectionConfig;
import com.dallatec.core.EcgDevice;

import java.util.HashSet;

@SuppressLint({ "HandlerLeak" })
public class EcgBluetoothDevice extends EcgDevice
{
  public boolean active;
  SampleFilter parser;
  private boolean closed;
  public String sn;
  long startTime;
  public BluetoothDriver driver;
  ConnectionRetry connector;
  private int maxRetries;
  private HashSet pendingDevices;
  private StatusListener deviceCallback;
  private LinkListener connectionListener;
  private CollectorCallback deviceListener;

  final Handler handler;
  boolean connected;
  ConnectTarget connectInfo;
  ConnectionRetry.Callback connectCallback;
  boolean fastStarted;


  public EcgBluetoothDevice()
  {
    this.active = false;

    this.deviceCallback = new SilentListener(this);
    this.connectionListener = new ConnectionListener(this);
    this.pendingDevices = new HashSet();
    this.deviceListener = new DeviceDataListener(this);
    this.closed = false;
    this.sn = "";
    this.fastStarted = false;
    this.connector = null;
    this.parser = new SampleFilter();
    this.maxRetries = 3;
    this.handler = new DeviceHandler(this);
    this.connected = false;
    this.connectInfo = null;
    this.connectCallback = new ConnectCallback(this);

    // An inherited field; FastStartDevice sets 200000 instead.
    dataTimeout = 100000;

    // ConnectionConfig must already hold a context when this constructor runs.
    this.driver = new BluetoothDriver(ConnectionConfig.getInstance().context);
    // All three listeners are attached before init.
    this.driver.setDataListener(this.deviceListener);
    this.driver.connectionListener = this.connectionListener;
    this.driver.statusCallback = this.deviceCallback;
    this.driver.init();

    this.connected = false;
    // Created last, once connectCallback exists to be passed in.
    this.connector = new ConnectionRetry(this.connectCallback);

  }

  static void startDeviceInfoThread(EcgBluetoothDevice device)
  {
    new Thread(new ParamFetchTask(device), "EcgBluetoothDevice  getDeviceInfo").start();
  }

  static void notifyStatus(EcgBluetoothDevice device, int status)
  {
    if (device.dataListener != null)
      device.dataListener.onStatusChanged(status);
  }

  static void notifySample(EcgBluetoothDevice device, short sample)
  {
    // The filter result is cast back to short, so a wider result keeps only its low 16 bits.
    short filtered = (short) device.parser.filter(sample);
    if (device.dataListener != null)
      device.dataListener.onSample(filtered);
  }

  static void notifySensorData(EcgBluetoothDevice device, short x, short y, short z)
  {
    if (device.dataListener != null)
      device.dataListener.onSensorData(x, y, z);
  }

  @Override
  public final void setHandler(Handler handler)
  {
    super.setHandler(handler);
  }

  public final void connect(String macAddress)
  {
    // A null or empty mac is ignored.
    if ((macAddress != null) && (!macAddress.equals("")))
    {
      ConnectTarget connectInfo = new ConnectTarget();
      connectInfo.mac = macAddress;
      connectInfo.type = 1;
      this.connectInfo = connectInfo;
      this.connector.maxAttempts = this.maxRetries;
      ConnectionRetry retry = this.connector;
      // A new retry starts only from state 0. During a running retry only the target is replaced,
      // and ConnectCallback reads it on the next attempt.
      if (retry.state == 0)
      {
        retry.state = 1;
        retry.attempt();
      }
    }
  }

  @Override
  public final boolean startMeasure()
  {
    EcgBluetoothDevice.class.getSimpleName();
    return this.driver.startMeasure();
  }

  @Override
  public final boolean stopMeasure()
  {
    return this.driver.stopMeasure();
  }

  @Override
  public final String getSerialNumber()
  {
    return EcgDevice.serialNumber;
  }

  @Override
  public final void close()
  {
    this.closed = true;
    this.connected = false;
    this.driver.close();
    ConnectionRetry connector = this.connector;
    // Zeroing the attempts and state lets a later connect start a fresh retry.
    if (connector.state != 0)
    {
      connector.attempts = 0;
      connector.state = 0;
    }
  }

  @Override
  public final boolean isConnected()
  {
    return this.driver.connection.isConnected();
  }

  @Override
  public final void setupMeasureMessages()
  {
  }

  @Override
  public final void setupConnectMessages()
  {
  }

  @Override
  public final void setupInfoMessages()
  {
  }
}
