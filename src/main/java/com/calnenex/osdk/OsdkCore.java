/*
 * Lazily created singleton that holds the SDK state: server addresses, stored account, device and
 * recording services, and the AtomicBoolean flags that gate recording and login. loadState needs
 * accountStore, recordDao and appContext set first, because it loads the key and trims records
 * before it sets sdkReady. startRecord checks the stored session id and flags and then posts a
 * delayed task. startRecordSession stores a RecordInfo, builds a SignalProcessor and starts the
 * writer and engine; onSampleTick counts whole seconds until the mode's length and then calls
 * endSampling, which stops the record. loginInternal first asks checkApiVersion whether the server
 * can validate, and falls back to the stored login name when it cannot.
 */
package com.calnenex.osdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.dallatec.core.Collector;
import com.ecglib.core.CollectParams;
import com.ecglib.core.ConnectionManager;
import com.ecglib.core.RecordController;
import com.ecglib.core.processing.BaseProcessor;
import com.ecglib.device.protocol.DataListener;
import com.ecglib.core.processing.Listeners;
import com.ecglib.core.processing.RecordWriter;
import com.ecglib.core.processing.SignalProcessor;
import com.ecglib.model.RecordConfig;
import com.ecglib.model.RecordResult;
import com.ecglib.device.protocol.PacketHandler;
import com.calnenex.bluetooth.BluetoothScanner;
import com.calnenex.device.DeviceController;
import com.calnenex.connect.ConnectionConfig;
import com.ecglib.device.DeviceManager;
import com.calnenex.osdk.api.ClientInfo;
import com.calnenex.osdk.api.http.ConnectivityMonitor;
import com.calnenex.osdk.api.http.ServerConfig;
import com.calnenex.osdk.api.request.LoginRequest;
import com.calnenex.osdk.api.request.OrgCheckRequest;
import com.calnenex.osdk.api.response.LoginResponse;
import com.calnenex.osdk.api.response.OrgCheckResponse;
import com.calnenex.osdk.api.response.ResponseHeader;
import com.calnenex.record.FileStorage;
import com.calnenex.record.RecordBuffer;
import com.calnenex.record.RecordInfo;
import com.calnenex.record.RecordNames;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 类功能: OSDK内部类，是OSDK所有功能的核心
 */
public final class OsdkCore
{
	/**
	 * Created on the first getInstance call, and the constructor reads testMode and altTestServer,
	 * so those flags only take effect if set before that first call.
	 */
	private static OsdkCore instance;
	/**
	 * Read once in the constructor to choose a test server instead of the production one.
	 */
	static boolean testMode = false;
	private static boolean altTestServer = false;
	static boolean loggingEnabled = false;
	/**
	 * Only gates building of the message strings in checkApiVersion.
	 */
	private static boolean verboseLogging = false;
	/**
	 * Only gates building of the message string in changeCollect.
	 */
	static boolean debugLogging = false;
	/**
	 * When set, scaleSamples copies samples unchanged instead of multiplying them by bitUv.
	 */
	static boolean rawSampleMode = false;

	/** 用于保存用户账号相关数据 */
	SessionManager accountStore;

	/**
	 * Source of system services and receiver registration; isNetworkAvailable returns false while
	 * it is null.
	 */
	Context appContext;

	/** 服务器地址配置 */
	final ServerConfig serverConfig;

	/**
	 * Runs the server-check request in checkApiVersion and the login request in loginInternal.
	 */
	ConnectivityMonitor httpClient;

	/**
	 * Created in loadState; its recorder and deviceLink are used by startRecordSession,
	 * startRecord, stopRecording and release.
	 */
	ConnectionManager sdkService;

	/**
	 * connectDevice connects its device on a background thread, and notifyDeviceIsConnected
	 * dereferences that device directly.
	 */
	DeviceManager deviceManager;

	/**
	 * Taken from ConnectionConfig.getInstance() in loadState; its deviceId is stamped on each new
	 * record and into the RecordConfig.
	 */
	ConnectionConfig ecgConfig;

	/** ECG数据上传 */
	UploadTask ecgRecorder = null;
	/**
	 * Lets the upload task build request client info via buildDeviceInfo.
	 */
	UploadTask.RequestProvider requestProvider = new RequestDataProvider(this);

	/**
	 * Cancelled by release, and by startRecord when pendingStart is set.
	 */
	RecordSyncTask uploader = null;

	/**
	 * Record store used for lookup by user, insert, update and the 500-record trim.
	 */
	FileStorage recordDao = null;

	/**
	 * Set true only at the end of loadState; until then buildDeviceInfo returns null and
	 * startRecord reports an init error.
	 */
	boolean sdkReady = false;
	/**
	 * Directory for record files, each written to cacheDir + "/" + fileName; clearGuestCache
	 * empties it.
	 */
	String cacheDir = null;
	String deviceId;
	/**
	 * Filled by loadKey; while null, startRecordSession builds no RecordConfig and reports a
	 * parameter failure.
	 */
	byte[] keyBytes = null;

	/**
	 * Multiplier applied to each sample in scaleSamples; replaced by changeCollect.
	 */
	float bitUv = 1.0f;
	/**
	 * Samples per second; onSampleTick treats this many ticks as one second, so 500 ticks make one
	 * second of progress.
	 */
	int sampleRate = 500;

	/** 开始录制前的延时（毫秒） */
	long startDelay = 0;

	/**
	 * These app identity values are copied into each ClientInfo by buildDeviceInfo.
	 */
	int appVersionCode;
	String appVersionName;
	String packageName;
	String appName;
	String appKey;
	String appSecret;
	String appSignature;

	/**
	 * The app's callbacks may be null; osdkCallback and recordCallback are null-checked before
	 * each use.
	 */
	EcgOpenApiCallback.OsdkCallback osdkCallback;
	EcgOpenApiCallback.BluetoothCallback bluetoothCallback;
	EcgOpenApiCallback.RecordCallback recordCallback;

