/*
 * Defines the failure codes and callback interfaces used to report results to the calling app.
 * EcgOpenApiHelper.init stores an OsdkCallback, and startRecord receives a RecordCallback. login
 * reports to a LoginCallback, and some outcomes are delivered directly inside login.
 * setBluetoothCallback stores a BluetoothCallback. Each interface groups the events of one
 * activity, and failures carry an enum value rather than a free-form message.
 */
package com.calnenex.osdk;

import android.bluetooth.BluetoothDevice;

public class EcgOpenApiCallback
{
	/**
	 * Failure reasons passed to RecordCallback.onRecordFailure. Three separate values distinguish
	 * the causes of a failed SDK validation: network, package name and account state.
	 */
	public static enum  RECORD_FAIL_MSG 
	{
		RECORD_FAIL_DEVICE_NO_RESPOND,
		RECORD_FAIL_DEVICE_NOT_READY,
		RECORD_FAIL_OSDK_INIT_ERROR,
		RECORD_FAIL_A_RECORD_RUNNING,
		RECORD_FAIL_NOT_LOGIN,
		RECORD_FAIL_PARAMETER,
		RECORD_FAIL_VALIDATE_SDK_FAILED,
		RECORD_FAIL_VALIDATE_SDK_FAILED_NETWORK_UNAVAILABLE,
		RECORD_FAIL_VALIDATE_SDK_FAILED_PACKAGE_NAME_MISMATCH,
		RECORD_FAIL_VALIDATE_SDK_FAILED_ACCOUNT_FROZEN,
		RECORD_FAIL_LOW_VERSION,
	}
	
	/**
	 * login itself reports LOGIN_FAIL_OSDK_INIT_ERROR, LOGIN_FAIL_NO_OPENID and LOGIN_FAIL_NO_NET.
	 * The SYS_ values share this enum, so they travel through the same onLoginFailure signature.
	 */
	public static enum LOGIN_FAIL_MSG 
	{
		LOGIN_FAIL_NO_RESPOND,
		LOGIN_FAIL_NO_USER,
		LOGIN_FAIL_NO_NET,
		LOGIN_FAIL_NO_OPENID,
		LOGIN_FAIL_OSDK_INIT_ERROR,
		LOGIN_FAIL_UNAUTHORIZED,
		LOGIN_FAIL_ACCOUNT_FROZEN,
		LOGIN_FAIL_PACKAGE_NAME_MISMATCH,
		
		SYS_0,
		SYS_USER_EXIST_E,
		SYS_THIRD_PARTY_ID_CHECKING,
		SYS_APP_ID_CHECKING,
		SYS_APP_PACKAGE_ID_NOT_EXIST,
		SYS_APP_ID_ERROR,
		SYS_THIRD_PARTY_ID_NOT_EXIST,
		SYS_LOW_VERSION,
	}

	public interface OsdkCallback 
	{
		public abstract void onStart();
		public abstract void onProgress(int percent);
		public abstract void onFinish();
		public abstract void onError(int error_code);
		public abstract void onCancel();
		public abstract void onRetry();
		public abstract void onDeviceConnecting();
		public abstract void onDeviceDisconnected();
		public abstract void onDeviceConnectFailed(int code);
		public abstract void onDeviceBusy();
		public abstract void onDeviceClosed();
	}

	public interface RecordCallback 
	{
		public abstract void onRecordStart();
		public abstract void onRecordProgress(int seconds);
		public abstract void onRecordFailure(RECORD_FAIL_MSG msg);
		public abstract void onRecordSaved(String recordPath);
		/**
		 * The statistics arrive in a single call: a report string, an average heart rate, two
		 * range arrays and an exception level.
		 */
		public abstract void onRecordStatistics(String report, int averageHeartRate, int[] heartRateRanges, int[] rhythmRanges, int rhythmExceptionLevel);
		public abstract void onSample(short sampleNum,short sampleNum1, short sampleNum2);
		public abstract void onLeadOff(boolean leadOff);
		public abstract void onEcgPacket(int[] ecgPacket);
		public abstract void onRRInterval(int rrInterval);
		public abstract void onHeartRate(int heartRate);
		public abstract void onBatteryLevel(int currentBatteryLevel);
	}


	public interface LoginCallback 
	{
		public abstract void onLoginSuccess();
		public abstract void onLoginFailure(EcgOpenApiCallback.LOGIN_FAIL_MSG error_code);

	}


	public interface BluetoothCallback 
	{
		public abstract void onBluetoothDisabled();
		public abstract void onBluetoothEnabled();
		public abstract void onDeviceFound(BluetoothDevice device);
	}
}
