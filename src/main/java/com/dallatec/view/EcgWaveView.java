/*
 * Loads a time window of a multi-file ECG record and turns it into a drawable track, while also
 * acting as the DataListener for ECG frames, acceleration values, temperature packets and marks.
 * The constructor reads item 0's header to pick the channel layout, sample rate and per-second
 * factors, builds a Collector and an EcgLayout, then calls reloadWindow. reloadWindow sizes the
 * buffers that addEcgData, addVoltage and addPacket fill, reads the window through readSamples,
 * and rebuilds trackBuffer through refreshBuffer and feedTrack. startTime and endTime are seconds
 * from the record start.
 */
package com.dallatec.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.format.Time;
import android.util.Log;

import com.dallatec.core.Collector;
import com.dallatec.core.ScreenInfo;
import com.dallatec.core.config.CollectorMode;
import com.dallatec.record.BaseView;
import com.dallatec.record.RecordHeader;
import com.dallatec.record.RecordReader;
import com.dallatec.record.error.ReadError;
import com.dallatec.record.error.SeekError;
import com.dallatec.view.EcgProtocol.BatteryMode;
import com.dallatec.view.EcgProtocol.EcgMode;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;

public class EcgWaveView extends BaseView implements DataProcessor.DataListener {

	int windowSeconds;

	FileInfo fileInfo;

	FileReader reader;

	/**
	 * Number of filled dataBuffers slots; it is the write index for addEcgData and the read limit
	 * for refreshBuffer.
	 */
	int ecgDataCount = 0;

	public static final class SampleBlock {
		public short[] samples = null;
	}

	SampleBlock[] dataBuffers;

	Voltage[] voltages;

	PacketInfo[] packets;

	int itemIndex;

	WaveHandler handler;

	DataProcessor sampleQueue;

	EcgMode ecgType;

	BatteryMode batteryMode;

	boolean hasAcc;
	boolean hasTemp;
	boolean hasEcg;
	boolean hasPulse;

	int ecgChannelCount;

	int tempFactor;

	int accFactor;
	float scale;

	long startTime;
	long endTime;
	long baseTime;
	long totalLength;
	long lastTime;

	LinkedList markEvents;
	Object eventLock;

	Object bufferLock;

	DataSink sink;

	int lastIndex;

	float zoomStartX;
	float zoomStartY;

	public boolean updating;

	Paint textPaint;
	Paint gridPaint;

	boolean redrawNeeded;

	LinkedList pendingMarks;

	EcgWaveBuffer trackBuffer;

	WavePainter painter;

	ScreenInfo screen;

	EcgLayout timeline;

	private String speedLabel;

	private String gainLabel;

	int pointIndex;

	int packetIndex;

	final void updateLabels() {
		speedLabel = timeline.speed + " MM/S";
		gainLabel = timeline.gain + " MM/mV";
	}

	@Override
	public float getOnePixelPackageNum() {
		return timeline.onePixelPackageNum;
	}

	public final float getSampleRate() {
		return collector.sampleRate;
	}

	Collector collector;

