package com.dallatec.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.dallatec.core.control.ScaleControlListener;
import com.dallatec.core.measure.ScrollController;
import com.dallatec.record.error.ReadError;
import com.dallatec.record.error.SeekError;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Browses a recorded ECG: shows the window of an EcgWaveView over its time axis, scrolls it by
 * gestures (moving the window along the record), plays it back after two flings, and jumps to
 * the previous / next mark through the bar at the bottom (left third: previous, right third:
 * next).
 */
public class EcgRealtimeRecordBrowser extends View {

	/** a mark position in samples from the record start */
	public static final class Mark {
		public final long position;
		public final String label;

		Mark(long position, String label) {
			this.position = position;
			this.label = label;
		}
	}

	/** the bar with the previous and next mark of the current position */
	final class MarkBar {
		Mark previousMark;
		Mark nextMark;
		final List<Mark> marks = new ArrayList<Mark>();
		int top;

		/** 1 previous, 2 next, 0 elsewhere */
		final int hitTest(MotionEvent event) {
			if (event.getY() < top) {
				return 0;
			}
			float third = getWidth() / 3f;
			if (event.getX() < third) {
				return previousMark != null ? 1 : 0;
			}
			if (event.getX() > 2 * third) {
				return nextMark != null ? 2 : 0;
			}
			return 0;
		}

		final void update(long position) {
			previousMark = null;
			nextMark = null;
			for (Mark m : marks) {
				if (m.position < position) {
					previousMark = m;
				} else if (m.position > position && nextMark == null) {
					nextMark = m;
				}
			}
		}
	}

	/** shows a message while a seek runs; only one seek at a time */
	final class LoadingIndicator {
		volatile boolean loading;
		String message;

		final synchronized boolean tryStartLoading() {
			if (loading) {
				return false;
			}
			loading = true;
			return true;
		}

		final void showMessage(String text) {
			message = text;
			postInvalidate();
		}
	}

	EcgWaveView waveView;
	final Object scrollLock = new Object();
	final ScrollController scroller;
	MarkBar markBar;
	final LoadingIndicator loadingIndicator = new LoadingIndicator();
	final Runnable previousMarkTask = new PreviousMarkSeekTask(this);
	public final ScaleControlListener scaleControls = new BrowserPlaybackListener(this);
	boolean scaleChanged;
	boolean needsLayout;
	boolean needsRedraw;
	int scrollDeltaX;
	int scrollDeltaY;
	/** current position in samples from the record start */
	long position;
	private int offsetX;
	private final GestureDetector gestures;
	private final Paint wavePaint = new Paint();
	private final Paint textPaint = new Paint();

	public EcgRealtimeRecordBrowser(Context context) {
		this(context, null);
	}

	public EcgRealtimeRecordBrowser(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new ScrollController(new BrowserScrollListener(this));
		gestures = new GestureDetector(context, new BrowserGestureListener(this));
		wavePaint.setColor(Color.BLACK);
		wavePaint.setStyle(Paint.Style.STROKE);
		textPaint.setColor(Color.DKGRAY);
		textPaint.setTextSize(28f);
	}

	/** opens a record and collects the marks of all its items from their event files */
	public final void setRecord(FileInfo info) throws IOException, ReadError, SeekError {
		waveView = new EcgWaveView(info, 0L, new FileReader());
		MarkBar bar = new MarkBar();
		int rate = (int) waveView.getSampleRate();
		for (int i = 0; i < info.getFileCount(); i++) {
			LinkedList events;
			try {
				events = new EcgRecordLoader(info, i).copyItems();
			} catch (IOException e) {
				continue; // an item without event file has no marks
			}
			for (Object event : events == null ? new LinkedList() : events) {
				long at = i * 3600L * rate + ((MarkEvent) event).count;
				bar.marks.add(new Mark(at, EcgWaveView.formatTime(waveView.baseTime, at / rate, "%H:%M:%S")));
			}
		}
		markBar = bar;
		position = 0;
		markBar.update(position);
		needsLayout = true;
		refreshWave();
	}

