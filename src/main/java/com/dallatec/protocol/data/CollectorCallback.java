/*
 * Receives the frames CollectorSession decodes, one method per known frame type; onPacket gets
 * every other type with its raw payload.
 */
package com.dallatec.protocol.data;

/**
 * Receives the decoded frames of a collector.
 */
public interface CollectorCallback {
	void onBatteryLevel(int level);

	void onConfig(short[] config);

	void onVersion(String version);

	void onStateChanged(boolean measuring);

	void onConnectionState(boolean connected);

	void onEcgData(short[] samples);

	void onDataEnd();

	void onDeviceInfo(short[] info);

	void onPacket(int type, short[] data);
}
