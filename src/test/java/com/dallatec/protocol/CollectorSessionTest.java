/*
 * Builds a byte stream of three encoded frames (ECG samples, battery, device info) after three
 * leading bytes, feeds it to a CollectorSession in two pieces, and checks that the callback gets
 * each frame's payload intact. The session's link methods are overridden so onReceive can be
 * driven directly with nothing sent or closed. The ECG payload is then decoded with DataParser,
 * and the device-info payload is parsed with CollectorParser.
 */
package com.dallatec.protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dallatec.core.Collector;
import com.dallatec.core.CollectorParser;
import com.dallatec.protocol.data.CollectorCallback;
import com.dallatec.protocol.data.DataParser;
import com.dallatec.stub.CollectorDevice;
import com.dallatec.view.EcgProtocol;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * A collector's data packets, received in pieces, parsed into samples.
 */
public class CollectorSessionTest {

	/**
	 * Keeps what the test asserts on: every ECG payload in arrival order, the last device-info
	 * payload and the last battery level, where -1 means no battery frame arrived; the other
	 * callbacks do nothing.
	 */
	static final class Recorder implements CollectorCallback {
		final List<short[]> ecg = new ArrayList<short[]>();
		short[] info;
		int battery = -1;

		@Override public void onBatteryLevel(int level) { battery = level; }
		@Override public void onConfig(short[] config) { }
		@Override public void onVersion(String version) { }
		@Override public void onStateChanged(boolean measuring) { }
		@Override public void onConnectionState(boolean connected) { }
		@Override public void onEcgData(short[] samples) { ecg.add(samples); }
		@Override public void onDataEnd() { }
		@Override public void onDeviceInfo(short[] data) { info = data; }
		@Override public void onPacket(int type, short[] data) { }
	}

	@Test
	public void packetIsParsedIntoSamples() {
		// Reports itself linked and never sends or closes, so only the bytes passed to onReceive
		// reach the parser.
		CollectorSession session = new CollectorSession(null) {
			@Override public boolean isLinked() { return true; }
			@Override public void closeConnection() { }
			@Override public void send(byte[] data) { }
		};
		Recorder recorder = new Recorder();
		session.setDataCallback(recorder);

		// 25 consecutive values of CollectorDevice's wave from index 155; the decoded peak check
		// further down needs this window to hold the R wave.
		short[] raw = new short[25];
		for (int i = 0; i < raw.length; i++) {
			raw[i] = CollectorDevice.sample(155 + i);
		}
		byte[] ecg = Frame.encode(Frame.ECG, raw);
		byte[] battery = Frame.encode(Frame.BATTERY, new short[] { 85 });
		byte[] info = Frame.encode(Frame.DEVICE_INFO, new short[] { 9, 0, 500, 5, 0, 1, 0, 85 });
		// Three leading bytes, then the frames back to back; each arraycopy offset is the sum of
		// the lengths written before it.
		byte[] stream = new byte[3 + ecg.length + battery.length + info.length];
		stream[0] = 0x12; // noise before the first frame
		stream[1] = (byte) 0xAA;
		stream[2] = 0x00;
		System.arraycopy(ecg, 0, stream, 3, ecg.length);
		System.arraycopy(battery, 0, stream, 3 + ecg.length, battery.length);
		System.arraycopy(info, 0, stream, 3 + ecg.length + battery.length, info.length);

		// delivered in two pieces, split inside the ECG frame
		int split = 20;
		// Only the first 20 bytes are counted; the session must hold the partial ECG frame, so no
		// payload may reach the callback yet.
		session.onReceive(stream, split);
		assertEquals(0, recorder.ecg.size());
		byte[] rest = new byte[stream.length - split];
		System.arraycopy(stream, split, rest, 0, rest.length);
		// The remainder is passed with its own length; the session must join it to the held bytes
		// and then emit all three frames.
		session.onReceive(rest, rest.length);

		assertEquals(1, recorder.ecg.size());
		// The ECG payload reaches onEcgData as the raw shorts that were encoded, not yet decoded.
		assertArrayEquals(raw, recorder.ecg.get(0));
		assertEquals(85, recorder.battery);

		short[] samples = new DataParser().decode(recorder.ecg.get(0));
		int max = Integer.MIN_VALUE;
		for (short s : samples) {
			max = Math.max(max, s);
		}
		// the R wave of the synthetic beat: about 1.2 mV at 5 uV per count
		assertTrue("R peak " + max, max > 180 && max < 260);

		assertNotNull(recorder.info);
		// The eight-value payload built above must come out as ECG_1 mode, 500 samples per second,
		// resolution 5 and battery 85.
		Collector collector = CollectorParser.parse(recorder.info);
		assertEquals(EcgProtocol.EcgMode.ECG_1, collector.ecgMode);
		assertEquals(500, collector.sampleRate);
		assertEquals(5, collector.resolution);
		assertEquals(85, collector.batteryLevel);
	}
}
