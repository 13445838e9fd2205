package com.calnenex.osdk.api;

/**
 * The app, device and user a request is made for.
 */
public final class ClientInfo {
	public String userId;
	public String appSecret;
	public String appKey;
	public String packageName;
	public String appSignature;
	public String protocolVersion;
	public String appVersion;
	public String manufacturer;
	public String model;
	public String osVersion;
	public String platform;
	public String sdkVersion;
	public String imei;
}
