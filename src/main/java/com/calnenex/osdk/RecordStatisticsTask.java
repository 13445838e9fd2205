/*
 * Turns the record's stored text fields into numbers and calls onRecordStatistics once, with the
 * record id given as text.
 */
package com.calnenex.osdk;

import com.calnenex.record.RecordInfo;

/**
 * Reports the statistics of an analysed record to the record callback.
 */
final class RecordStatisticsTask implements Runnable {
	final OsdkCore core;
	final RecordInfo record;
	final EcgOpenApiCallback.RecordCallback callback;
	final long recordId;

	RecordStatisticsTask(OsdkCore core, RecordInfo record, EcgOpenApiCallback.RecordCallback callback, long recordId) {
		this.core = core;
		this.record = record;
		this.callback = callback;
		this.recordId = recordId;
	}

	/**
	 * Splits comma-separated text into at most three ints, where missing or unparsable parts stay
	 * 0. For example, "70, x" gives [70, 0, 0], and null gives [0, 0, 0].
	 */
	static int[] percentages(String text) {
		int[] values = new int[3];
		if (text != null) {
			String[] parts = text.split(",");
			for (int i = 0; i < parts.length && i < 3; i++) {
				try {
					values[i] = Integer.parseInt(parts[i].trim());
				} catch (NumberFormatException e) {
					values[i] = 0;
				}
			}
		}
		return values;
	}

	@Override
	public final void run() {
		if (callback == null) {
			return;
		}
		int heartRate;
		try {
			// A null or non-numeric average makes parseInt throw, which counts as 0.
			heartRate = Integer.parseInt(record.averageHeartRate);
		} catch (NumberFormatException e) {
			heartRate = 0;
		}
		int level;
		try {
			// The result level falls back to 0 the same way.
			level = Integer.parseInt(record.resultType);
		} catch (NumberFormatException e) {
			level = 0;
		}
		callback.onRecordStatistics(String.valueOf(recordId), heartRate, percentages(record.normalRange),
				percentages(record.suspectedRisk), level);
	}
}
