/*
 * Wraps one native signal-processing object from the library loaded once in the static block: the
 * constructor creates it and keeps its handle in pointer, every native method takes that handle as
 * its first argument, and release deletes it. A failed load is only logged, so the native methods
 * would then throw when called.
 */
package com.calnenex.process;

import android.util.Log;

public class SignalProcessor {
	private static boolean loaded = false;
	private static long instanceCount = 0;
	/**
	 * Package-visible so EcgAnalyzer can pass it to the native calls; 0 means no native object is
	 * held.
	 */
	long pointer = 0;
	private long id = 0;
	static {
		try {
			System.loadLibrary("mhealth365");
			loaded = true;
		} catch (UnsatisfiedLinkError e) {
			loaded = false;
			Log.e("JNI", "WARNING: Could not load libmhealth365.so");
		}
	}

	SignalProcessor() {
		instanceCount++;
		// Each instance gets the next count as its id, used only in the log lines.
		id = instanceCount;
		pointer = createObject();
		Log.e("SignalProcessor", "createObject--- pointer：" + pointer + ",id:"
				+ id);
	}

	public final void release() {
		if (pointer != 0) {
		Log.e("SignalProcessor", "recycle--- pointer：" + pointer + ",id:" + id);
			deleteObject(pointer);
			Log.e("SignalProcessor", "deleteObject--- pointer：" + pointer
					+ ",id:" + id);
			// Zeroing makes a second release do nothing rather than delete the same handle again.
			pointer = 0;
		}
	}

	public native long createObject();

	public native void deleteObject(long pointer);

	public native boolean ecgProcessing(long pointer, int ecgCount,
			int[] ecgWave, int[] rri);

	public native boolean accProcessing(long pointer, int accCount, int x,
			int y, double[] accWave);

	public native int atrialFibrillation(long pointer, int flag, int endTime,
			int AFFlag);

	public native boolean accHZ(long pointer, int hz, int first, int second, int third);

	public native boolean ecgHZ(long pointer, int hz);

	public native int deletBastline(long pointer, int ecgCount, int[] ecgWave);
}
