package com.ecglib.core.processing;

/**
 * The results a recording's signal processing reports.
 */
public final class Listeners {

	private Listeners() {
	}

	/** the samples of the recording, as recorded */
	public interface SampleListener {
		void onSamples(short[] samples);
	}

	/** a detected beat: the heart rate and the RR interval in ms */
	public interface HeartbeatListener {
		void onHeartbeat(int heartRate, int rrInterval);
	}

	/** the device's own values: lead status and battery */
	public interface RawDataListener {
		void onRawData(int leadStatus, int battery);
	}

	/** an event of the recording, e.g. started (1) or finished (2) */
	public interface EventListener {
		void onEvent(int event);
	}

	/** a heart rate outside the normal range */
	public interface AlarmListener {
		void onAlarm(int heartRate);
	}
}
