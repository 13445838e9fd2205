/*
 * Turns touches into zoom calls on the listener, which the owner must set before any event
 * arrives. A tap inside bounds zooms out in the left third, zooms in in the middle third, and is
 * consumed without zooming in the right third. In a two-finger move, the current finger spacing is
 * compared with the previous spacing, and the slope of the movement picks horizontal, vertical or
 * plain zoom. Pinch zooms are limited to one per 300 ms, and enabled gates both paths.
 */
package com.dallatec.core.measure;

import android.graphics.RectF;
import android.view.MotionEvent;

public final class ZoomGestureDetector {
	public ZoomListener listener;
	/**
	 * Negative values mean no gesture is in progress; a move is ignored while both first-finger
	 * coordinates are negative.
	 */
	private float lastX = -1.0f;
	private float lastY = -1.0f;
	private float lastX2 = -1.0f;
	private float lastY2 = -1.0f;
	long lastZoomTime = 0;
	/** The area whose taps zoom; its owner sets it, like the listener. */
	public final RectF bounds = new RectF();
	boolean enabled = true;

	public final boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE:
				if (this.lastX < 0.0f && this.lastY < 0.0f) {
					return false;
				}
				float eventX = event.getX(0);
				float eventY = event.getY(0);
				// Pointer-down actions fall to the default branch, so the second finger's starting
				// point is captured here on the first move that reports it.
				if (event.getPointerCount() > 1 && this.lastX2 < 0.0f && this.lastY2 < 0.0f) {
					this.lastX2 = event.getX(1);
					this.lastY2 = event.getY(1);
				}
				if (event.getPointerCount() > 1 && (this.lastX2 >= 0.0f || this.lastY2 >= 0.0f) && this.enabled) {
					// Returns without updating the stored positions, so the next accepted
					// comparison spans the whole throttled period.
					if (System.currentTimeMillis() - this.lastZoomTime < 300) {
						return false;
					}
					float eventX2 = event.getX(1);
					float eventY2 = event.getY(1);
					float diffX2 = Math.abs(eventX - eventX2);
					float diffY2 = Math.abs(eventY - eventY2);
					float diffX1 = Math.abs(this.lastX - this.lastX2);
					float diffY1 = Math.abs(this.lastY - this.lastY2);
					// k1 and k2 are the slopes of each finger's movement. Zero horizontal movement
					// divides to Infinity and counts as vertical; a finger that did not move gives
					// NaN, which fails every test and falls through.
					float k1 = Math.abs(eventY - this.lastY) / Math.abs(eventX - this.lastX);
					float k2 = Math.abs(eventY2 - this.lastY2) / Math.abs(eventX2 - this.lastX2);
					float ratio;
					// slopes up to tan(30°) count as horizontal, from tan(60°) as vertical, in between as diagonal
					if (k1 <= 0.577 && k2 <= 0.577) {
						ratio = diffX2 / diffX1;
						// Only small changes trigger a zoom. For example, a spacing of 100
						// becoming 105 gives 1.05 and zooms in, while 100 becoming 120 gives 1.2
						// and is ignored; a ratio of exactly 1 does nothing.
						if (ratio > 0.909 && ratio < 1.1) {
							if (ratio > 1.0f) {
								this.listener.zoomInHorizontal();
								this.lastZoomTime = System.currentTimeMillis();
								return true;
							}
							if (ratio < 1.0f) {
								this.listener.zoomOutHorizontal();
								this.lastZoomTime = System.currentTimeMillis();
								return true;
							}
						}
					} else if (k1 >= 1.732 && k2 >= 1.732) {
						ratio = diffY2 / diffY1;
						if (ratio > 0.909 && ratio < 1.1) {
							if (ratio > 1.0f) {
								this.listener.zoomInVertical();
								this.lastZoomTime = System.currentTimeMillis();
								return true;
							}
							if (ratio < 1.0f) {
								this.listener.zoomOutVertical();
								this.lastZoomTime = System.currentTimeMillis();
								return true;
							}
						}
					} else if (k1 > 0.577 && k1 < 1.732 && k2 > 0.577 && k2 < 1.732) {
						// For diagonal movement, the axis along which the first finger moved
						// further decides which spacing is compared.
						if (Math.abs(eventX - this.lastX) >= Math.abs(eventY - this.lastY)) {
							ratio = diffX2 / diffX1;
						} else {
							ratio = diffY2 / diffY1;
						}
						if (ratio > 0.909 && ratio < 1.1) {
							if (ratio > 1.0f) {
								this.listener.zoomIn();
								this.lastZoomTime = System.currentTimeMillis();
								return true;
							}
							if (ratio < 1.0f) {
								this.listener.zoomOut();
								this.lastZoomTime = System.currentTimeMillis();
								return true;
							}
						}
					}
					// Reached only when no zoom fired, so the baselines move on here; after a zoom
					// the method returns first and keeps the old baselines.
					this.lastX2 = eventX2;
					this.lastY2 = eventY2;
				}
				this.lastX = eventX;
				this.lastY = eventY;
				return false;
			// Records the first finger; a tap inside bounds is consumed even in the right third.
			case MotionEvent.ACTION_DOWN:
				this.lastX = event.getX(0);
				this.lastY = event.getY(0);
				if (this.enabled && this.bounds.contains(this.lastX, this.lastY)) {
					if (this.lastX < this.bounds.left + this.bounds.width() / 3.0f) {
						this.listener.zoomOut();
					} else if (this.lastX < this.bounds.left + this.bounds.width() * 2.0f / 3.0f) {
						this.listener.zoomIn();
					}
					return true;
				}
				return false;
			default:
				// Only actions 1 (up) and 6 (pointer up) are handled here. Both zero all stored
				// points, and a pointer up also sets the first-finger point to -1, so later moves
				// are ignored until the next down.
				if (event.getAction() != 1 && event.getAction() != 6) {
					return false;
				}
				this.lastX = 0.0f;
				this.lastY = 0.0f;
				this.lastX2 = 0.0f;
				this.lastY2 = 0.0f;
				if (event.getAction() != 6) {
					return false;
				}
				this.lastX = -1.0f;
				this.lastY = -1.0f;
				return false;
		}
	}
}
