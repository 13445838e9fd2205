package com.calnenex.record;

/**
 * The signed-in user of the SDK and his last saved record values. loginName is the id the app
 * signed in with (the first value SessionManager.saveRecord stores).
 */
public final class RecordBuffer {
	public String userId;
	public String loginName = "";
	public String heartRate;
	public String size;
	public String createTime;
	public String fileId;
	public String duration;
	public String deviceId;
	public String riskLevel;

	public final boolean isEmpty() {
		return userId == null || userId.length() == 0;
	}

	/** takes the values of other, when it holds a user */
	public final void add(RecordBuffer other) {
		if (other == null || other.isEmpty()) {
			return;
		}
		userId = other.userId;
		loginName = other.loginName != null && other.loginName.length() > 0 ? other.loginName
				: other.createTime != null ? other.createTime : "";
		heartRate = other.heartRate;
		size = other.size;
		createTime = other.createTime;
		fileId = other.fileId;
		duration = other.duration;
		deviceId = other.deviceId;
		riskLevel = other.riskLevel;
	}

	public final void clear() {
		userId = null;
		loginName = "";
		heartRate = null;
		size = null;
		createTime = null;
		fileId = null;
		duration = null;
		deviceId = null;
		riskLevel = null;
	}
}
