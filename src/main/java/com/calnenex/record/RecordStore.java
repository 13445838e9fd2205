/*
 * Wraps the private preferences file osdk_session: the session id, the last saved record values
 * read back as a RecordBuffer, and the validation state under key bind. Writes use apply, so they
 * reach disk asynchronously.
 */
package com.calnenex.record;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the SDK session in shared preferences: the session id, the signed-in user's values and
 * the SDK validation state ("" unchecked, "1" guest, "0xxx" refused with reason xxx).
 */
public final class RecordStore {

	private final SharedPreferences prefs;

	public RecordStore(Context context) {
		prefs = context.getSharedPreferences("osdk_session", Context.MODE_PRIVATE);
	}

	public final String loadSessionId() {
		return prefs.getString("sessionId", "");
	}

	public final void saveSessionId(String sessionId) {
		prefs.edit().putString("sessionId", sessionId).apply();
	}

	public final RecordBuffer loadBuffer() {
		RecordBuffer b = new RecordBuffer();
		// Missing values load as null, except loginName which loads as an empty string.
		b.userId = prefs.getString("userId", null);
		b.loginName = prefs.getString("loginName", "");
		b.createTime = prefs.getString("createTime", null);
		b.duration = prefs.getString("duration", null);
		b.fileId = prefs.getString("fileId", null);
		b.size = prefs.getString("size", null);
		b.heartRate = prefs.getString("heartRate", null);
		b.riskLevel = prefs.getString("riskLevel", null);
		b.deviceId = prefs.getString("deviceId", null);
		return b;
	}

	public final void saveRecord(String createTime, String userId, String duration, String fileId, String size,
			String heartRate, String riskLevel, String deviceId) {
		// loginName is written with createTime, so loadBuffer returns the same value for both.
		prefs.edit().putString("createTime", createTime).putString("loginName", createTime)
				.putString("userId", userId).putString("duration", duration).putString("fileId", fileId)
				.putString("size", size).putString("heartRate", heartRate).putString("riskLevel", riskLevel)
				.putString("deviceId", deviceId).apply();
	}

	public final void clearAll() {
		// The validation state is read first and written back after clear, so clearAll keeps it
		// and drops everything else.
		String bound = loadSessionIdFor("");
		prefs.edit().clear().putString("bind", bound).apply();
	}

	/** stores the SDK validation state */
	public final void bindDevice(String state) {
		prefs.edit().putString("bind", state).apply();
	}

	public final String loadSessionIdFor(String key) {
		// With an empty key this reads bind, the value bindDevice writes; a missing key gives an
		// empty string.
		return prefs.getString("bind" + key, "");
	}
}
