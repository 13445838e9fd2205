package com.ecglib.model;

/**
 * What a recording is made for: device, user, cache directory and the user's key.
 */
public final class RecordConfig {
	public String deviceId;
	public String cacheDir;
	public long userId;
	public byte[] key;
}
