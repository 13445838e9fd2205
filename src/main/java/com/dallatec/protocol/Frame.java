package com.dallatec.protocol;

import java.io.ByteArrayOutputStream;

/**
 * The collector's frame: 0xAA 0x55, type, count n, n little-endian shorts, then the low byte of
 * the sum of the bytes from type to the last payload byte. Device to host types: 1 ECG samples,
 * 2 device info, 3/4/5/6/14 status and sensor packets, 16 battery, 17 config, 18 version
 * (characters), 19 measuring state, 20 data end, 21 connection state. Host to device commands
 * (no payload): 0x81 start, 0x82 stop, 0x83 version, 0x84 device info, 0x85 parameters.
 */
public final class Frame {

	public static final int ECG = 1;
	public static final int DEVICE_INFO = 2;
	public static final int BATTERY = 16;
	public static final int CONFIG = 17;
	public static final int VERSION = 18;
	public static final int STATE = 19;
	public static final int DATA_END = 20;
	public static final int CONNECTION = 21;

	public static final int CMD_START = 0x81;
	public static final int CMD_STOP = 0x82;
	public static final int CMD_VERSION = 0x83;
	public static final int CMD_DEVICE_INFO = 0x84;
	public static final int CMD_PARAMS = 0x85;

	public interface Handler {
		void onFrame(int type, short[] payload);
	}

	private final ByteArrayOutputStream pending = new ByteArrayOutputStream();

	public static byte[] encode(int type, short[] payload) {
		int n = payload == null ? 0 : payload.length;
		byte[] out = new byte[5 + 2 * n];
		out[0] = (byte) 0xAA;
		out[1] = 0x55;
		out[2] = (byte) type;
		out[3] = (byte) n;
		int sum = (type & 0xFF) + n;
		for (int i = 0; i < n; i++) {
			out[4 + 2 * i] = (byte) payload[i];
			out[5 + 2 * i] = (byte) (payload[i] >> 8);
			sum += (out[4 + 2 * i] & 0xFF) + (out[5 + 2 * i] & 0xFF);
		}
		out[4 + 2 * n] = (byte) sum;
		return out;
	}

	public static short[] chars(String text) {
		short[] s = new short[text.length()];
		for (int i = 0; i < s.length; i++) {
			s[i] = (short) text.charAt(i);
		}
		return s;
	}

	public static String text(short[] chars) {
		StringBuilder b = new StringBuilder();
		for (short c : chars) {
			b.append((char) c);
		}
		return b.toString();
	}

	/**
	 * Adds received bytes and hands every complete frame to the handler. Bytes before a frame
	 * start and frames with a wrong checksum are dropped.
	 */
	public final synchronized void feed(byte[] data, int length, Handler handler) {
		pending.write(data, 0, length);
		byte[] buf = pending.toByteArray();
		int pos = 0;
		while (buf.length - pos >= 5) {
			if ((buf[pos] & 0xFF) != 0xAA || buf[pos + 1] != 0x55) {
				pos++;
				continue;
			}
			int n = buf[pos + 3] & 0xFF;
			int size = 5 + 2 * n;
			if (buf.length - pos < size) {
				break;
			}
			int sum = 0;
			for (int i = pos + 2; i < pos + size - 1; i++) {
				sum += buf[i] & 0xFF;
			}
			if ((byte) sum != buf[pos + size - 1]) {
				pos++;
				continue;
			}
			short[] payload = new short[n];
			for (int i = 0; i < n; i++) {
				payload[i] = (short) ((buf[pos + 4 + 2 * i] & 0xFF) | (buf[pos + 5 + 2 * i] << 8));
			}
			int type = buf[pos + 2] & 0xFF;
			pos += size;
			handler.onFrame(type, payload);
		}
		pending.reset();
		pending.write(buf, pos, buf.length - pos);
	}

	public final synchronized void reset() {
		pending.reset();
	}
}
