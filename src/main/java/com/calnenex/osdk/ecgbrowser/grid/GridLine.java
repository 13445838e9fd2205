/*
 * Immutable end points, in pixels, of one grid segment; GridBase.drawGrid casts each list item to
 * this type and draws it from start to stop.
 */
package com.calnenex.osdk.ecgbrowser.grid;

/**
 * One line of the ECG paper grid.
 */
public final class GridLine {
	public final float startX;
	public final float startY;
	public final float stopX;
	public final float stopY;

	public GridLine(float startX, float startY, float stopX, float stopY) {
		this.startX = startX;
		this.startY = startY;
		this.stopX = stopX;
		this.stopY = stopY;
	}
}
