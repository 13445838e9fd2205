/*
 * Exposes the SDK's public operations as a singleton that reads and writes the fields of the
 * shared OsdkCore instance. init checks its arguments and stores the app credentials on every
 * call. On the first call it also wires the device controller, device manager, packet listeners,
 * storage, the record database and the signed device description. After that it may start the
 * upload thread and record collector. Most other methods forward to OsdkCore. init must run before
 * login, and setBluetoothCallback must run before the Bluetooth methods.
 */
package com.calnenex.osdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;

import com.ecglib.bluetooth.BluetoothDualDevice;
import com.ecglib.device.DataDispatcher;
import com.dallatec.core.DeviceBase;
import com.ecglib.device.DeviceManager;
import com.ecglib.device.protocol.DataListener;
import com.ecglib.device.protocol.PacketHandler;
import com.ecglib.util.ParamSigner;
import com.calnenex.bluetooth.BluetoothScanner;
import com.calnenex.device.DeviceController;
import com.calnenex.osdk.net.http.RequestClient;
import com.calnenex.record.RecordDatabase;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import test.com.TestCallEcgActivity;


public class EcgOpenApiHelper 
{

	/**
	 * Every method goes through this shared instance, so state set by init is what login,
	 * recording and the Bluetooth calls later see.
	 */
	private OsdkCore sdkContext = OsdkCore.getInstance();
	public static enum RECORD_MODE 
	{

		RECORD_MODE_30, RECORD_MODE_60, RECORD_MODE_600, RECORD_MODE_1800, RECORD_MODE_3600, RECORD_MODE_MANUAL

	};
	public static enum DEVICE 
	{

		CONNECT_TYPE_USB, CONNECT_TYPE_BLUETOOTH_DUAL

	};

	private EcgOpenApiHelper() 
	{
	}

	/**
	 * InstanceHolder is initialised on the first call, and the JVM's class initialisation makes
	 * creating the instance thread-safe.
	 */
	public static final EcgOpenApiHelper getInstance() 
	{

		return InstanceHolder.INSTANCE;
	}

