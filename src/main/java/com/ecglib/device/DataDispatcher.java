/*
 * Relays each event from the device in use to two places: the optional dataListener and
 * packetHandler, which takes a type code plus int values. Each handler reads dataListener once
 * into a local, so a listener set to null between the check and the call cannot cause a failure.
 * Not every event reaches both: single values go only to the listener, and end of data goes only
 * to the handler.
 */
package com.ecglib.device;

import com.dallatec.core.EcgDevice;
import com.dallatec.core.event.DeviceEvent;
import com.dallatec.protocol.data.DataParser;
import com.ecglib.device.protocol.DataListener;
import com.ecglib.device.protocol.PacketHandler;

/**
 * Takes the events of the device in use and hands them on: samples and state to dataListener,
 * every event as a packet to packetHandler.
 */
public final class DataDispatcher implements DeviceEvent.Listener {

	/** a measuring device that delivers straight to a DataListener */
	public static final class Receiver {
		final EcgDevice device;

		Receiver(EcgDevice device) {
			this.device = device;
		}

		/**
		 * Writes into the device's own field, so a later change of dataListener here does not
		 * reach the device.
		 */
		public final void setDataListener(DataListener listener) {
			device.dataListener = listener;
		}
	}

	public final DataParser parser = new DataParser();
	public final PacketHandler packetHandler = new PacketHandler();
	public DataListener dataListener;
	public Receiver receiver;

	@Override
	public void onStatusChanged(boolean measuring) {
		// A measuring flag becomes a START or STOP packet with no values, and the listener then
		// gets 1 or 0.
		packetHandler.handle(measuring ? PacketHandler.START : PacketHandler.STOP, new int[0]);
		DataListener l = dataListener;
		if (l != null) {
			l.onStatusChanged(measuring ? 1 : 0);
		}
	}

	@Override
	public void onEcgSamples(short[] samples) {
		DataListener l = dataListener;
		if (l != null) {
			l.onData(samples);
		}
		// Shorts are widened to ints because PacketHandler takes int arrays; sign extension keeps
		// negative samples, so -5 stays -5.
		int[] values = new int[samples.length];
		for (int i = 0; i < samples.length; i++) {
			values[i] = samples[i];
		}
		packetHandler.handle(PacketHandler.SAMPLE, values);
	}

	@Override
	public void onDataFinished() {
		packetHandler.handle(PacketHandler.STOP, new int[0]);
	}

	@Override
	public void onStatus(int status) {
		packetHandler.handle(PacketHandler.STATUS, new int[] { status });
		DataListener l = dataListener;
		if (l != null) {
			l.onStatusChanged(status);
		}
	}

	@Override
	public void onValue(short value) {
		DataListener l = dataListener;
		if (l != null) {
			l.onSample(value);
		}
	}

	@Override
	public void onValues(short x, short y, short z) {
		// SENSOR packets go to the handler's sampleListener, the same one that gets ECG samples,
		// so it must tell them apart by type.
		packetHandler.handle(PacketHandler.SENSOR, new int[] { x, y, z });
		DataListener l = dataListener;
		if (l != null) {
			l.onSensorData(x, y, z);
		}
	}
}
