package com.calnenex.osdk;

import com.ecglib.device.protocol.DataListener;
import com.ecglib.device.protocol.PacketHandler;

/**
 * Receives the device's data: samples go to the recorder and the record's processing while a
 * record runs; battery and lead packets go to the record callback.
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

	@Override
	public final void onPacket(int type, int[] values) {
		EcgOpenApiCallback.RecordCallback cb = core.recordCallback;
		if (cb == null || values.length == 0) {
			return;
		}
		switch (type) {
		case PacketHandler.BATTERY:
			cb.onBatteryLevel(values[0]);
			break;
		case PacketHandler.LEAD:
			cb.onLeadOff(values[0] != 0);
			break;
		default:
			break;
		}
	}
}
