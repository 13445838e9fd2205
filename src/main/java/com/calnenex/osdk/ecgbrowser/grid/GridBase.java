package com.calnenex.osdk.ecgbrowser.grid;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.List;

/**
 * Base of the ECG paper grids: draws lists of GridLine.
 */
public abstract class GridBase {

	/** draws the minor and major lines of a grid that keeps them in these lists */
	public static void drawGrid(Canvas canvas, List<?> minor, List<?> major, Paint paint) {
		int color = paint.getColor();
		paint.setStrokeWidth(1f);
		drawLines(canvas, minor, paint);
		paint.setStrokeWidth(2f);
		drawLines(canvas, major, paint);
		paint.setColor(color);
	}

	private static void drawLines(Canvas canvas, List<?> lines, Paint paint) {
		synchronized (lines) {
			for (Object o : lines) {
				GridLine l = (GridLine) o;
				canvas.drawLine(l.startX, l.startY, l.stopX, l.stopY, paint);
			}
		}
	}
}
