/*
 * Draws a sweeping live ECG trace over a millimetre grid. Each view column holds one averaged
 * sample value; ecgPackage writes columns at writeX and wraps round, and onDraw joins neighbouring
 * columns. The setters and size changes recompute samplesPerPixel and the grid. State shared by
 * ecgPackage and onDraw is guarded by the view's monitor.
 */
package com.calnenex.osdk.ecgbrowser;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.calnenex.osdk.ecgbrowser.grid.EcgGridView;
import com.calnenex.osdk.ecgbrowser.grid.GridBase;

/**
 * The live ECG: samples in uV arrive in packets and are drawn as a sweep over ECG paper (1 mm
 * minor squares), at a paper speed in mm/s and a gain in mm/mV.
 */
public class RealTimeEcgBrowser extends View {

	private float speed = 25f;
	private float gain = 10f;
	private int sampleRate = 500;
	private boolean showFps;
	private float pixelsPerMm;

	/**
	 * One value in uV per pixel column; NaN means nothing is drawn there, and the array is rebuilt
	 * at each size change.
	 */
	private float[] column = new float[0];
	private int writeX;
	/**
	 * Samples per column; with 500 Hz, 25 mm/s and 160 dpi it is 500 / (25 * 6.30) ≈ 3.17.
	 */
	private float samplesPerPixel = 1f;
	/**
	 * Counts samples not yet turned into a column; pendingSum and pendingCount give their average.
	 */
	private float pending;
	private float pendingSum;
	private int pendingCount;

	private int frames;
	private long fpsStart;
	private int fps;

	private final EcgGridView grid = new EcgGridView();
	private final Paint wavePaint = new Paint();
	private final Paint textPaint = new Paint();

	public RealTimeEcgBrowser(Context context) {
		this(context, null);
	}

	public RealTimeEcgBrowser(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScreenDPI(getDisplayDPI());
		wavePaint.setColor(Color.BLACK);
		wavePaint.setStrokeWidth(2f);
		wavePaint.setAntiAlias(true);
		textPaint.setColor(Color.DKGRAY);
		textPaint.setTextSize(24f);
		grid.gridPaint.setColor(0xFFF4B4B4);
	}

	/** horizontal dots per inch of the display */
	public final float getDisplayDPI() {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		return dm.xdpi > 0 ? dm.xdpi : dm.densityDpi;
	}

	public final synchronized void setScreenDPI(float dpi) {
		pixelsPerMm = dpi / 25.4f;
		layoutGrid();
	}

	public final synchronized void setSpeedAndGain(float speed, float gain) {
		this.speed = speed;
		this.gain = gain;
		layoutGrid();
	}

	public final synchronized void setSample(int sampleRate) {
		this.sampleRate = sampleRate;
		layoutGrid();
	}

	public final void showFps(boolean show) {
		this.showFps = show;
	}

	/** removes the wave */
	public final synchronized void clearEcg() {
		java.util.Arrays.fill(column, Float.NaN);
		writeX = 0;
		pending = 0;
		pendingSum = 0;
		pendingCount = 0;
		postInvalidate();
	}

	/** adds a packet of samples (uV) at the sweep position */
	public final synchronized void ecgPackage(int[] samples) {
		// Before the first size change there are no columns, so samples are dropped.
		if (column.length == 0) {
			return;
		}
		for (int value : samples) {
			pendingSum += value;
			pendingCount++;
			pending += 1f;
			// At about 3.17 samples per column, three or four samples feed each column; below one
			// sample per column the same average fills several columns.
			while (pending >= samplesPerPixel) {
				column[writeX] = pendingSum / pendingCount;
				writeX = (writeX + 1) % column.length;
				// the gap ahead of the sweep
				for (int i = 1; i <= 8; i++) {
					// Blanking the next eight columns keeps a visible break between the new wave
					// and the older one being overwritten.
					column[(writeX + i) % column.length] = Float.NaN;
				}
				pending -= samplesPerPixel;
				// The sum is kept while another column is still due, so repeated columns share one
				// average.
				if (pending < samplesPerPixel) {
					pendingSum = 0;
					pendingCount = 0;
				}
			}
		}
		postInvalidate();
	}

	@Override
	protected synchronized void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Resizing discards the wave and restarts the sweep at the left edge.
		column = new float[Math.max(w, 0)];
		java.util.Arrays.fill(column, Float.NaN);
		writeX = 0;
		layoutGrid();
	}

	private void layoutGrid() {
		float pixelsPerSecond = speed * pixelsPerMm;
		// A zero speed or DPI would divide by zero, so one sample per column is used instead.
		samplesPerPixel = pixelsPerSecond > 0 ? sampleRate / pixelsPerSecond : 1f;
		grid.width = getWidth();
		grid.height = getHeight();
		grid.top = 0;
		grid.bottom = getHeight();
		grid.xStep = pixelsPerMm > 0 ? pixelsPerMm : 1f;
		grid.yStep = grid.xStep;
		if (getWidth() > 0 && getHeight() > 0) {
			grid.buildGridLines();
		}
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawColor(Color.WHITE);
		GridBase.drawGrid(canvas, grid.minorLines, grid.majorLines, grid.gridPaint);
		float baseline = getHeight() / 2f;
		// At 10 mm/mV and 6.3 px/mm this is 0.063 px/uV, so 1000 uV rises 63 px above the middle
		// line.
		float pixelsPerUv = gain * pixelsPerMm / 1000f;
		for (int x = 1; x < column.length; x++) {
			float a = column[x - 1];
			float b = column[x];
			if (!Float.isNaN(a) && !Float.isNaN(b)) {
				canvas.drawLine(x - 1, baseline - a * pixelsPerUv, x, baseline - b * pixelsPerUv, wavePaint);
			}
		}
		if (showFps) {
			frames++;
			long now = System.currentTimeMillis();
			if (fpsStart == 0) {
				fpsStart = now;
			} else if (now - fpsStart >= 1000) {
				// Frames counted over the last second or more, scaled to a per-second rate.
				fps = (int) (frames * 1000 / (now - fpsStart));
				frames = 0;
				fpsStart = now;
			}
			canvas.drawText(fps + " fps", 10, 30, textPaint);
		}
	}
}