	/**
	 * Throws a plain Exception if context or osdkCallback is null, or if thirdPartyId, appId or
	 * userOrgName is empty. appSignature and packageName are not checked.
	 */
	public final void init(Context context, String thirdPartyId, String appId,
			String appSignature, String userOrgName,
			EcgOpenApiCallback.OsdkCallback osdkCallback, String packageName)
			throws Exception 
	{

		if (context == null) 
		{

			throw new Exception("context==null");
		}

		if (osdkCallback == null) 
		{

			throw new Exception("sdkCallback==null");
		}

		if (TextUtils.isEmpty(thirdPartyId)) 
		{

			throw new Exception("thirdPartyId==null");
		}

		if (TextUtils.isEmpty(appId)) 
		{

			throw new Exception("appId==null");
		}

		if (TextUtils.isEmpty(userOrgName)) 
		{

			throw new Exception("userOrgName==null");
		}

		// While a release is in progress the whole call does nothing. Otherwise the credentials
		// below are overwritten on every call, even after initialisation.
		if (!sdkContext.releasing.get())
		{
			sdkContext.appContext = context.getApplicationContext();
			// a custom package name is only honoured in debug mode
			sdkContext.packageName = !OsdkCore.debugMode || TextUtils.isEmpty(packageName)
					? sdkContext.appContext.getPackageName() : packageName;
			sdkContext.appKey = appId;
			sdkContext.appSignature = appSignature;
			sdkContext.userOrgName = userOrgName;
			sdkContext.appSecret = thirdPartyId;
			sdkContext.osdkCallback = osdkCallback;
			Context appContext = sdkContext.appContext;
			// The one-time setup runs only while initialized is false. The flag is set only at the
			// end, so an exception part-way through leaves it false and the next init repeats the
			// setup.
			if (!sdkContext.initialized.get())
			{
				sdkContext.deviceController = DeviceController.getInstance();
				sdkContext.deviceController.context = appContext.getApplicationContext();
				// 400000: USB connection type
				sdkContext.deviceController.setConnectType(400000);
				sdkContext.deviceController.enabled = true;
				DeviceManager.getInstance().dispatcher.parser.reset();
				sdkContext.deviceManager = DeviceController.getDeviceManager();
				DeviceManager deviceManager = sdkContext.deviceManager;
				// The chained assignment gives both the device manager and its device the
				// main-thread handler.
				Handler handler = deviceManager.handler = sdkContext.mainHandler;
				deviceManager.device.setHandler(handler);
				PacketHandler.Listener packetListener = sdkContext.packetListener;
				PacketHandler packetHandler = sdkContext.deviceManager.dispatcher.packetHandler;
				// A single listener object receives every packet kind, so any new listener slot on
				// PacketHandler needs its own assignment here.
				packetHandler.stopListener = packetListener;
				packetHandler.leadListener = packetListener;
				packetHandler.versionListener = packetListener;
				packetHandler.configListener = packetListener;
				packetHandler.serialListener = packetListener;
				packetHandler.statusListener = packetListener;
				packetHandler.heartRateListener = packetListener;
				packetHandler.batteryListener = packetListener;
				packetHandler.sampleListener = packetListener;
				packetHandler.startListener = packetListener;
				packetHandler.timeListener = packetListener;
				packetHandler.errorListener = packetListener;
				DataListener dataListener = sdkContext.ecgCallback;
				DataDispatcher dispatcher = sdkContext.deviceManager.dispatcher;
				dispatcher.dataListener = dataListener;
				// Only an existing receiver is updated here; the dispatcher keeps the listener in
				// its own field as well.
				if (dispatcher.receiver != null)
				{
					dispatcher.receiver.setDataListener(dataListener);
				}
				sdkContext.networkConnected.set(sdkContext.queryNetworkConnected());
				sdkContext.accountStore = new SessionManager(sdkContext.appContext);
				sdkContext.httpClient = new RequestClient(sdkContext.serverConfig);
				// "mounted" is the external storage state that means it is usable. Otherwise the
				// app's private cache directory is used.
				if ("mounted".equals(Environment.getExternalStorageState()))
				{
					sdkContext.cacheDir = Environment.getExternalStorageDirectory().getAbsolutePath();
				}
				else
				{
					sdkContext.cacheDir = sdkContext.appContext.getCacheDir().getAbsolutePath();
				}
				// Example: with external storage mounted and package com.example.app, cacheDir
				// becomes the external root plus the fixed subfolder, ending in /com.example.app.
				sdkContext.cacheDir = sdkContext.cacheDir + "/mhealth365/osdk/" + sdkContext.packageName;
				File rootDir = new File(sdkContext.cacheDir);
				if (!rootDir.exists())
				{
					rootDir.mkdirs();
				}
				// With externalDatabase set, the database is given cacheDir as its location;
				// otherwise only the context is passed.
				if (OsdkCore.externalDatabase)
				{
					sdkContext.recordDao = new RecordDatabase(sdkContext.appContext, sdkContext.cacheDir);
				}
				else
				{
					sdkContext.recordDao = new RecordDatabase(sdkContext.appContext);
				}
				sdkContext.loadState();
				String appPackage = sdkContext.packageName;
				PackageManager packageManager = sdkContext.appContext.getPackageManager();
				try
				{
					// If the lookup fails, appName keeps its previous value. In debug mode an
					// empty name then falls back to the package name.
					sdkContext.appName = (String) packageManager.getApplicationLabel(packageManager.getApplicationInfo(appPackage, 0));
				}
				catch (PackageManager.NameNotFoundException e)
				{
					e.printStackTrace();
				}
				sdkContext.appName = OsdkCore.debugMode && TextUtils.isEmpty(sdkContext.appName)
						? sdkContext.packageName : sdkContext.appName;
				try
				{
					// Both version fields keep their previous values if the package lookup fails.
					sdkContext.appVersionCode = sdkContext.appContext.getPackageManager().getPackageInfo(appPackage, 0).versionCode;
					sdkContext.appVersionName = sdkContext.appContext.getPackageManager().getPackageInfo(appPackage, 0).versionName;
				}
				catch (PackageManager.NameNotFoundException e)
				{
					e.printStackTrace();
				}
				// The device and app descriptors are collected into this map and signed, and the
				// signed result becomes deviceInfo.
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("T02", Build.MODEL);
				params.put("T01", Build.MANUFACTURER);
				params.put("T03", "Android");
				params.put("T04", Build.VERSION.RELEASE);
				// Example: versionName "2.1" and versionCode 21 give "2.1(21)".
				params.put("T06", sdkContext.appVersionName + "(" + sdkContext.appVersionCode + ")");
				params.put("T05", sdkContext.appName);
				// This string must match the one returned by getSdkVersion.
				params.put("openSdk", "20170421(1.3.2)");
				params.put("T07", String.valueOf(TestCallEcgActivity.ECG_getVersion()));
				sdkContext.deviceInfo = ParamSigner.sign(params);
				sdkContext.startMonitoring();
				sdkContext.initialized.set(true);
			}
			// Any earlier upload task is stopped before it can be replaced. If the session check
			// below fails, the stopped task stays referenced.
			if (sdkContext.ecgRecorder != null)
			{
				sdkContext.ecgRecorder.stop();
			}
			// No new upload task and no collector are started while the stored session id read for
			// the empty key is "1".
			if (!"1".equals(sdkContext.accountStore.readSessionId()))
			{
				sdkContext.ecgRecorder = new UploadTask(sdkContext.cacheDir, sdkContext.recordDao,
						sdkContext.httpClient, sdkContext.accountStore, sdkContext.uploadListener);
				UploadTask uploadTask = sdkContext.ecgRecorder;
				// The new task's thread, named "upload", runs the task's loop runnable and is
				// started only if the task is not already marked running.
				if (!uploadTask.running.get())
				{
					uploadTask.running.set(true);
					uploadTask.thread = new Thread(uploadTask.loop, "upload");
					uploadTask.thread.start();
				}
				// The collector is created only while collectorStarted is false, so later init
				// calls keep the first collector.
				if (!sdkContext.collectorStarted.get())
				{
					sdkContext.recordCollector = new RecordCollector(sdkContext.cacheDir, sdkContext.recordDao,
							sdkContext.accountStore);
					sdkContext.collectorStarted.set(true);
				}
			}
		}
	}
	/**
	 * Each call creates a new scanner from deviceController's context, so init must have run
	 * first. isBluetoothOpen, startBluetooth, stopBluetooth and enableBluetooth all need the
	 * scanner this creates.
	 */
	public final void setBluetoothCallback(EcgOpenApiCallback.BluetoothCallback bluetoothCallback)
	{
		sdkContext.bluetoothScanner = new BluetoothScanner(sdkContext.deviceController.context);
		sdkContext.bluetoothScanner.listener = sdkContext.bluetoothListener;
		sdkContext.bluetoothCallback = bluetoothCallback;
	}
	public final void configureDevice(DEVICE device) 
	{

		// Maps the enum to numeric connection types: USB is 400000 and dual Bluetooth is 100000.
		// These are the same codes init passes to setConnectType and connectBluetooth checks.
		switch (device) 
		{
		case CONNECT_TYPE_USB:
			// 400000: USB connection type
			sdkContext.notifyDeviceIsConnected(400000);
			break;

		case CONNECT_TYPE_BLUETOOTH_DUAL:
			// 100000: dual bluetooth connection type
			sdkContext
					.notifyDeviceIsConnected(100000);
			break;
		}
	}


