package com.calnenex.osdk;

import com.ecglib.core.processing.Listeners;

/**
 * Counts the record's samples and hands them, scaled to uV, to the record callback.
 */
final class SampleHandler implements Listeners.SampleListener {
	final OsdkCore core;

	SampleHandler(OsdkCore core) {
		this.core = core;
	}

	@Override
	public final void onSamples(short[] samples) {
		for (int i = 0; i < samples.length; i++) {
			OsdkCore.onSampleTick(core);
		}
		EcgOpenApiCallback.RecordCallback cb = core.recordCallback;
		if (cb != null) {
			cb.onEcgPacket(OsdkCore.scaleSamples(core, samples));
		}
	}
}