	public EcgWaveView(FileInfo info, long startTime, FileReader reader)
			throws IOException, ReadError, SeekError {
		windowSeconds = 60;

		tempFactor = 1;
		accFactor = 1;
		scale = 0f;
		endTime = 0;
		this.startTime = 0;
		lastTime = 0;
		markEvents = null;
		eventLock = new Object();
		bufferLock = new Object();
		lastIndex = -1;
		zoomStartX = -1;
		zoomStartY = -1;
		updating = false;
		textPaint = new Paint();
		gridPaint = new Paint();
		redrawNeeded = false;
		pendingMarks = new LinkedList();

		fileInfo = info;
		screen = ScreenInfo.getInstance();
		this.reader = reader;
		// The header is read from item 0, so this item must be opened before recordReader is used
		// below.
		openItem(0);

		RecordReader file = this.recordReader;
		file.readHeader();
		RecordHeader fileHeader;
		fileHeader = file.getHeader();
		baseTime = fileHeader.baseTime;

		byte[] eCGTokenArray = fileHeader.tokens;

		byte eCGToken = -1;
		byte aCCToken = -1;
		byte tempToken = -1;
		byte pulseToken = -1;
		int aCCIndex = -1;
		int tempIndex = -1;
		int eCGIndex = -1;
		EcgMode eCGType = null;

		// Each token's position i indexes the parallel sampleTypes and precisionLengths arrays.
		// Tokens 0, 1 and 2 select ECG_1, ECG_3 and ECG_8, and if several appear the last one
		// wins. Token 25 keeps no index.
		for (int i = 0; i < eCGTokenArray.length; i++) {
			switch (eCGTokenArray[i]) {
			case 1:
				eCGToken = eCGTokenArray[i];
				eCGType = EcgMode.ECG_3;
				eCGIndex = i;
				break;
			case 2:
				eCGToken = eCGTokenArray[i];
				eCGType = EcgMode.ECG_8;
				eCGIndex = i;
				break;
			case 0:
				eCGToken = eCGTokenArray[i];
				eCGType = EcgMode.ECG_1;
				eCGIndex = i;
				break;
			case 21:
				tempToken = eCGTokenArray[i];
				tempIndex = i;
				break;
			case 22:
				aCCToken = eCGTokenArray[i];
				aCCIndex = i;
				break;
			case 25:
				pulseToken = eCGTokenArray[i];
				break;
			}
		}

		ecgType = eCGType;

		// The header must hold an ECG token; otherwise eCGIndex is still -1 and this lookup
		// throws.
		int eCGSampleRateType = fileHeader.sampleTypes[eCGIndex];
		int eCGSampleRate;
		// Codes 0 to 5 map to the listed rates; any other value is taken as the rate itself, so a
		// code of 250 means 250 samples per second.
		switch (eCGSampleRateType) {
		case 0:
			eCGSampleRate = 100;
			break;
		case 1:
			eCGSampleRate = 128;
			break;
		case 2:
			eCGSampleRate = 200;
			break;
		case 3:
			eCGSampleRate = 256;
			break;
		case 4:
			eCGSampleRate = 500;
			break;
		case 5:
			eCGSampleRate = 512;
			break;
		default:
			eCGSampleRate = eCGSampleRateType;
			break;
		}

		byte[] tokenValueTypes = fileHeader.valueTypes;
		byte[] tokenValuePrecisionLengths = fileHeader.precisionLengths;
		byte[] tokenValueReversePrecisionLengths = fileHeader.reversePrecisionLengths;

		hasAcc = (aCCToken != -1);
		hasTemp = (tempToken != -1);
		hasEcg = (eCGToken != -1);
		hasPulse = (pulseToken != -1);

		BatteryMode batteryMode;

		if (hasAcc && hasTemp) {
			batteryMode = BatteryMode.BAT_TEMP_ACC;
		}

		else if (hasAcc && !hasTemp) {
			batteryMode = BatteryMode.BAT_ACC;
		}

		else if (!hasAcc && hasTemp) {
			batteryMode = BatteryMode.BAT_TEMP;
		}

		else {
			batteryMode = BatteryMode.BAT;
		}

		this.batteryMode = batteryMode;
		// tempFactor and accFactor are values per second that reloadWindow uses to size packets
		// and voltages; unknown codes keep 1. Acceleration code 2 gives 25, so a 60 second window
		// holds 1500 Voltage slots.
		if (hasTemp) {
			int temperatureType = fileHeader.sampleTypes[tempIndex];
			switch (temperatureType) {
			case 1:
				tempFactor = 5;
				break;
			}
		}

		if (hasAcc) {
			int accelerationType = fileHeader.sampleTypes[aCCIndex];
			switch (accelerationType) {
			case 1:
				accFactor = 5;
				break;
			case 2:
				accFactor = 25;
				break;
			case 3:
				accFactor = 50;
				break;
			}

			// scale converts raw acceleration counts in addVoltage; only precision code 1 sets it,
			// otherwise it stays 0 and every stored component is 0.
			int accCollectorGain = fileHeader.precisionLengths[aCCIndex];
			switch (accCollectorGain) {
			case 1:
				scale = 0.0039f;
				break;
			}
		}

		CollectorMode eCGCollectorMode = CollectorMode.A05;
		if (fileHeader.baseTime != 0L) {
			eCGCollectorMode = CollectorMode.A04;
		}

		int eCGGain = 3;
		// 5 uV per count: 1 mV spans 200 counts in the collector's data and in the files
		collector = new Collector(eCGType, eCGSampleRate,
				5, batteryMode, 0, 0,
				eCGCollectorMode);
		// A 4096-count range has its midpoint at 2048, the offset addEcgData subtracts from each
		// sample.
		collector.adcMaxValue = 4096;
		collector.gain = eCGGain;

		collector.toString();

		new StringBuilder("mCollector:").append(collector.toString());

		totalLength = info.length;
		long rangeTime = totalLength;
		// A length of -1 ends construction here, leaving painter, timeline and the window buffers
		// unset.
		if (totalLength == -1)
			return;
		// The startTime parameter shadows the field, and -1 means the record end. endTime becomes
		// start plus 30 seconds, capped at the length. With length 500 and start 100, endTime is
		// 130 and reloadWindow shows 70 to 130.
		if (startTime == -1L) {
			startTime = rangeTime;
		}

		if (rangeTime <= startTime + 30L) {
			this.endTime = rangeTime;
		} else {
			this.endTime = (startTime + 30L);
		}

		new StringBuilder("recordname:").append(info.recordName).append(",len=")
				.append(rangeTime).append(",currentTime=").append(startTime)
				.append(",mEndTime=").append(this.endTime);

		painter = new WavePainter();
		ecgChannelCount = EcgMode.getChannelCount(ecgType);

		Log.e(getClass().getSimpleName(),
				"init---  mScreen.getmInchSize()=" + this.screen.inchSize
						+ ",mScreen.getPPI():" + this.screen.getPPI());

		Log.e(getClass().getSimpleName(),
				"init---  mScreen.getYDPMM():" + this.screen.getYDPMM()
						+ ",mScreen.getXDPMM():" + this.screen.getXDPMM());

		// timeline must exist before updateLabels and reloadWindow, which both read it.
		timeline = new EcgLayout(screen, collector, painter);

		updateLabels();

		reloadWindow();
	}