	public final void startRecord(RECORD_MODE recordMode,
			EcgOpenApiCallback.RecordCallback recordCallback) 
	{

		sdkContext.startRecord(recordMode, recordCallback);
	}


	/**
	 * The mac is always stored on the controller. A connection is attempted only if mac is
	 * non-empty, the current device's type is 100000 and that device is a BluetoothDualDevice; in
	 * every other case nothing happens.
	 */
	public final void connectBluetooth(String mac) 
	{
		DeviceController controller = sdkContext.deviceController;
		controller.mac = mac;
		new StringBuilder("---connectBluetooth--- mac:").append(mac).append(",type:").append(controller.connectType);
		if (mac != null && !mac.equals(""))
		{
			DeviceBase device = DeviceManager.getInstance().device;
			switch (device.connectType)
			{
			case 100000:
				if (device instanceof BluetoothDualDevice)
				{
					((BluetoothDualDevice) device).connect(mac);
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Before init or during a release, the caller's own callback gets LOGIN_FAIL_OSDK_INIT_ERROR
	 * without the wrapper. With a network, a "login" thread runs LoginTask. Without one, a stored
	 * login for the openId is restored and success is reported on the calling thread. Otherwise
	 * the caller gets LOGIN_FAIL_NO_NET.
	 */
	public final void login(String openId,	EcgOpenApiCallback.LoginCallback loginCallback) 
	{
		if (sdkContext.initialized.get() && !sdkContext.releasing.get())
		{
			EcgOpenApiCallback.LoginCallback wrappedCallback = new LoginCallbackWrapper(sdkContext, loginCallback);
			if (OsdkCore.isEmptyId(openId))
			{
				wrappedCallback.onLoginFailure(EcgOpenApiCallback.LOGIN_FAIL_MSG.LOGIN_FAIL_NO_OPENID);
			}
			else if (sdkContext.isNetworkAvailable())
			{
				new Thread(new LoginTask(sdkContext, openId, wrappedCallback), "login").start();
			}
			else if (sdkContext.restoreLogin(openId))
			{
				wrappedCallback.onLoginSuccess();
			}
			else
			{
				wrappedCallback.onLoginFailure(EcgOpenApiCallback.LOGIN_FAIL_MSG.LOGIN_FAIL_NO_NET);
			}
		}
		else
		{
			loginCallback.onLoginFailure(EcgOpenApiCallback.LOGIN_FAIL_MSG.LOGIN_FAIL_OSDK_INIT_ERROR);
		}
	}

	/**
	 * Reports only network availability. UploadLoop uses this to decide whether to upload.
	 */
	public final boolean isReady() 
	{
		return sdkContext.isNetworkAvailable();
	}

	public final boolean isDeviceConnected() 
	{
		// deviceManager is assigned in init, so this call requires init first.
		return sdkContext.deviceManager.device.isConnected();
	}
	public final String getDeviceId() 
	{
		return sdkContext.getCurrentDeviceId();
	}

	public final void stopDataStream() throws IOException
	{
		sdkContext.deviceManager.stopDataStream();
	}

	/**
	 * close tears down OsdkCore through release. The release method below only stops recording.
	 */
	public final synchronized void close() throws IOException 
	{
		sdkContext.release();
	}
	
	public final boolean isBluetoothOpen() 
	{
		return sdkContext.bluetoothScanner.isEnabled();
	}
	public final void  enableBluetooth() 
	{
		// If there is no adapter, the call does nothing.
		if (sdkContext.bluetoothScanner.adapter != null)
		{
			sdkContext.bluetoothScanner.adapter.enable();
		}
	}
	
	public final void  startBluetooth() 
	{
		sdkContext.bluetoothScanner.startScan();
	}
	public final void  stopBluetooth() 
	{
		sdkContext.bluetoothScanner.stopScan();
	}
	
	public final synchronized void release() throws IOException
	{
		sdkContext.stopRecording();
	}

	public final boolean isLoggedIn() 
	{
		// Reports the loginAllowed flag.
		return sdkContext.loginAllowed.get();
	}

	/** Whether a record is running, from its start until it is stopped. */
	public final boolean isRecording()
	{
		return sdkContext.recordRunning.get();
	}
	public static String getSdkVersion()
	{
		return "20170421(1.3.2)";
	}

	private static final class InstanceHolder {

		private static final EcgOpenApiHelper INSTANCE = new EcgOpenApiHelper();
	}

}