	/**
	 * Chooses the record length in onSampleTick; replaced on each startRecordSession.
	 */
	EcgOpenApiHelper.RECORD_MODE recordMode = EcgOpenApiHelper.RECORD_MODE.RECORD_MODE_30;
	/**
	 * "0" for the no-login session id "1", otherwise the stored buffer's user id.
	 */
	String recordOwnerId = null;

	/**
	 * Set last in release; afterwards startRecord reports an init error.
	 */
	AtomicBoolean destroyed = new AtomicBoolean(false);

	/**
	 * Set by restoreLogin; startRecord requires it unless the session id is "1".
	 */
	AtomicBoolean loginAllowed = new AtomicBoolean(false);

	/**
	 * Set when the connection state is 1 and cleared by the other connection, search and device
	 * states; startRecord requires it.
	 */
	AtomicBoolean deviceReady = new AtomicBoolean(false);

	AtomicBoolean initialized = new AtomicBoolean(false);

	/**
	 * When set, startRecord cancels the uploader and clears this flag.
	 */
	AtomicBoolean pendingStart = new AtomicBoolean(false);

	/**
	 * Set only at the end of a successful startRecordSession; it blocks a second start, and
	 * stopRecording only stops the recorder while it is set.
	 */
	AtomicBoolean recordRunning = new AtomicBoolean(false);

	/**
	 * onSampleTick only counts while this is set; endSampling clears it before stopping.
	 */
	AtomicBoolean sampling = new AtomicBoolean(false);

	/** 第一次运行 true：第一次运行，false：不是第一次运行 */
	private AtomicBoolean firstRun = new AtomicBoolean(true);

	/** 录制采样点监听器 */
	private Listeners.SampleListener ecgListener = new SampleHandler(this);

	/** 心跳监听器 */
	private Listeners.HeartbeatListener heartbeatListener = new HeartbeatHandler(this);

	/** 数据上传回调监听器 */
	SignalProcessor.UploadListener uploadListener = new UploadHandler(this);

	private Listeners.RawDataListener rawDataListener = new RawDataHandler(this);

	/** 异常监听 */
	private Listeners.EventListener eventListener = new EventHandler(this);

	private Listeners.AlarmListener alarmListener = new AlarmHandler(this);

	/**
	 * Samples counted across the whole record.
	 */
	int totalSamples = 0;
	/**
	 * Samples within the current second; wraps to 0 at sampleRate.
	 */
	int secondCounter = 0;
	/**
	 * Whole seconds recorded; this is the value passed to onRecordProgress and compared with the
	 * mode's length.
	 */
	int recordCount = 0;

	/**
	 * Processor of the running record, or null; processSamples and processStatus copy it to a
	 * local before use.
	 */
	private SignalProcessor recordSession;
	DataListener ecgCallback = new EcgDataHandler(this);

	/**
	 * Installed as the device's handler in notifyDeviceIsConnected.
	 */
	Handler mainHandler = new MainHandler(this);

	SignalProcessor.SignalCallback fileCallback = new FileCallbackHandler(this);

	DeviceManager.ConnectionListener connectionListener = new DeviceConnectionHandler(this);

	float lastRate = -1;
	
	/**
	 * serverConfig is final, so each branch below must assign it exactly once.
	 */
	private OsdkCore()
	{
		sdkReady = false;

		if (testMode)
		{
			if (altTestServer)
			{
				serverConfig = new ServerConfig("http://test-a.example/ecg", "http://test-a.example/ecg/up");
			}
			else
			{
				serverConfig = new ServerConfig("https://test-b.example/ecg", "https://test-b.example/ecg/up");
			}
		}
		else
		{
			serverConfig = new ServerConfig("https://api.example/ecg", "https://api.example/ecg/up");
		}
	}

	/**
	 * 方法功能: 将分析结果写入对应的本地记录
	 */
	static RecordInfo updateRecordResult(OsdkCore core, String userId, RecordResult result)
	{
		// Matches by the result's record id and the given user; when found, copies both result
		// values, moves state from the 10 set on insert to 12 and persists it, otherwise returns
		// null and writes nothing.
		RecordInfo _record = core.findRecord(String.valueOf(result.recordId), userId);

		if (_record != null)
		{
			_record.resultCode = String.valueOf(result.resultCode);
			_record.resultType = String.valueOf(result.resultType);
			_record.state = 12;
			core.recordDao.update(_record);
		}

		return _record;
	}

	private RecordInfo findRecord(String uploadId, String userId)
	{
		RecordInfo _record = null;

		// An empty user id returns null without querying the store.
		if (!TextUtils.isEmpty(userId))
		{
			ArrayList<RecordInfo> records = recordDao.queryByUser(userId);
			Iterator<RecordInfo> iterator = records.iterator();

			// Linear scan that stops at the first record whose id matches.
			while (iterator.hasNext() && _record == null)
			{
				_record = iterator.next();

				// Ids compare as strings, so a recordId of 17 matches a stored id of "17".
				if (!_record.id.equals(uploadId))
				{
					_record = null;
				}
			}
		}

		return _record;
	}

	/**
	 * 方法功能: 处理设备搜索状态
	 */
	static void handleSearchState(OsdkCore core, int state)
	{
		// State 1 reports connecting and 2 reports disconnected; both clear deviceReady, and other
		// states are ignored.
		switch (state)
		{
			case 1:
				core.deviceReady.set(false);
				if (core.osdkCallback != null)
				{
					core.osdkCallback.onDeviceConnecting();
				}
				break;
			case 2:
				if (core.osdkCallback != null)
				{
					core.osdkCallback.onDeviceDisconnected();
				}
				core.deviceReady.set(false);
				break;
			default:
				break;
		}
	}

