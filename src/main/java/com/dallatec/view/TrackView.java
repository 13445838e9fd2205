package com.dallatec.view;

/**
 * A view that shows a track and is told when it changed.
 */
public interface TrackView {
	void refresh();
}
