/*
 * Places five evenly spaced markers across a rectangle and keeps the four intervals between
 * neighbouring markers. The constructor positions the markers and computes the intervals once;
 * calculate must be called again after any marker moves.
 */
package com.dallatec.core.measure;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.dallatec.view.EcgLayout;

public final class IntervalMarkers {
	EcgLayout settings;
	public Marker[] markers;
	public Rect bounds;
	public Rect hitRect;
	public int[] intervals;
	public int selectedIndex = -1;
	
	public Paint paint = new Paint();

	public final boolean isSelected() {
		// The bound of 5 matches the marker count.
		return this.selectedIndex >= 0 && this.selectedIndex < 5;
	}

	public final boolean contains(int x, int y) {
		return this.hitRect == null ? false : this.hitRect.contains(x, y);
	}

	/**
	 * intervals[i] is the gap between markers i and i+1, so the intervals array must be exactly
	 * one shorter than markers.
	 */
	public final void calculate() {
		for (int i = 0; i < this.intervals.length; i++) {
			this.intervals[i] = Marker.intervalBetween(this.markers[i], this.markers[i+1], this.settings);
		}
	}
	
	public IntervalMarkers(EcgLayout ecgLayout, Rect rect) {
		this.bounds = rect;
		this.hitRect = new Rect();
		this.settings = ecgLayout;
		this.markers = new Marker[5];
		paint.setColor(Color.BLACK);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(2);
		int left = rect.left;
		int width = rect.width();
		// Dividing by 6 places the markers at 1/6 to 5/6 of the width; with left 0 and width 600
		// they sit at 100, 200, 300, 400, 500.
		int segment = width / ( markers.length + 1 );
		for (int i = 0; i < this.markers.length; i++) {
			this.markers[i] = new Marker();
			this.markers[i].position = left + ((i + 1) * segment);
		}
		this.intervals = new int[4];
		calculate();
	}
}