	/**
	 * 方法功能: 处理设备连接状态
	 */
	static void handleConnectState(OsdkCore core, int state, int code)
	{
		// State 0 reports a failed connect with the given code; state 1 marks the device ready and
		// runs DeviceReadyTask 800 ms later.
		switch (state)
		{
			case 0:
				core.deviceReady.set(false);
				if (core.osdkCallback != null)
				{
					core.osdkCallback.onDeviceConnectFailed(code);
				}
				break;
			case 1:
				core.deviceReady.set(true);
				// The no-argument Handler binds to the calling thread's Looper, so this must run
				// on a thread that has one.
				new Handler().postDelayed(new DeviceReadyTask(core), 800L);
				break;
			default:
				break;
		}
	}

	/**
	 * 方法功能: 切换采集参数
	 */
	static void changeCollect(OsdkCore core, CollectParams params)
	{
		// Normalizing first means the bitUv and sampleRate copied below are the adjusted values.
		CollectParams.normalize(params);

		// A failed engine reload is only printed; the new parameters are still stored.
		try
		{
			core.sdkService.recorder.engine.reload();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}

		core.bitUv = params.bitUv;
		core.sampleRate = params.sampleRate;

		if (debugLogging)
		{
			StringBuilder msg = new StringBuilder("changeCollect--- bitUV=");
			msg.append(core.bitUv).append(",ecgSample=").append(core.sampleRate);
		}
	}

	/**
	 * 方法功能: 免登录模式下清空缓存目录
	 */
	static void clearGuestCache(OsdkCore core, RecordInfo record)
	{
		// Only acts in the no-login session "1" with a record given; it deletes every entry under
		// cacheDir recursively but keeps the directory itself.
		if (record != null && "1".equals(core.accountStore.readSessionId()))
		{
			File dir = new File(core.cacheDir);

			if (dir.exists() && dir.isDirectory())
			{
				File files[] = dir.listFiles();

				if (files != null && files.length > 0)
				{
					for (int i = 0; i < files.length; i++)
					{
						core.deleteFile(files[i]);
					}
				}
			}
		}
	}

	/**
	 * 方法功能: 设置上传所属用户
	 */
	static void setUploadUser(OsdkCore core, RecordBuffer buffer)
	{
		// A null or empty buffer leaves the task unchanged; otherwise ecgRecorder must already
		// exist, and the swap happens under its lock.
		UploadTask task = core.ecgRecorder;

		if (buffer != null && !buffer.isEmpty())
		{
			synchronized (task.lock)
			{
				task.userBuffer = buffer;
			}
		}
	}

	/**
	 * 方法功能: 更新记录的统计信息
	 */
	static void updateRecordStatistics(OsdkCore core, EcgOpenApiCallback.RecordCallback callback, RecordResult result)
	{
		// With no local record the callback gets nulls, 0 and -1; otherwise the statistics work
		// runs on a thread named updateRecordStatistics.
		RecordInfo _record = core.findRecord(String.valueOf(result.recordId), String.valueOf(result.userId));

		if (_record == null)
		{
			if (callback != null)
			{
				callback.onRecordStatistics(null, 0, null, null, -1);
			}
		}
		else
		{
			long recordId = result.recordId;
			new Thread(new RecordStatisticsTask(core, _record, callback, recordId), "updateRecordStatistics").start();
		}
	}

	/**
	 * Runs the synchronized login, including its HTTP calls, on the caller's thread.
	 */
	static void requestLogin(OsdkCore core, String userId, EcgOpenApiCallback.LoginCallback callback)
	{
		core.loginInternal(userId, callback);
	}

