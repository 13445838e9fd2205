package com.calnenex.osdk;

import com.ecglib.device.protocol.DataListener;
import com.ecglib.device.protocol.PacketHandler;

/**
 * Receives the device's data: samples go to the recorder and the record's processing while a
 * record runs, and so does the device's status word.
 */
final class EcgDataHandler implements DataListener, PacketHandler.Listener {
	final OsdkCore core;

	EcgDataHandler(OsdkCore core) {
		this.core = core;
	}

	/** the device's measuring state: the record callback has no member for it */
	@Override
	public final void onStatusChanged(int status) {
	}

	@Override
	public final void onSample(short sample) {
	}

	@Override
	public final void onSensorData(short x, short y, short z) {
		EcgOpenApiCallback.RecordCallback cb = core.recordCallback;
		if (cb != null && core.recordRunning.get()) {
			cb.onSample(x, y, z);
		}
	}

	@Override
	public final void onData(short[] samples) {
		if (!core.recordRunning.get()) {
			return;
		}
		core.sdkService.recorder.write(samples);
		core.processSamples(samples);
	}

	/** the device's status word goes to the record's processing, which reports lead and battery changes */
	@Override
	public final void onPacket(int type, int[] values) {
		if (type == PacketHandler.STATUS && values.length > 0) {
			core.processStatus(values[0]);
		}
	}
}
