package com.dallatec.core.event;

/**
 * Events a collector device reports to the layer above it.
 */
public final class DeviceEvent {

	public interface Listener {
		/** measuring started (true) or stopped (false) */
		void onStatusChanged(boolean measuring);

		/** one block of ECG samples, already offset-corrected */
		void onEcgSamples(short[] samples);

		/** the device has sent all data of the measurement */
		void onDataFinished();

		/** lead / device status word */
		void onStatus(int status);

		/** one converted value (temperature or pulse) */
		void onValue(short value);

		/** three axis values of the motion sensor */
		void onValues(short x, short y, short z);
	}
}