	/**
	 * 方法功能: 校验用户身份
	 * 
	 * @param userId
	 * @param callback
	 */
	private synchronized void loginInternal(String userId, EcgOpenApiCallback.LoginCallback callback)
	{
		// 没网络
		if (!isNetworkAvailable())
		{
			// No network fails at once, before any server request.
			callback.onLoginFailure(EcgOpenApiCallback.LOGIN_FAIL_MSG.LOGIN_FAIL_NO_NET);
		}
		else
		{
			// SDK版本不支持校验
			int apiCompat = checkApiVersion();
			// -1 means the server answered 200 but rejected the check.
			if (apiCompat == -1)
			{
				callback.onLoginFailure(EcgOpenApiCallback.LOGIN_FAIL_MSG.SYS_LOW_VERSION);
			}
			else
			{
				// 当前服务器不支持校验
				if (apiCompat == 0)
				{
					// 0 means no usable server answer, so login succeeds only if the stored login
					// name equals userId.
					if (isSameUser(userId))
					{
						callback.onLoginSuccess();
					}
					else
					{
						callback.onLoginFailure(EcgOpenApiCallback.LOGIN_FAIL_MSG.LOGIN_FAIL_NO_RESPOND);
					}
				}
				else
				{
					// buildDeviceInfo returns null before loadState has set sdkReady, so login
					// requires loadState to have run.
					ClientInfo ci = buildDeviceInfo(userId);

					LoginRequest request = new LoginRequest();
					LoginResponse response = new LoginResponse(new ResponseHeader());

					request.setup(ci.userId, ci.appSecret, ci.appKey, ci.packageName);

					// Request errors are only printed; the status code read afterwards decides the
					// outcome.
					try
					{
						httpClient.execute(request, response);
					}
					catch (Exception iox)
					{
						iox.printStackTrace();
					}

					if (response.getStatusCode() == 200)
					{
						if (response.isSuccess())
						{
							// The current time in milliseconds, as a decimal string, is stored as
							// the user name, alongside the server user id and auth key.
							String userName = Long.valueOf(System.currentTimeMillis()).toString();
							accountStore.saveRecord(userId, response.serverUserId, userName, "", "", "", "", response.authKey);
							callback.onLoginSuccess();
						}
						else
						{
							// Unlisted error codes keep SYS_0; codes 1000, 1001 and 1007 all map
							// to the app-id error.
							EcgOpenApiCallback.LOGIN_FAIL_MSG loginMsg = EcgOpenApiCallback.LOGIN_FAIL_MSG.SYS_0;
							
							switch (response.errorCode)
							{
								case 0:
									loginMsg = EcgOpenApiCallback.LOGIN_FAIL_MSG.SYS_0;
									break;
								case 1000:
									loginMsg = EcgOpenApiCallback.LOGIN_FAIL_MSG.SYS_APP_ID_ERROR;
									break;
								case 1001:
									loginMsg = EcgOpenApiCallback.LOGIN_FAIL_MSG.SYS_APP_ID_ERROR;
									break;
								case 1004:
									loginMsg = EcgOpenApiCallback.LOGIN_FAIL_MSG.LOGIN_FAIL_UNAUTHORIZED;
									break;
								case 1005:
									loginMsg = EcgOpenApiCallback.LOGIN_FAIL_MSG.LOGIN_FAIL_ACCOUNT_FROZEN;
									break;
								case 1006:
									loginMsg = EcgOpenApiCallback.LOGIN_FAIL_MSG.LOGIN_FAIL_NO_USER;
									break;
								case 1007:
									loginMsg = EcgOpenApiCallback.LOGIN_FAIL_MSG.SYS_APP_ID_ERROR;
									break;
								case 1008:
									loginMsg = EcgOpenApiCallback.LOGIN_FAIL_MSG.LOGIN_FAIL_PACKAGE_NAME_MISMATCH;
									break;
								default:
									break;
							}
							
							// Any server rejection clears the stored account before failure is
							// reported.
							accountStore.clear();
							callback.onLoginFailure(loginMsg);
						}
					}
					else
					{
						// A non-200 login answer falls back to the stored login name, as when the
						// server cannot validate.
						if (isSameUser(userId))
						{
							callback.onLoginSuccess();
						}
						else
						{
							callback.onLoginFailure(EcgOpenApiCallback.LOGIN_FAIL_MSG.LOGIN_FAIL_NO_RESPOND);
						}
					}
				}
			}
		}
	}

	/**
	 * 方法功能: 删除指定文件
	 * 
	 * @param file
	 * @return
	 */
	private boolean deleteFile(File file)
	{
		// Returns true whenever the file existed, whatever delete() returned.
		boolean succ = false;

		if (file.exists())
		{
			if (file.isFile())
			{
				file.delete();
			}
			else if (file.isDirectory())
			{
				// Children are deleted first so the directory is empty when it is deleted at the
				// end.
				File files[] = file.listFiles();

				if (files != null && files.length > 0)
				{
					for (int i = 0; i < files.length; i++)
					{
						deleteFile(files[i]);
					}
				}
			}

			file.delete();
			succ = true;
		}

		return succ;
	}

	/**
	 * 方法功能: 判断是否为支持的设备
	 * 
	 * @param deviceId 设备ID
	 * @return 是：true，否：false
	 */
	public static boolean isSupportedDevice(String deviceId)
	{
		boolean succ = false;

		if (!TextUtils.isEmpty(deviceId))
		{
			// Upper-casing first makes a lower-case id such as "h10abc" match the "H10" prefix;
			// null or empty ids return false.
			deviceId = deviceId.toUpperCase(Locale.CHINA);

			if (deviceId.startsWith("B09") || deviceId.startsWith("U09") || deviceId.startsWith("H07") || deviceId.startsWith("H10"))
			{
				succ = true;
			}
		}

		return succ;
	}

	/**
	 * 方法功能: 按采样倍率换算采样点，原始采样模式下不做换算
	 */
	static int[] scaleSamples(OsdkCore core, short[] samples)
	{
		// Output has the same length as the input.
		int[] values = new int[samples.length];

		if (rawSampleMode)
		{
			for (int i = 0; i < samples.length; i++)
			{
				values[i] = samples[i];
			}
			return values;
		}

		for (int i = 0; i < samples.length; i++)
		{
			// Scaling truncates toward zero: a sample of 3 with bitUv 2.5 gives 7, and -3 gives
			// -7.
			values[i] = (int) (samples[i] * core.bitUv);
		}

		return values;
	}

	/**
	 * 方法功能: 先校验一次SDK权限，然后判断，假如没网先不开始录制
	 * @param mode
	 * @param callback
	 */
	private synchronized void validateAndStart(EcgOpenApiHelper.RECORD_MODE mode, EcgOpenApiCallback.RecordCallback callback)
	{
		// 有网络
		if (isNetworkAvailable())
		{
			// With a network the validation runs on a thread named validateSDK.
			new Thread(new SdkValidationTask(this, mode, callback), "validateSDK").start();
		}
		else
		{
			// Without a network the session id is set to "0100", the value startRecord reports as
			// a validation failure for lack of network, and startRecord is entered again.
			accountStore.bindDevice("0100");
			startRecord(mode, callback);
		}
	}