	public static String formatTime(long baseTime, long second, String fmt) {
		Time time = new Time();
		time.set(baseTime + second * 1000L);

		return time.format(fmt);
	}

	public final String timeLabel(long second) {
		// second is relative to the window, so the window's startTime is added to get record
		// seconds.
		return formatTime(baseTime, second + startTime,
				"%Y/%m/%d %H:%M:%S");
	}

	private int readSamples(long start, int length) throws ReadError,
			SeekError {
		try {
			// Returns the number of seconds handed to readRange, or -1 when start lies outside the
			// record, the item index is out of range or an IOException occurs.
			if ((start >= this.totalLength) || (start < 0L)) {
				return -1;
			}

			// The request is clipped at the record end: start 95 with length 60 in a 100-second
			// record reads 5.
			int totalLength = (int) (this.totalLength < start + length ? this.totalLength
					- start
					: length);

			// Items are laid out in 3600-second blocks: start 7250 opens item 2 at offset 50.
			int filenum = (int) (start / 3600L);
			int filemax = fileInfo.getFileCount();

			if ((filenum >= filemax) || (filenum < 0L)) {
				return -1;
			}

			int alreadyLen = 0;

			openItem(filenum);

			long firstFilesize = recordReader.size;

			long firstFileLeft = firstFilesize - start % 3600L;

			getClass().getSimpleName();
			new StringBuilder("read--  firstFileLeft=").append(firstFileLeft)
					.append(",start=").append(start).append(",len=")
					.append(totalLength).append(",filenum=").append(filemax)
					.append(",firstfilesize=")
					.append(recordReader.size);

			// When the first item cannot cover the request, the rest is read from the start of
			// following items until enough seconds are read or the items run out.
			if (firstFileLeft >= totalLength) {
				readRange((short) (start % 3600L), (short) totalLength);
				alreadyLen += totalLength;
			} else {
				readRange((short) (start % 3600L), (short) firstFileLeft);
				alreadyLen += firstFileLeft;

				filenum++;
				while ((alreadyLen < totalLength) && (filenum < filemax)) {
					openItem(filenum);

					firstFilesize = recordReader.size;

					if (totalLength - alreadyLen > firstFilesize) {
						readRange((short) 0, (short) firstFilesize);
						alreadyLen += firstFilesize;
					} else {
						readRange((short) 0, (short) (totalLength - alreadyLen));
						alreadyLen += totalLength - alreadyLen;
					}

					filenum++;
				}
			}
			return alreadyLen;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return -1;
	}

	private void refreshBuffer() {
		// A fresh processor is built on every call, and only the first ecgDataCount blocks,
		// clamped to the array and skipping empty ones, are pushed. Its listener's feedTrack
		// writes into trackBuffer, so trackBuffer must already exist.
		this.sampleQueue = new DataProcessor(this);
		int count = this.ecgDataCount;
		SampleBlock[] blocks = this.dataBuffers;
		if (blocks != null) {
			if (count > blocks.length) {
				count = blocks.length;
			}
			for (int i = 0; i < count; i++) {
				SampleBlock block = blocks[i];
				if (block != null && block.samples != null) {
					this.sampleQueue.push(block.samples);
				}
			}
		}
	}

	final void openItem(int i) throws IOException, ReadError, SeekError {
		String itemPath = fileInfo.getItemName(i);

		// A null item name stays null; otherwise the path joins basePath, folder and the name,
		// with _main.MED as the default suffix.
		itemPath = itemPath == null ? null : fileInfo.basePath
				+ fileInfo.folder
				+ "/"
				+ itemPath
				+ (fileInfo.suffix == null ? "_main.MED"
						: fileInfo.suffix);

		getClass().getSimpleName();
		new StringBuilder("open---itemindex=").append(i).append(",filename=")
				.append(itemPath);

		this.openFile(itemPath);
	}

	/**
	 * 查找from之前的最后一个和to之后的第一个MarkEvent，查找不到时回调null。
	 */
	public final void findPreviousAndNext(int origin, int from, int to,
			EventCallback cb) {
		if (!hasEvents())
			return;

		if (cb == null)
			return;

		// Pixel offsets from origin become window seconds via deltaToTime, then record seconds by
		// adding the field startTime, which these locals shadow.
		float startTime = deltaToTime(origin, from) + this.startTime;
		float endTime = deltaToTime(origin, to) + this.startTime;
		float sampleRate = getSampleRate();

		int index = 0;

		MarkEvent previous = null;
		int previousIndex = 0;
		boolean previousSearched = false;
		boolean calledPrevious = false;
		boolean calledNext = false;

		synchronized (this.eventLock) {
			// One pass serves both sides: until an event at or after startTime appears, the latest
			// earlier event is kept as a copy, and the first event later than endTime is reported
			// once.
			for (Iterator it = this.markEvents.iterator(); it.hasNext(); index++) {
				MarkEvent event = (MarkEvent) it.next();
				float time = event.count / sampleRate;
				if (!previousSearched) {
					if (time < startTime) {
						previous = new MarkEvent(event);
						previousIndex = index;
					} else {
						if (previous != null) {
							cb.onEvent(previous, previousIndex);
							calledPrevious = true;
						}
						previousSearched = true;
					}
				}
				if ((calledNext) || (time <= endTime))
					continue;
				cb.onEvent(new MarkEvent(event), index);
				calledNext = true;
			}
		}

		// cb gets exactly one call per side: if every event lay before startTime the kept event is
		// reported here, and a side with no match gets (null, -1).
		if (!calledPrevious) {
			if ((!previousSearched) && (previous != null)) {
				cb.onEvent(previous, previousIndex);
			} else {
				cb.onEvent(null, -1);
			}

		}

		if (!calledNext) {
			cb.onEvent(null, -1);
			Log.e(getClass().getSimpleName(),
					"checkPreviousAndNext getNextEvent : no next");
		}
	}

	/**
	 * 查找start和end之间的数据，将事件加入到retArray中
	 */
	public final void collectEventsInRange(int origin, int start, int end,
			LinkedList retArray) {
		if (!hasEvents())
			return;
		float sTime = deltaToTime(origin, start);
		float startTime = sTime + this.startTime;
		float endTime = deltaToTime(origin, end) + this.startTime;
		float sampleRate = getSampleRate();

		// retArray is cleared under its own lock; events whose time falls within startTime to
		// endTime inclusive are added as the stored objects, not copies.
		synchronized (retArray) {
			retArray.clear();
			synchronized (this.eventLock) {
				for (Iterator it = this.markEvents.iterator(); it.hasNext();) {
					MarkEvent event = (MarkEvent) it.next();
					float time = event.count / sampleRate;
					if (time < startTime)
						continue;
					if (time > endTime)
						break;

					retArray.add(event);
				}
			}
		}
	}

	public final void drawTimeAxis(Canvas c, Rect r, float timeOffset,
			float density, float textScale) {

		float fontSize = density * textScale;
		float w = (float) (density * 0.2D);
		float h = density * 1.0F;
		float offsetX = w / 2.0F;

		this.textPaint.setColor(Color.BLACK);
		this.textPaint.setTextSize(fontSize);
		this.textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		this.textPaint.setTextAlign(Paint.Align.CENTER);
		float textSpacing = 20.0F;
		// Ticks are spaced so labels don't overlap: a 150 pixel label plus 20 pixels at 50 pixels
		// per second gives ceil(3.4) = 4 seconds, with at least 1.
		textSpacing = this.textPaint.measureText(timeLabel(0L)) + textSpacing;

		float pixelsPerSecond = timeline.getPixelsPerSecond();
		int interval = ((int) Math.ceil(textSpacing / pixelsPerSecond));
		interval = interval <= 0 ? 1 : interval;

		float y = r.bottom - 5.0F * density;

		this.gridPaint.setColor(-546645);
		this.gridPaint.setColor(Color.RED);
		this.gridPaint.setStyle(Paint.Style.FILL);

		c.drawRect(r.left, y - w, r.right, y, this.gridPaint);

		int xRangeCount = Math.round((r.width() - timeOffset) / pixelsPerSecond);
		int maxTimeTick = xRangeCount + 1;

		int firstTime = (int) (-timeOffset / pixelsPerSecond) - 1;

		int curIndex = 0;
		float curX = 0;
		for (curIndex = firstTime; curIndex < maxTimeTick; curIndex += interval) {
			curX = curIndex * pixelsPerSecond + timeOffset + r.left;
			c.drawRect(curX - offsetX, y, curX + offsetX, y
					+ h, this.gridPaint);

			this.textPaint.setColor(Color.BLACK);

			String timeText = timeLabel(curIndex);
			c.drawText(timeText, curX, fontSize + y, this.textPaint);
		}

		r.centerX();
	}

	@Override
	public final void addMark(MarkInfo m) {
		EventRecord entry = new EventRecord(m.type, m.timestamp, m.duration, m.label);
		synchronized (this.pendingMarks) {
			this.pendingMarks.add(entry);
		}
	}

	@Override
	public final void addPacket(short pkg) {
		PacketInfo pi = new PacketInfo();
		pi.value = pkg;
		// packetIndex is reset to 0 by reloadWindow and advances once per packet; packets holds
		// seconds times tempFactor slots.
		packets[packetIndex] = pi;
		packetIndex += 1;
	}

	@Override
	public final void addVoltage(short x, short y, short z) {
		Voltage v = new Voltage();
		v.x = (x * scale);
		v.y = (y * scale);
		v.z = (z * scale);
		// Values outside the voltages array are dropped, but pointIndex still advances.
		if ((pointIndex >= 0) && (pointIndex < voltages.length)) {
			voltages[pointIndex] = v;
		}
		pointIndex += 1;
	}

	@Override
	public final void addEcgData(short[] data) {
		// The offset is removed in place, so the caller's array is changed too.
		for (int i = 0; i < data.length; i++) {
			data[i] = ((short) (data[i] - 2048));
		}

		// ECG_8 frames must hold exactly 8 values; others are dropped before counting.
		if (this.ecgType == EcgMode.ECG_8) {
			if (data.length != 8) {
				return;
			}
			data = EcgProtocol.convertEcg8(data);
		}

		// packageCount rises at each second boundary of frames: at 200 samples per second it
		// counts at frames 0, 200 and 400, even if the frame is then dropped for lack of space.
		if (ecgDataCount % (int) getSampleRate() == 0) {
			packageCount += 1;
		}
		if (ecgDataCount >= dataBuffers.length) {
			getClass().getSimpleName();
			new StringBuilder("addEcgData----mEcgDataHolder.len=")
					.append(dataBuffers.length).append(",getEcgDataNum=")
					.append(ecgDataCount);
		} else {
			dataBuffers[ecgDataCount].samples = data;
			ecgDataCount += 1;
		}
	}

	int packageCount;

	public final boolean extendWindow(int rightPosition,
			int maxRightPosition)
			throws ReadError, SeekError {
		// The window moves only when at least one track width of space remains and endTime is more
		// than a second before the record end. It advances 30 seconds, or to the end when less
		// remains: length 100 with endTime 80 becomes 100.
		boolean canExtend = maxRightPosition - rightPosition >= this.trackBuffer.size;
		if (canExtend) {
			int windowEndTime = (int) this.totalLength;
			if (this.endTime < windowEndTime - 1) {
				if (windowEndTime - this.endTime < 30L) {
					this.endTime = windowEndTime;
				} else {
					this.endTime += 30L;
				}

				reloadWindow();
				return true;
			}

		}

		return false;
	}

	@Override
	public final void feedTrack(short[] data) {
		this.trackBuffer.pushSamples(data);
	}

	public final float deltaToTime(int indexOrigin, int screenDelta) {
		int elapsedScreenDelta = -indexOrigin + screenDelta;
		float pixelPerSecond = timeline.getPixelsPerSecond();
		return elapsedScreenDelta / pixelPerSecond;
	}

	public final boolean hasEvents() {
		synchronized (this.eventLock) {
			return (this.markEvents != null) && (!this.markEvents.isEmpty());
		}
	}

	public final int getEventCount() {
		synchronized (this.eventLock) {
			if ((this.markEvents == null) || (this.markEvents.isEmpty())) {
				return 0;
			}

			return this.markEvents.size();
		}
	}

	public final LinkedList getEventsCopy() {
		synchronized (this.eventLock) {
			if (hasEvents()) {
				return (LinkedList) this.markEvents.clone();
			}
			return null;
		}
	}

	public final void reloadWindow()
			throws ReadError, SeekError {
		synchronized (this) {
			// updating is true while buffers are rebuilt; the whole reload runs under this
			// object's monitor.
			this.updating = true;

			this.windowSeconds = 60;
			int seconds = this.windowSeconds;

			// The window is 60 seconds ending at endTime; near the record start it becomes 0 to
			// endTime, at least 1 second, so endTime 30 gives 30 seconds.
			this.startTime = (this.endTime - this.windowSeconds);

			if (this.startTime <= 0L) {
				this.startTime = 0L;

				int len = (int) (this.endTime > 0L ? this.endTime
						: 1L);
				seconds = len;
			}

			// Capacities are seconds times rate, so 60 seconds at 200 per second gives 12000
			// blocks. The counters are reset so the read below fills from slot 0.
			int gainInt = (int) (seconds * getSampleRate());
			int accLen = seconds * this.accFactor;
			int tempLen = seconds * this.tempFactor;
			this.packageCount = 0;
			this.ecgDataCount = 0;
			this.packetIndex = 0;
			this.pointIndex = 0;
			this.pendingMarks.clear();

			this.dataBuffers = new SampleBlock[gainInt];
			for (int i = 0; i < this.dataBuffers.length; i++) {
				this.dataBuffers[i] = new SampleBlock();
			}
			this.voltages = new Voltage[accLen];
			for (int i = 0; i < this.voltages.length; i++) {
				this.voltages[i] = new Voltage();
			}
			this.packets = new PacketInfo[tempLen];
			for (int i = 0; i < this.packets.length; i++) {
				this.packets[i] = new PacketInfo();
			}

			long timeOffset = this.startTime;

			readSamples(timeOffset, seconds);

			// The track has one column per pixel across the window's seconds and is created before
			// refreshBuffer because feedTrack writes into it.
			int leftSamples = (int) (seconds * timeline.getPixelsPerSecond());

			this.trackBuffer = new EcgWaveBuffer(this.ecgType, leftSamples);

			refreshBuffer();
			this.updating = false;

			return;
		}
	}

	final void rebuildTrack() {
		// Uses the same width rule as reloadWindow but replays the blocks already stored without
		// reading the file again.
		long windowStartTime = this.endTime - this.windowSeconds;

		int receivedTime = this.windowSeconds;
		int leftSamples = (int) ((windowStartTime <= 0L ? (int) (this.endTime <= 0L ? 1L
				: this.endTime) : receivedTime) * timeline.getPixelsPerSecond());
		this.trackBuffer = new EcgWaveBuffer(this.ecgType, leftSamples);
		refreshBuffer();
	}
}
