package com.ecglib.core.processing;

/**
 * Processes the samples of one recording: forwards them and detects beats with a slope
 * threshold on the signal, reporting heart rate, RR interval and rate alarms to the listeners;
 * the device's lead status and battery go to the raw data listener when they change.
 */
public final class SignalProcessor extends BaseProcessor {

	/** told about the record file when the recording ends */
	public interface SignalCallback {
		void onFileSaved(String path);
	}

	/** told about the upload of a finished recording */
	public interface UploadListener {
		void onUploaded(long recordId, boolean success);
	}

	public Listeners.HeartbeatListener heartbeatListener;
	public Listeners.RawDataListener rawDataListener;
	public Listeners.SampleListener sampleListener;
	public UploadListener uploadListener;
	public Listeners.EventListener eventListener;
	public Listeners.AlarmListener alarmListener;

	private long sampleCount;
	private long lastBeat = -1;
	private int previous;
	private int peak;
	private int leadStatus;
	private int battery;

	@Override
	public void start() {
		super.start();
		sampleCount = 0;
		lastBeat = -1;
		leadStatus = Integer.MIN_VALUE;
		battery = Integer.MIN_VALUE;
		if (eventListener != null) {
			eventListener.onEvent(1);
		}
	}

	@Override
	public void process(short[] samples) {
		if (!running) {
			return;
		}
		if (sampleListener != null) {
			sampleListener.onSamples(samples);
		}
		int rate = config.sampleRate;
		// one millivolt in counts: the R wave rises faster than a quarter of it per 10 ms
		int threshold = (int) (250f / config.bitUv / (rate / 100f));
		for (short s : samples) {
			int slope = s - previous;
			previous = s;
			peak = Math.max(peak - 1, slope);
			long refractory = rate / 4;
			if (slope > threshold && (lastBeat < 0 || sampleCount - lastBeat > refractory)) {
				if (lastBeat >= 0) {
					int rr = (int) ((sampleCount - lastBeat) * 1000 / rate);
					int heartRate = 60000 / Math.max(rr, 1);
					if (heartbeatListener != null) {
						heartbeatListener.onHeartbeat(heartRate, rr);
					}
					if ((heartRate < 40 || heartRate > 160) && alarmListener != null) {
						alarmListener.onAlarm(heartRate);
					}
				}
				lastBeat = sampleCount;
			}
			sampleCount++;
		}
	}

	/** the device's status word (its lead status, 0: leads on) and its battery level */
	public void processStatus(int status, int batteryLevel) {
		if (!running || (status == leadStatus && batteryLevel == battery)) {
			return;
		}
		leadStatus = status;
		battery = batteryLevel;
		if (rawDataListener != null) {
			rawDataListener.onRawData(status, batteryLevel);
		}
	}

	public void release() {
		if (running && eventListener != null) {
			eventListener.onEvent(2);
		}
		running = false;
	}
}
