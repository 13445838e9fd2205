/*
 * Draws channel samples onto an Android Canvas, one sample per pixel column, with each value
 * multiplied by scale and drawn upward from originY. drawWave strokes one Path over a whole
 * segment and caches its x positions. drawSegments emits separate one-pixel line pieces only for
 * columns inside a clip range. The static helpers draw a capped marker bar and a gray label, and
 * getInstance lazily creates one shared painter.
 */
package com.dallatec.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

public class WavePainter {
	public static WavePainter getInstance() {
		if (instance == null) {
			instance = new WavePainter();
		}
		assert (instance != null);
		return instance;
	}

	private PointF pointA = new PointF();
	private PointF pointB = new PointF();
	private PointF pointC = new PointF();

	static WavePainter instance = null;
	public float scale = 0.3662f;
	private float offsetX = 0.5f;
	private float offsetY = 0.5f;
	int[] xPositions;

	/**
	 * With scale 0.3662, a 200-count sample lies about 73 pixels above originY.
	 */
	private float scaleValue(int value) {
		return (0 + value) * scale;
	}

	public static void drawMarker(Canvas canvas, Paint paint, int pos,
			int basePos, double height) {
		// The bar is 4 pixels wide and rises height pixels from basePos, with 6 pixel caps at both
		// ends.
		float top = (float) (basePos - height);
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(pos - 2, top, pos + 2, basePos, paint);
		canvas.drawLine(pos - 3, top, pos + 3, top, paint);
		canvas.drawLine(pos - 3, basePos, pos + 3, basePos, paint);
	}

	public static void drawLabel(Canvas canvas, Paint paint, int x, int y,
			String labelText, double offset, float textSize) {
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		paint.setTextSize(textSize);
		paint.setColor(Color.GRAY);
		paint.setTextAlign(Paint.Align.LEFT);
		float adjustedY = (float) (y - offset) + 20.0F;
		canvas.drawText(labelText, x + 5, adjustedY, paint);
	}

	public final void drawSegments(Canvas c, ChannelBuffer buffer, int clipLeft,
			int clipRight, int left, int originY, Paint paint) {
		paint.setStrokeWidth(2.0f);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);

		// Clip edges become buffer offsets relative to left and are clamped to the data: clipLeft
		// 10, clipRight 90 and left 30 give offsets 0 to 60.
		int windowStart = clipLeft - left;
		int windowEnd = clipRight - left;

		if (windowStart < 0) {
			windowStart = 0;
		}

		if (windowEnd > buffer.data.length) {
			windowEnd = buffer.data.length;
		}

		// Canvas.drawLines reads four floats per segment, joining the sample at px to the next
		// sample at px + 1.
		int pointCount = Math.abs(windowStart - windowEnd) * 4;

		float[] pointBuffer = new float[pointCount];

		for (int offset = windowStart; offset < windowEnd; offset++) {
			int px = left + offset;

			if ((px <= clipRight) && (px >= clipLeft)) {
				int index = offset - windowStart;
				pointBuffer[(index * 4)] = px;

				pointBuffer[(index * 4 + 1)] = (originY - scaleValue(buffer
						.get(offset)));

				pointBuffer[(index * 4 + 2)] = (px + 1);

				pointBuffer[(index * 4 + 3)] = (originY - scaleValue(buffer
						.get(offset + 1)));
			}
		}

		c.drawLines(pointBuffer, paint);
	}

	private static void fillIndices(int[] array, int start) {
		for (int i = 0; i < array.length; i++) {
			array[i] = (start + i);
		}
	}

	public final void drawWave(Canvas c, ChannelBuffer segment, int left,
			int originY, Paint paint) {
		int len = segment.data.length;

		// The cached x positions are rebuilt when missing, when the length changes, or when the
		// first entry no longer equals left.
		if (this.xPositions == null) {
			this.xPositions = new int[len];
			fillIndices(this.xPositions, left);

		}

		else if (this.xPositions.length != len
				|| (len > 0 && this.xPositions[0] != left)) {
			this.xPositions = new int[len];
			fillIndices(this.xPositions, left);

		}

		int[] xPoints = this.xPositions;

		paint.setStrokeWidth(2.0f);

		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setAntiAlias(true);

		Path p = new Path();
		// The segment must be non-empty, since the first x position and sample start the path.
		p.moveTo(xPoints[0], originY - scaleValue(segment.get(0)));

		for (int i = 0; i < segment.data.length; i++) {
			p.lineTo(xPoints[i], originY - scaleValue(segment.get(i)));
		}
		c.drawPath(p, paint);
	}
}