	public final long getPosition() {
		return position;
	}

	/** moves the window so that it shows sample position, then refreshes the mark bar */
	final void setOffsetPackageNum(long position) throws ReadError, SeekError {
		EcgWaveView view = waveView;
		if (view == null) {
			return;
		}
		synchronized (view) {
			long second = (long) (position / view.getSampleRate());
			long end = second + 30L;
			view.endTime = end > view.totalLength ? view.totalLength : end;
			view.reloadWindow();
			// the window starts at view.startTime: place the position at the left edge
			offsetX = (int) ((position / view.getSampleRate() - view.startTime) * view.timeline.getPixelsPerSecond());
		}
		this.position = position;
		if (markBar != null) {
			markBar.update(position);
		}
		refreshWave();
	}

	/**
	 * Keeps the view inside the loaded window: a scroll past its right end extends it, one past its
	 * left end moves it 30 s back; the offset follows the window's start.
	 */
	private void moveWindow(EcgWaveView view, float pps) throws ReadError, SeekError {
		long start = view.startTime;
		synchronized (view) {
			if (offsetX < 0 && start > 0) {
				view.endTime = start + 30L;
				view.reloadWindow();
			} else {
				// in track pixels: the track's left end and the right edge the scroll asks for
				view.extendWindow(0, offsetX + getWidth());
			}
		}
		offsetX -= (int) ((view.startTime - start) * pps);
	}

	final void refreshWave() {
		needsRedraw = true;
		postInvalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestures.onTouchEvent(event) || super.onTouchEvent(event);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawColor(Color.WHITE);
		int barHeight = 60;
		if (markBar != null) {
			markBar.top = getHeight() - barHeight;
		}
		EcgWaveView view = waveView;
		if (view != null && view.trackBuffer != null && view.painter != null) {
			scroller.advance();
			int delta;
			synchronized (scrollLock) {
				delta = scrollDeltaX;
				scrollDeltaX = 0;
				scrollDeltaY = 0;
			}
			float pps = view.timeline.getPixelsPerSecond();
			if (needsLayout) {
				// a new paper speed: the position stays at the left edge
				offsetX = (int) ((position / view.getSampleRate() - view.startTime) * pps);
			}
			offsetX += delta;
			try {
				moveWindow(view, pps);
			} catch (ReadError e) {
				e.printStackTrace();
			} catch (SeekError e) {
				e.printStackTrace();
			}
			int trackWidth = view.trackBuffer.channels[0].data.length;
			offsetX = Math.max(0, Math.min(offsetX, Math.max(0, trackWidth - getWidth())));
			// the time axis takes the 5 mm under the rows
			float mm = view.screen.getYDPMM();
			Rect axis = new Rect(0, 0, getWidth(), getHeight() - barHeight);
			ChannelBuffer[] channels = view.trackBuffer.channels;
			int rowHeight = (int) (axis.bottom - 5 * mm) / channels.length;
			for (int i = 0; i < channels.length; i++) {
				int originY = rowHeight * i + rowHeight / 2;
				view.painter.drawSegments(canvas, channels[i], 0, getWidth(), -offsetX, originY, wavePaint);
			}
			view.drawTimeAxis(canvas, axis, -offsetX, mm, 2.5f);
			if (delta != 0) {
				position = (long) ((view.startTime + offsetX / pps) * view.getSampleRate());
				if (markBar != null) {
					markBar.update(position);
				}
			}
		}
		if (markBar != null) {
			float y = getHeight() - barHeight / 3f;
			if (markBar.previousMark != null) {
				canvas.drawText("< " + markBar.previousMark.label, 10, y, textPaint);
			}
			if (markBar.nextMark != null) {
				String text = markBar.nextMark.label + " >";
				canvas.drawText(text, getWidth() - 10 - textPaint.measureText(text), y, textPaint);
			}
		}
		if (loadingIndicator.loading && loadingIndicator.message != null) {
			canvas.drawText(loadingIndicator.message, getWidth() / 3f, 40, textPaint);
		}
		needsRedraw = false;
		needsLayout = false;
	}
}
