/*
 * Wraps discovery on the default Bluetooth adapter. startScan registers one broadcast receiver for
 * found devices and adapter state changes, then starts discovery. stopScan cancels discovery and
 * unregisters the receiver. The registered flag keeps the receiver registered at most once, so
 * repeated startScan calls only restart discovery, and stopScan without a start leaves the context
 * untouched. Each event goes to whichever callback is in listener when it is delivered.
 */
package com.calnenex.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.calnenex.osdk.EcgOpenApiCallback;

/**
 * Searches Bluetooth devices and reports the adapter state and each device found to listener.
 */
public final class BluetoothScanner {

	private final Context context;
	public final BluetoothAdapter adapter;
	public EcgOpenApiCallback.BluetoothCallback listener;
	private boolean registered;

	private final BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context c, Intent intent) {
			EcgOpenApiCallback.BluetoothCallback l = listener;
			// With no callback set, the broadcast is dropped, not queued.
			if (l == null) {
				return;
			}
			if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
				BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
				if (device != null) {
					l.onDeviceFound(device);
				}
			} else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
				// A missing state extra counts as STATE_OFF and is reported as disabled; the
				// turning-on and turning-off states are ignored.
				int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
				if (state == BluetoothAdapter.STATE_ON) {
					l.onBluetoothEnabled();
				} else if (state == BluetoothAdapter.STATE_OFF) {
					l.onBluetoothDisabled();
				}
			}
		}
	};

	public BluetoothScanner(Context context) {
		this.context = context;
		// getDefaultAdapter gives null where there is no Bluetooth; isEnabled, startScan and
		// stopScan all check for it.
		this.adapter = BluetoothAdapter.getDefaultAdapter();
	}

	public final boolean isEnabled() {
		return adapter != null && adapter.isEnabled();
	}

	public final void startScan() {
		if (!registered) {
			IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
			filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
			context.registerReceiver(receiver, filter);
			registered = true;
		}
		if (adapter != null) {
			adapter.startDiscovery();
		}
	}

	public final void stopScan() {
		if (adapter != null) {
			adapter.cancelDiscovery();
		}
		if (registered) {
			context.unregisterReceiver(receiver);
			registered = false;
		}
	}
}
