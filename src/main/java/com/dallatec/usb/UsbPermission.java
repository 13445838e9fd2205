package com.dallatec.usb;

import android.content.Context;

/**
 * The broadcast action of the USB permission request.
 */
public final class UsbPermission {
	private UsbPermission() {
	}

	public static String getAction(Context context) {
		return context.getPackageName() + ".USB_PERMISSION";
	}
}
