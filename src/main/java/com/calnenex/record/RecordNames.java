package com.calnenex.record;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Record file names: "ECG_" and the start time as yyyyMMddHHmmss.
 */
public final class RecordNames {
	private RecordNames() {
	}

	public static String fromTimestamp(String millis) {
		long time;
		try {
			time = Long.parseLong(millis);
		} catch (NumberFormatException e) {
			time = System.currentTimeMillis();
		}
		return "ECG_" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date(time));
	}
}
