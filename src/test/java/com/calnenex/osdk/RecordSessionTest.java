package com.calnenex.osdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dallatec.core.Collector;
import com.dallatec.protocol.CollectorSession;
import com.dallatec.protocol.data.CollectorCallback;
import com.sylevo.cp365.AppTestSupport;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * An ECG measurement behind the SDK maker's check, which refuses the app's own run: the SDK is
 * set up with made-up ids, and a record starts as the SDK starts one once the collector stand-in
 * answered.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordSessionTest {

	private final List<String> calls = new CopyOnWriteArrayList<String>();

	/** a callback of the given type that notes each call with its arguments */
	private <T> T recorder(Class<T> type) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
			calls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
			return null;
		}));
	}

	@After
	public void leaveTheSdkUnset() {
		OsdkCore.getInstance().initialized.set(false);
	}

	@Test
	public void collectorStatusReachesTheCallbackOnceAndEachSecondIsOneProgressCall() throws Exception {
		EcgOpenApiHelper.getInstance().init(RuntimeEnvironment.getApplication(), "made-up", "made-up", "made-up", "org",
				recorder(EcgOpenApiCallback.OsdkCallback.class), null);
		OsdkCore core = OsdkCore.getInstance();
		AppTestSupport.waitUntil(() -> core.deviceReady.get() && core.ecgConfig.deviceId != null);
		// what the SDK's login would have given
		core.keyBytes = "made-up".getBytes();
		core.accountStore.getBuffer().userId = "1";
		Collector.getInstance().setBatteryLevel(-1);

		new StartRecordTask(core, true, EcgOpenApiHelper.RECORD_MODE.RECORD_MODE_60, recorder(EcgOpenApiCallback.RecordCallback.class)).run();
		assertTrue(calls.toString(), calls.contains("onRecordStart"));
		// the USB device's start of collection sends nothing: the collector is told to measure by its
		// session; it streams, with its battery after each second, until it is told to stop
		CollectorSession usb = ReflectionHelpers.getField(core.deviceManager.device, "usbSession");
		usb.startMeasure();
		AppTestSupport.waitUntil(() -> Collector.getInstance().batteryLevel == 85);
		usb.stopMeasure();
		int streamed;
		do {
			streamed = core.totalSamples;
			Thread.sleep(300);
		} while (streamed != core.totalSamples);

		// the collector's status word: leads off, twice
		CollectorCallback collector = ReflectionHelpers.getField(core.deviceManager.device, "dataCallback");
		collector.onPacket(3, new short[] { 1 });
		collector.onPacket(3, new short[] { 1 });
		assertEquals(1, Collections.frequency(calls, "onLeadOff[true]"));
		assertEquals(1, Collections.frequency(calls, "onBatteryLevel[85]"));

		// the record ends after its 60 s of 500 samples, one progress call a second
		while (core.sampling.get() && core.totalSamples < 61 * 500) {
			core.processSamples(new short[25]);
		}
		assertEquals(60 * 500, core.totalSamples);
		List<String> progress = new ArrayList<String>();
		for (String call : calls) {
			if (call.startsWith("onRecordProgress")) {
				progress.add(call);
			}
		}
		assertEquals(60, progress.size());
		assertEquals("onRecordProgress[60]", progress.get(59));
		AppTestSupport.waitUntil(() -> !core.recordRunning.get() && calls.stream().anyMatch(c -> c.startsWith("onRecordSaved")));
	}
}
