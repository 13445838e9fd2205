package com.dallatec.core.measure;

/**
 * Receives the zoom steps that ZoomGestureDetector recognises.
 */
public interface ZoomListener {
	void zoomInHorizontal();

	void zoomOutHorizontal();

	void zoomInVertical();

	void zoomOutVertical();

	void zoomIn();

	void zoomOut();
}
