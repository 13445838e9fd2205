package com.dallatec.view;

/**
 * Receives the marks found around a screen range; null when there is none on that side.
 */
public interface EventCallback {
	void onMarkFound(MarkEvent event, long position);

	void onEvent(MarkEvent event, int index);
}
