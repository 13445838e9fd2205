package com.calnenex.record;

import java.util.ArrayList;

/**
 * A record of a user as kept in the record database. state: 10 recording, 11 recorded,
 * 12 analysed; uploadState 22 = ready for upload, 23 = uploaded; flag 42 = to be deleted.
 */
public final class RecordInfo {
	public String id;
	public String fileName;
	public String userId;
	public String uuid;
	public String resultCode;
	public String resultType;
	public int state;
	public String deviceId;
	public int flag;
	public String createTime;
	public String averageHeartRate;
	public String normalRange;
	public String suspectedRisk;
	public String duration;
	public String size;
	public String fileUniqueId;
	public int uploadState;
	public ArrayList<RecordFile> records = new ArrayList<RecordFile>();
}
