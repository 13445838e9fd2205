package com.dallatec.core.control;

/**
 * Receives the speed, gain and zoom buttons of a record browser.
 */
public interface ScaleControlListener {
	void onSpeedIncrease();

	void onGainIncrease();

	void onSpeedDecrease();

	void onGainDecrease();

	void onZoomIn();

	void onZoomOut();
}
