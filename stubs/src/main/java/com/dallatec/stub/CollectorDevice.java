/*
 * STAND-IN for the ECG collector hardware (the USB collector and the Bluetooth collectors),
 * which cannot be had here. The SDK's drivers (UsbCollector, the Bluetooth connections,
 * FastDevice, BleConnector) open it instead of a real link and exchange the collector's frames
 * with it (see com.dallatec.protocol.Frame).
 *
 * It answers the version, device-info and parameter commands as a single-channel collector
 * "U09" (500 samples/s, 5 uV per count, 12-bit values around 2048, battery 85 %), and while
 * measuring sends an ECG-like wave (P, QRS and T waves) at the heart rate given by the Java
 * system property "cp365.ecg.heartRate" (beats per minute, default 72), in frames of 25
 * samples, paced in real time, plus a battery frame every second.
 */
package com.dallatec.stub;

import com.dallatec.protocol.Frame;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class CollectorDevice {

	public static final String DEVICE_ID = "U09000001";
	static final int RATE = 500;
	static final int RESOLUTION_UV = 5;
	static final int BATTERY = 85;

	private final LinkedBlockingQueue<byte[]> replies = new LinkedBlockingQueue<byte[]>();
	private final Frame commands = new Frame();
	private volatile boolean open = true;
	private volatile boolean measuring;
	private long startTime;
	private long produced;

	private CollectorDevice() {
	}

	/** the collector at a USB port or Bluetooth address; the stand-in is always present */
	public static CollectorDevice open(String address) {
		return new CollectorDevice();
	}

	public boolean isOpen() {
		return open;
	}

	public void close() {
		open = false;
		measuring = false;
	}

	/** bytes sent by the host */
	public void write(byte[] data) {
		if (!open) {
			return;
		}
		commands.feed(data, data.length, new Frame.Handler() {
			@Override
			public void onFrame(int type, short[] payload) {
				command(type);
			}
		});
	}

	private synchronized void command(int type) {
		switch (type) {
		case Frame.CMD_START:
			measuring = true;
			startTime = System.currentTimeMillis();
			produced = 0;
			replies.add(Frame.encode(Frame.STATE, new short[] { 1 }));
			break;
		case Frame.CMD_STOP:
			if (measuring) {
				measuring = false;
				replies.add(Frame.encode(Frame.STATE, new short[] { 0 }));
			}
			break;
		case Frame.CMD_VERSION:
			replies.add(Frame.encode(Frame.VERSION, Frame.chars(DEVICE_ID)));
			break;
		case Frame.CMD_DEVICE_INFO:
			// deviceType, ecgMode, rate, resolution, batteryMode, version, status, battery
			replies.add(Frame.encode(Frame.DEVICE_INFO,
					new short[] { 9, 0, RATE, RESOLUTION_UV, 0, 1, 0, BATTERY }));
			break;
		case Frame.CMD_PARAMS:
			short[] name = Frame.chars("U09");
			short[] config = new short[4 + name.length];
			config[0] = 2048;
			config[1] = RESOLUTION_UV;
			config[2] = RATE;
			System.arraycopy(name, 0, config, 4, name.length);
			replies.add(Frame.encode(Frame.CONFIG, config));
			break;
		default:
			break;
		}
	}

	/**
	 * The next bytes for the host, or null when nothing arrived within about 40 ms.
	 */
	public byte[] read() {
		if (!open) {
			return null;
		}
		byte[] reply = replies.poll();
		if (reply != null) {
			return reply;
		}
		byte[] samples = samplesDue();
		if (samples != null) {
			return samples;
		}
		try {
			return replies.poll(40, TimeUnit.MILLISECONDS);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			return null;
		}
	}

	private synchronized byte[] samplesDue() {
		if (!measuring) {
			return null;
		}
		long due = (System.currentTimeMillis() - startTime) * RATE / 1000 - produced;
		if (due < 25) {
			return null;
		}
		short[] frame = new short[25];
		for (int i = 0; i < frame.length; i++) {
			frame[i] = sample(produced++);
			if (produced % RATE == 0) {
				replies.add(Frame.encode(Frame.BATTERY, new short[] { BATTERY }));
			}
		}
		return Frame.encode(Frame.ECG, frame);
	}

	static int heartRate() {
		try {
			int bpm = Integer.parseInt(System.getProperty("cp365.ecg.heartRate", "72").trim());
			return bpm > 20 && bpm < 250 ? bpm : 72;
		} catch (NumberFormatException e) {
			return 72;
		}
	}

	/** sample n of the synthetic wave as a raw 12-bit value */
	public static short sample(long n) {
		double period = 60.0 / heartRate();
		double t = (n / (double) RATE) % period - 0.4 * period;
		double mv = wave(t, -0.16, 0.15, 0.025) + wave(t, -0.025, -0.1, 0.008) + wave(t, 0, 1.2, 0.01)
				+ wave(t, 0.03, -0.25, 0.008) + wave(t, 0.25, 0.3, 0.04);
		return (short) (2048 + Math.round(mv * 1000 / RESOLUTION_UV));
	}

	private static double wave(double t, double centre, double height, double width) {
		double d = (t - centre) / width;
		return height * Math.exp(-d * d / 2);
	}
}
