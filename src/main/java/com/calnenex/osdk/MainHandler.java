/*
 * Turns device messages into OsdkCore state calls. Any message code or arg1 value without a branch
 * is ignored.
 */
package com.calnenex.osdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dallatec.core.Collector;
import com.ecglib.core.CollectParams;

/**
 * Receives the device's messages on the main thread: 1001 connection (arg1 1 connecting,
 * 2 connected, 3 disconnected, 4 failed), 1002 measuring (arg1 2 stopped), 1003 device info
 * (arg1 1 received), 1004 the device's Collector.
 */
final class MainHandler extends Handler {
	final OsdkCore core;

	MainHandler(OsdkCore core) {
		super(Looper.getMainLooper());
		this.core = core;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1001:
			switch (msg.arg1) {
			case 1:
				OsdkCore.handleSearchState(core, 1);
				break;
			// A disconnect both ends the search (state 2) and reports device state 3.
			case 3:
				OsdkCore.handleSearchState(core, 2);
				OsdkCore.handleDeviceState(core, 3);
				break;
			case 4:
				// A failure reports connect state 0 and passes arg2 along unchanged.
				OsdkCore.handleConnectState(core, 0, msg.arg2);
				break;
			default:
				break;
			}
			break;
		case 1002:
			// A stop is reported as device state 4 only while a record runs; otherwise it is
			// ignored.
			if (msg.arg1 == 2 && core.recordRunning.get()) {
				OsdkCore.handleDeviceState(core, 4);
			}
			break;
		case 1003:
			// arg1 1 becomes connect state 1 and anything else becomes 0; arg1 itself is also
			// passed on.
			OsdkCore.handleConnectState(core, msg.arg1 == 1 ? 1 : 0, msg.arg1);
			break;
		case 1004:
			// Payloads that are not a Collector are dropped; a Collector's resolution and sample
			// rate become the new collect parameters.
			if (msg.obj instanceof Collector) {
				Collector c = (Collector) msg.obj;
				OsdkCore.changeCollect(core, new CollectParams(c.resolution, c.sampleRate));
			}
			break;
		default:
			break;
		}
	}
}