	/**
	 * 方法功能: 每收到一个采样点计数一次，满一秒回调进度，到达录制时长后停止采样
	 */
	static void onSampleTick(OsdkCore core)
	{
		// The initial value is overwritten before it is read.
		boolean finished = true;

		if (core.sampling.get())
		{
			core.totalSamples++;
			core.secondCounter++;

			// At sampleRate 500 every 500th tick adds one second; in RECORD_MODE_30 the 30th
			// second, at 15000 samples, ends sampling.
			if (core.secondCounter >= core.sampleRate)
			{
				core.secondCounter = 0;
				core.recordCount++;
				int seconds = core.recordCount;

				if (core.recordCallback != null)
				{
					core.recordCallback.onRecordProgress(seconds);
				}

				switch (core.recordMode)
				{
					case RECORD_MODE_30:
						finished = seconds >= 30;
						break;
					case RECORD_MODE_60:
						finished = seconds >= 60;
						break;
					case RECORD_MODE_600:
						finished = seconds >= 600;
						break;
					case RECORD_MODE_1800:
						finished = seconds >= 1800;
						break;
					case RECORD_MODE_3600:
						finished = seconds >= 3600;
						break;
					// Other modes set no length, so their records end only through a stop call.
					default:
						finished = false;
						break;
				}

				if (finished)
				{
					try
					{
						// endSampling clears sampling before stopping, so later ticks are ignored;
						// an IOException is only printed.
						core.endSampling();
					}
					catch (IOException ex)
					{
						ex.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * 方法功能: 处理设备工作状态
	 */
	static void handleDeviceState(OsdkCore core, int state)
	{
		// State 2 reports busy; states 3 and 4 report closed and call resetDeviceReady, which also
		// stops any recording.
		switch (state)
		{
			case 2:
				if (core.osdkCallback != null)
				{
					core.osdkCallback.onDeviceBusy();
				}
				break;
			case 3:
				if (core.osdkCallback != null)
				{
					core.osdkCallback.onDeviceClosed();
				}
				core.resetDeviceReady();
				break;
			case 4:
				if (core.osdkCallback != null)
				{
					core.osdkCallback.onDeviceClosed();
				}
				core.resetDeviceReady();
				break;
			default:
				break;
		}
	}

	/**
	 * 方法功能: 通知服务开始录制
	 * 
	 * @param mode
	 */
	final synchronized void startRecordSession(EcgOpenApiHelper.RECORD_MODE mode, EcgOpenApiCallback.RecordCallback callback) throws IllegalArgumentException, IOException
	{
		if (!recordRunning.get())
		{
			recordCallback = callback;
			recordMode = mode;

			RecordBuffer buffer = accountStore.getBuffer();

			// The no-login session id "1" records under user "0".
			String userId = "1".equals(accountStore.readSessionId()) ? "0" : buffer.userId;
			recordOwnerId = userId;

			RecordInfo _record = new RecordInfo();
			_record.id = "0";
			_record.fileName = RecordNames.fromTimestamp(System.currentTimeMillis() + "");
			_record.userId = userId;
			_record.uuid = UUID.randomUUID().toString();
			_record.resultCode = "0";
			_record.resultType = "0";
			_record.state = 10;
			_record.deviceId = ecgConfig.deviceId;

			// insert returns the stored record with its assigned id, which must parse as a long
			// below.
			_record = recordDao.insert(_record);

			long uploadId = Long.valueOf(_record.id);

			RecordConfig _config = null;

			// A RecordConfig is only built when the key, device id and user id all exist; userId
			// must be numeric for parseLong.
			if (keyBytes != null)
			{
				String deviceId = ecgConfig.deviceId;

				if (!TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(userId))
				{
					_config = new RecordConfig();
					_config.deviceId = deviceId;
					_config.cacheDir = cacheDir;
					_config.userId = Long.parseLong(userId);
					_config.key = keyBytes;
				}
			}

			// The record inserted above stays stored in state 10 when this parameter failure is
			// reported.
			if (_config == null)
			{
				callback.onRecordFailure(EcgOpenApiCallback.RECORD_FAIL_MSG.RECORD_FAIL_PARAMETER);
			}
			else
			{
				// Counters restart so onSampleTick measures only this record.
				totalSamples = 0;
				secondCounter = 0;
				recordCount = 0;

				recordSession = new SignalProcessor();

				recordSession.heartbeatListener = heartbeatListener;

				recordSession.rawDataListener = rawDataListener;

				recordSession.sampleListener = ecgListener;

				recordSession.uploadListener = uploadListener;

				recordSession.eventListener = eventListener;

				recordSession.alarmListener = alarmListener;

				BaseProcessor processor = recordSession;

				if (processor != null)
				{
					// The processor shares the recorder engine's configuration.
					processor.setConfig(sdkService.recorder.engine.config);
					processor.start();
				}

				String filePath = cacheDir + "/" + _record.fileName;
				RecordController controller = sdkService.recorder;

				// 已有写入器时先停止
				if (controller.writer != null)
				{
					controller.stop();
				}

				// The new writer is configured and opened before the engine is reset and started
				// with the record's upload id and file path.
				controller.writer = new RecordWriter();
				controller.writer.setConfig(controller.engine.config);
				controller.writer.setOutput(controller.output);
				controller.writer.open();
				controller.engine.reset();
				controller.engine.start(uploadId, filePath);

				// Set last, so a failure above leaves no record marked as running.
				recordRunning.set(true);
			}
		}
		else
		{
			callback.onRecordFailure(EcgOpenApiCallback.RECORD_FAIL_MSG.RECORD_FAIL_A_RECORD_RUNNING);
		}
	}

	static boolean isEmptyText(String text)
	{
		return TextUtils.isEmpty(text);
	}

	/**
	 * 方法功能: 构造ClientInfo
	 * @param userId
	 * @return
	 */
	final ClientInfo buildDeviceInfo(String userId)
	{
		// Returns null until sdkReady; protocol version 9 and platform 1 are fixed values.
		ClientInfo ci = null;
		if (sdkReady)
		{
			ci = new ClientInfo();
			ci.userId = userId;
			ci.appSecret = appSecret;
			ci.packageName = packageName;
			ci.appSignature = appSignature;
			ci.appKey = appKey;

			ci.protocolVersion = String.valueOf(9);
			ci.appVersion = appVersionName + "(" + appVersionCode + ")";

			ci.manufacturer = android.os.Build.MANUFACTURER;
			ci.model = android.os.Build.MODEL;
			ci.osVersion = android.os.Build.VERSION.RELEASE;
			ci.platform = String.valueOf(1);

			ci.sdkVersion = EcgOpenApiHelper.getSdkVersion();

			TelephonyManager tm = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
			// getDeviceId needs READ_PHONE_STATE, one of the permissions hasRequiredPermissions
			// checks for.
			ci.imei = tm.getDeviceId();
		}
		return ci;
	}

	/**
	 * 方法功能: 获取OsdkCore单例
	 */
	public static OsdkCore getInstance()
	{
		// Created on the first call; later calls return that same object.
		if (instance == null)
		{
			instance = new OsdkCore();
		}

		return instance;
	}

	/**
	 * 方法功能: 校验当前服务器
	 * 
	 * @return int
	 */
	final int checkApiVersion()
	{
		if (verboseLogging)
		{
			StringBuilder msg = new StringBuilder();

			msg.append("checkServerApiVersion");
			msg.append("---");
			msg.append("serverUrl:");
			msg.append(serverConfig.toString());
		}

		OrgCheckRequest orgCheckRequest = new OrgCheckRequest();
		OrgCheckResponse orgCheckResponse = new OrgCheckResponse(new ResponseHeader());

		if (verboseLogging)
		{
			StringBuilder msg = new StringBuilder();

			msg.append("checkServerApiVersion");
			msg.append("---");
			msg.append("orgCheckRequest:");
			msg.append(orgCheckRequest.toString());
		}

		// Request errors are only printed, so a failed call yields 0.
		try
		{
			httpClient.execute(orgCheckRequest, orgCheckResponse);
		}
		catch (Exception iox)
		{
			iox.printStackTrace();
		}

		if (verboseLogging)
		{
			StringBuilder msg = new StringBuilder();
			msg.append("checkServerApiVersion");
			msg.append("---");
			msg.append("orgCheckResponse:");
			msg.append(orgCheckResponse.toString());
		}

		// Result is 1 for a 200 success, -1 for a 200 rejection and 0 for any other status.
		int apiCompat = 0;

		if (orgCheckResponse.getStatusCode() == 200)
		{
			if (orgCheckResponse.isSuccess())
			{
				apiCompat = 1;
			}
			else
			{
				apiCompat = -1;
			}
		}

		return apiCompat;
	}

	/**
	 * 方法功能: 停止采样，现阶段与stopRecording功能一致
	 * 
	 * @throws IOException
	 */
	final synchronized void endSampling() throws IOException
	{
		// Repeated calls do nothing once sampling is false.
		if (this.sampling.get())
		{
			this.sampling.set(false);
			stopRecording();
		}
	}

	final void resetDeviceReady()
	{
		deviceReady.set(false);

		try
		{
			stopRecording();
		}
		catch (IOException ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * 方法功能: 连接蓝牙设备回调设备状态
	 * @param state
	 */
	public final void onDeviceEvent(int state)
	{
		// ecgConfig is set in loadState, so this must not run before it.
		ecgConfig.updateState(state);
	}

	/**
	 * 方法功能: 开始校验，记录心电数据
	 * 
	 * @param mode EcgOpenApiHelper.RECORD_MODE 记录时间
	 * @param callback 当前活动回调
	 */
	public final void startRecord(EcgOpenApiHelper.RECORD_MODE mode, EcgOpenApiCallback.RecordCallback callback)
	{
		// On the first call with a network the session id is cleared once, forcing a fresh
		// validation.
		if (firstRun.get() && isNetworkAvailable())
		{
			accountStore.bindDevice("");
			firstRun.set(false);
		}

		// An empty session id means no validation result yet, so validation runs before recording.
		if (TextUtils.isEmpty(accountStore.readSessionId()))
		{
			validateAndStart(mode, callback);
		}
		else
		{
			// Ids starting with "0" hold a stored validation failure; each is reported once and
			// then cleared so the next call validates again.
			if (accountStore.readSessionId().startsWith("0"))
			{
				if ("0200".equals(accountStore.readSessionId()))
				{
					callback.onRecordFailure(EcgOpenApiCallback.RECORD_FAIL_MSG.RECORD_FAIL_LOW_VERSION);
				}
				else if ("0100".equals(accountStore.readSessionId()))
				{
					callback.onRecordFailure(EcgOpenApiCallback.RECORD_FAIL_MSG.RECORD_FAIL_VALIDATE_SDK_FAILED_NETWORK_UNAVAILABLE);
				}
				else if ("0902".equals(accountStore.readSessionId()))
				{
					callback.onRecordFailure(EcgOpenApiCallback.RECORD_FAIL_MSG.RECORD_FAIL_VALIDATE_SDK_FAILED_ACCOUNT_FROZEN);
				}
				else if ("0903".equals(accountStore.readSessionId()))
				{
					callback.onRecordFailure(EcgOpenApiCallback.RECORD_FAIL_MSG.RECORD_FAIL_VALIDATE_SDK_FAILED_PACKAGE_NAME_MISMATCH);
				}
				else
				{
					callback.onRecordFailure(EcgOpenApiCallback.RECORD_FAIL_MSG.RECORD_FAIL_VALIDATE_SDK_FAILED);
				}

				accountStore.bindDevice("");
			}
			else if (destroyed.get())
			{
				callback.onRecordFailure(EcgOpenApiCallback.RECORD_FAIL_MSG.RECORD_FAIL_OSDK_INIT_ERROR);
			}
			else if (!sdkReady)
			{
				callback.onRecordFailure(EcgOpenApiCallback.RECORD_FAIL_MSG.RECORD_FAIL_OSDK_INIT_ERROR);
			}
			else if (recordRunning.get())
			{
				callback.onRecordFailure(EcgOpenApiCallback.RECORD_FAIL_MSG.RECORD_FAIL_A_RECORD_RUNNING);
			}
			else if (!"1".equals(accountStore.readSessionId()) && !loginAllowed.get())
			{
				callback.onRecordFailure(EcgOpenApiCallback.RECORD_FAIL_MSG.RECORD_FAIL_NOT_LOGIN);
			}
			else if (!deviceReady.get())
			{
				callback.onRecordFailure(EcgOpenApiCallback.RECORD_FAIL_MSG.RECORD_FAIL_DEVICE_NOT_READY);
			}
			else
			{
				// Device availability is refreshed now and handed to the start task, which runs on
				// the main looper after startDelay ms.
				sdkService.deviceLink.refresh();
				boolean available = sdkService.deviceLink.isAvailable();

				Handler mHandler = new Handler(Looper.getMainLooper());
				mHandler.postDelayed(new StartRecordTask(this, available, mode, callback), startDelay);

				if (pendingStart.get() && uploader != null)
				{
					uploader.cancel();
					pendingStart.set(false);
				}
			}
		}
	}

	/**
	 * 方法功能: 判断网络是否可用
	 * 
	 * @return 是否可用
	 */
	public final boolean isNetworkAvailable()
	{
		if (appContext != null)
		{
			// Uses the active network's isConnected(); no active network gives false.
			ConnectivityManager ctx = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = ctx.getActiveNetworkInfo();

			if (networkInfo != null && networkInfo.isConnected())
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * 方法功能: 注销登录状态
	 */
	final void logoutAndClear()
	{
		RecordBuffer buffer = accountStore.getBuffer();

		// With a stored buffer, the account is only cleared, and that user's records flagged 42,
		// when the session id matches the stored login name; the session id is reset in every
		// case.
		if (!buffer.isEmpty())
		{
			String sessionId = accountStore.getSessionId();

			if (!sessionId.equals("") && buffer.loginName.equals(sessionId))
			{
				accountStore.clear();
				ArrayList<RecordInfo> records = recordDao.queryByUser(buffer.userId);
				Iterator<RecordInfo> i = records.iterator();

				while (i.hasNext())
				{
					RecordInfo _record = i.next();
					_record.flag = 42;
					recordDao.update(_record);
				}
			}
		}
		else
		{
			accountStore.clear();
		}

		accountStore.setSessionId("");
	}

	/**
	 * 方法功能: 判断是否为当前用户
	 * 
	 * @param userId
	 */
	final boolean isSameUser(String userId)
	{
		// Compares the stored login name with userId.
		return accountStore.getBuffer().loginName.equals(userId);
	}

	final void trimRecords()
	{
		ArrayList<RecordInfo> records = recordDao.queryAll();
		int size = records.size();
		// At most 500 records keep their flag: with 520 stored, the first 20 returned by queryAll
		// are flagged 42; at exactly 500 none are.
		int maxCount = 500;

		if (size >= maxCount)
		{
			int dataCount = size - maxCount;
			
			for (int i = 0; i < dataCount; i++)
			{
				RecordInfo _record = records.get(i);
				_record.flag = 42;
				recordDao.update(_record);
			}
		}
	}

	/**
	 * 方法功能: 判断是否拥有所有需要的权限
	 * 
	 * @return 是否拥有所有需要的权限
	 */
	final boolean hasRequiredPermissions()
	{
		// Checks permissions declared in the app's manifest, not whether they were granted; an
		// unknown package gives false.
		boolean ok = false;

		String packageName = this.packageName;

		PackageManager packageManager = appContext.getPackageManager();
		PackageInfo packageInfo = null;

		try
		{
			packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
		}
		catch (PackageManager.NameNotFoundException nfx)
		{
			nfx.printStackTrace();
		}

		if (packageInfo != null)
		{
			String[] permissions = packageInfo.requestedPermissions;

			if (permissions != null)
			{
				ArrayList<String> permList = new ArrayList<String>();
				for (String perm : permissions)
				{
					permList.add(perm);
				}

				// All six permissions must be declared for true.
				if (permList.contains("android.permission.ACCESS_NETWORK_STATE") 
						&& permList.contains("android.permission.ACCESS_WIFI_STATE") 
						&& permList.contains("android.permission.INTERNET") 
						&& permList.contains("android.permission.MOUNT_UNMOUNT_FILESYSTEMS") 
						&& permList.contains("android.permission.READ_PHONE_STATE") 
						&& permList.contains("android.permission.WRITE_EXTERNAL_STORAGE"))
				{
					ok = true;
				}
			}
		}

		return ok;
	}

	/**
	 * 方法功能: 获取当前设备的ID
	 * 
	 * @return 当前设备的ID
	 */
	public final String getCurrentDeviceId()
	{
		// Null while the device is not ready.
		if (deviceReady.get())
		{
			return sdkService.deviceLink.getDeviceId();
		}
		else
		{
			return null;
		}
	}
	
	/**
	 * 方法功能: 释放资源，停止录制、停止上传等
	 * @throws IOException
	 */
	public final synchronized void release() throws IOException
	{
		// Teardown order: close upload, cancel uploader, stop recording, shut down the service,
		// unregister the receiver, then mark destroyed; an IOException from stopRecording
		// propagates before the later steps.
		if (ecgRecorder != null)
		{
			ecgRecorder.close();
		}

		if (uploader != null)
		{
			uploader.cancel();
		}

		stopRecording();
		sdkService.shutdown();

		if (connectivityReceiver != null)
		{
			appContext.unregisterReceiver(connectivityReceiver);
			connectivityReceiver = null;
		}

		destroyed.set(true);
	}

	/**
	 * 方法功能: 结束录制心电
	 * @throws IOException
	 */
	public final synchronized void stopRecording() throws IOException
	{
		// The processor is released and cleared even when no record is running.
		if (recordSession != null)
		{
			recordSession.release();
		}

		recordSession = null;

		// The recorder is only stopped, and StopRecordTask only started on a new thread, while
		// recordRunning is set.
		if (recordRunning.get())
		{
			sdkService.recorder.stop();

			Thread ecgRecorderThread = new Thread(new StopRecordTask(this));
			ecgRecorderThread.start();
		}
	}

	// Members the public entry point EcgOpenApiHelper sets up and uses.

	/** lets init take a package name other than the app's */
	static boolean debugMode = false;

	/** keeps the record database in the SDK folder instead of the app's database folder */
	static boolean externalDatabase = false;

	AtomicBoolean releasing = new AtomicBoolean(false);

	String userOrgName;

	/** the signed device and app details */
	String deviceInfo;

	/**
	 * Set by setDeviceType.
	 */
	int deviceType;

	DeviceController deviceController;

	/**
	 * A second EcgDataHandler instance, separate from ecgCallback.
	 */
	PacketHandler.Listener packetListener = new EcgDataHandler(this);

	/**
	 * Updated by the receiver registered in startMonitoring.
	 */
	AtomicBoolean networkConnected = new AtomicBoolean(false);

	AtomicBoolean collectorStarted = new AtomicBoolean(false);

	RecordCollector recordCollector;

	BluetoothScanner bluetoothScanner;

	/** passes the scanner's events to the app's Bluetooth callback */
	EcgOpenApiCallback.BluetoothCallback bluetoothListener = new EcgOpenApiCallback.BluetoothCallback()
	{
		// Each event is forwarded only when the app's callback is set, read at event time so it
		// can be set after scanning starts.
		@Override
		public void onBluetoothDisabled()
		{
			if (bluetoothCallback != null)
			{
				bluetoothCallback.onBluetoothDisabled();
			}
		}

		@Override
		public void onBluetoothEnabled()
		{
			if (bluetoothCallback != null)
			{
				bluetoothCallback.onBluetoothEnabled();
			}
		}

		@Override
		public void onDeviceFound(android.bluetooth.BluetoothDevice device)
		{
			if (bluetoothCallback != null)
			{
				bluetoothCallback.onDeviceFound(device);
			}
		}
	};

	final boolean queryNetworkConnected()
	{
		// Checks the network afresh instead of reading networkConnected.
		return isNetworkAvailable();
	}

	/**
	 * 方法功能: 初始化连接、录制服务与记录数据，之后SDK可用
	 */
	final void loadState()
	{
		// sdkReady is set last, after key loading and record trimming, so buildDeviceInfo and
		// startRecord see a ready SDK only once both are done.
		ecgConfig = ConnectionConfig.getInstance();
		ecgConfig.context = appContext;
		sdkService = new ConnectionManager();
		sdkService.recorder.engine.reload();
		loadKey();
		trimRecords();
		sdkReady = true;
	}

	/** the signed-in user's key, which SessionManager keeps in the deviceId slot */
	final void loadKey()
	{
		// Bytes come from the platform default charset; an empty value leaves keyBytes null.
		String key = accountStore.getBuffer().deviceId;
		keyBytes = TextUtils.isEmpty(key) ? null : key.getBytes();
	}

	/** the network receiver registered by startMonitoring */
	private ConnectivityReceivers.ConnectivityReceiver connectivityReceiver;

	/**
	 * 方法功能: 监听网络状态并连接当前设备
	 */
	final void startMonitoring()
	{
		// Any earlier receiver is unregistered first, so repeated calls keep one registration.
		if (connectivityReceiver != null)
		{
			appContext.unregisterReceiver(connectivityReceiver);
		}

		connectivityReceiver = new ConnectivityReceivers.ConnectivityReceiver()
		{
			@Override
			public void onReceive(Context context, Intent intent)
			{
				// Each connectivity broadcast refreshes networkConnected.
				networkConnected.set(isNetworkAvailable());
			}
		};
		appContext.registerReceiver(connectivityReceiver, ConnectivityReceivers.ConnectivityReceiver.CONNECTIVITY_FILTER);
		connectDevice();
	}

	/** connects the device in use on its own thread */
	final void connectDevice()
	{
		// The connect runs off the caller's thread; with no device nothing is done.
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				if (deviceManager.device != null)
				{
					deviceManager.device.connect();
				}
			}
		}, "connectDevice").start();
	}

	/**
	 * 方法功能: 切换设备连接方式（400000 USB，100000 双模蓝牙）并连接
	 */
	final void notifyDeviceIsConnected(int connectType)
	{
		// deviceManager.device must exist here, as it is dereferenced directly before
		// reconnecting.
		deviceController.setConnectType(connectType);
		deviceManager.device.setHandler(mainHandler);
		connectDevice();
	}

	static boolean isEmptyId(String id)
	{
		return isEmptyText(id);
	}

	/**
	 * 方法功能: 无网络时使用本地保存的登录信息登录
	 */
	final boolean restoreLogin(String userId)
	{
		// Offline login succeeds only with a stored account whose login name equals userId; it
		// then allows login and reloads the key.
		if (!accountStore.getBuffer().isEmpty() && isSameUser(userId))
		{
			loginAllowed.set(true);
			loadKey();
			return true;
		}
		return false;
	}

	/** records the type of the device in use */
	public final void setDeviceType(int type)
	{
		deviceType = type;
	}

	/** hands a record's samples to its processing */
	final void processSamples(short[] samples)
	{
		// A local copy is used because stopRecording may null the field; without a record the
		// samples are dropped.
		SignalProcessor session = recordSession;
		if (session != null)
		{
			session.process(samples);
		}
	}

	/** hands the device's status word, with the collector's battery level, to a record's processing */
	final void processStatus(int status)
	{
		// Without a record the status is dropped.
		SignalProcessor session = recordSession;
		if (session != null)
		{
			session.processStatus(status, Collector.getInstance().batteryLevel);
		}
	}
}
