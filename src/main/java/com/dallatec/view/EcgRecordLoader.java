/*
 * Loads one file of a multi-file ECG record and prepares a 60-second window of its data for
 * display. The constructor picks the file index and reads the header to work out ECG mode, sample
 * rate, gain, auxiliary channels and marks. It closes the file, then calls initDataHolders, which
 * allocates the sample arrays, reads and decodes the file data, and feeds stored ECG samples to
 * the DataProcessor. The add*Sample and onHeaderReceived callbacks fill those arrays and the mark
 * list. Mark queries turn pixel positions into seconds with the layout's pixels per second and
 * compare them with each mark's count divided by the sample rate. dataLock guards the mark list.
 */
package com.dallatec.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;

import com.dallatec.core.Collector;
import com.dallatec.core.ScreenInfo;
import com.dallatec.core.config.CollectorMode;
import com.dallatec.record.BaseView;
import com.dallatec.record.RecordHeader;
import com.dallatec.record.error.ReadError;
import com.dallatec.record.error.SeekError;

import java.io.IOException;
import java.util.Hashtable;
import java.util.LinkedList;

public final class EcgRecordLoader extends BaseView implements DataProcessor.DataListener {
    /**
     * Maps a file index (Integer) to that file's header start time (Long); filled for the opened
     * file and its neighbours.
     */
    Hashtable loadedTimes;
    public boolean initializing;
    /**
     * Offset in seconds, added to the pixel-derived times in the mark queries.
     */
    long offset;
    private String speedLabel;
    private String gainLabel;
    long lastOffset;
    LayoutConfig layoutConfig;
    Object loadLock;
    Object dataLock;
    /**
     * Stays null until the first mark arrives, so readers go through hasItems before iterating.
     */
    LinkedList marks;
    FileInfo fileInfo;
    int itemIndex;
    long fileTime;
    EcgProtocol.EcgMode ecgType;
    int channelCount;
    EcgSample[] samples;
    Voltage[] accSamples;
    PacketInfo[] tempSamples;
    boolean hasEcg;
    boolean hasBatTemp;
    boolean hasBatAcc;
    int windowSeconds;
    DataSink viewport;
    Collector config;
    EcgWaveBuffer waveBuffers;
    WavePainter processor;
    /**
     * Samples per second of the temperature and acceleration channels: 1, or 5 when the header's
     * rate code is 1.
     */
    int tempRatio;
    int accRatio;
    /**
     * Scale applied to raw acceleration counts; it is set only for resolution code 1 and otherwise
     * stays 0.
     */
    float mvPerCount;
    int secondCount;
    int ecgCount;
    EcgProtocol.BatteryMode batType;
    DataProcessor dataListener;
    Paint textPaint;
    Paint linePaint;
    boolean fileOpened;
    long seekOffset;
    int accCount;
    int tempCount;
    long startTime;
    EcgLayout layout;
    ScreenInfo playerManager;

    public EcgRecordLoader(FileInfo info, int index) throws IOException, ReadError, SeekError {
        this.windowSeconds = 60;
        this.secondCount = 0;
        this.ecgCount = 0;
        this.tempRatio = 1;
        this.accRatio = 1;
        this.mvPerCount = 0.0F;
        this.seekOffset = 0L;
        this.offset = 0L;
        this.lastOffset = 0L;
        this.marks = null;
        this.dataLock = new Object();
        this.loadLock = new Object();
        this.loadedTimes = new Hashtable();
        this.initializing = false;
        this.textPaint = new Paint();
        this.linePaint = new Paint();
        this.fileOpened = false;
        this.accCount = 0;
        this.tempCount = 0;
        this.fileInfo = info;
        this.playerManager = ScreenInfo.getInstance();
        int lastIndex = info.getFileCount();
        // With no files, the constructor only builds a string and returns, so config, layout and
        // the sample arrays stay null.
        if (lastIndex > 0) {
            lastIndex--;
            // An index of -1 selects the last file, and an index past the end is clamped to it;
            // for example, with 3 files a request for 7 opens file 2.
            if (index == -1) {
                this.itemIndex = lastIndex;
            } else if (index > lastIndex) {
                this.itemIndex = lastIndex;
            } else {
                this.itemIndex = index;
            }
            this.openFile(this.itemIndex);
            RecordHeader header;
            try {
                header = this.reader.readHeader();
            } catch (Exception e) {
                this.closeRecord();
                throw e;
            }
            Long time = header.startTime;
            this.fileTime = header.startTime;
            // Caches this file's start time so that findIndexInfo finds it without reopening the
            // file.
            this.loadedTimes.put(this.itemIndex, time);
            this.getClass().getSimpleName();
            header.toString();
            byte[] channelTypes = header.channelTypes;
            byte ecgChannel = -1;
            int ecgPos = -1;
            byte accChannel = -1;
            int accPos = -1;
            byte tempChannel = -1;
            int tempPos = -1;
            EcgProtocol.EcgMode ecgMode = null;
            // Type codes 0, 1 and 2 are ECG with 1, 3 and 8 channels, 21 is temperature and 22 is
            // acceleration; if several ECG codes appear, the last one wins.
            for (int pos = 0; pos < channelTypes.length; pos++) {
                switch (channelTypes[pos]) {
                    case 0:
                        ecgChannel = channelTypes[pos];
                        ecgMode = EcgProtocol.EcgMode.ECG_1;
                        ecgPos = pos;
                        break;
                    case 1:
                        ecgChannel = channelTypes[pos];
                        ecgMode = EcgProtocol.EcgMode.ECG_3;
                        ecgPos = pos;
                        break;
                    case 2:
                        ecgChannel = channelTypes[pos];
                        ecgMode = EcgProtocol.EcgMode.ECG_8;
                        ecgPos = pos;
                        break;
                    case 21:
                        tempChannel = channelTypes[pos];
                        tempPos = pos;
                        break;
                    case 22:
                        accChannel = channelTypes[pos];
                        accPos = pos;
                        break;
                    case 23:
                        break;
                    default:
                        break;
                }
            }
            this.ecgType = ecgMode;
            // Rate codes 0 to 5 map to 100, 128, 200, 256, 500 and 510 samples per second, so code
            // 4 gives 500. An unknown code is kept as the rate itself. A file with no ECG channel
            // (ecgPos -1) reads code 0 for rate and gain.
            int ecgRate = ecgPos != -1 ? header.sampleRateCodes[ecgPos] : 0;
            switch (ecgRate) {
                case 0:
                    ecgRate = 100;
                    break;
                case 1:
                    ecgRate = 128;
                    break;
                case 2:
                    ecgRate = 200;
                    break;
                case 3:
                    ecgRate = 256;
                    break;
                case 4:
                    ecgRate = 500;
                    break;
                case 5:
                    ecgRate = 510;
                    break;
                default:
                    break;
            }
            int ecgGain;
            // Gain code 1 gives 200; any other code, including a file without an ECG channel,
            // gives 1.
            switch (ecgPos != -1 ? header.gainCodes[ecgPos] : 0) {
                case 1:
                    ecgGain = 200;
                    break;
                default:
                    ecgGain = 1;
                    break;
            }
            this.hasBatAcc = accChannel != -1;
            this.hasBatTemp = tempChannel != -1;
            this.hasEcg = ecgChannel != -1;
            EcgProtocol.BatteryMode batMode;
            // The battery mode follows from which auxiliary channels exist; with neither, it is
            // plain BAT.
            if (this.hasBatAcc && this.hasBatTemp) {
                batMode = EcgProtocol.BatteryMode.BAT_TEMP_ACC;
            } else if (this.hasBatAcc && !this.hasBatTemp) {
                batMode = EcgProtocol.BatteryMode.BAT_ACC;
            } else if (!this.hasBatAcc && this.hasBatTemp) {
                batMode = EcgProtocol.BatteryMode.BAT_TEMP;
            } else {
                batMode = EcgProtocol.BatteryMode.BAT;
            }
            this.batType = batMode;
            // Rate code 1 makes 5 temperature samples per second, so a 60-second window holds 300.
            if (this.hasBatTemp) {
                switch (header.sampleRateCodes[tempPos]) {
                    case 1:
                        this.tempRatio = 5;
                        break;
                    default:
                        break;
                }
            }
            if (this.hasBatAcc) {
                switch (header.sampleRateCodes[accPos]) {
                    case 1:
                        this.accRatio = 5;
                        break;
                    default:
                        break;
                }
                switch (header.resolutionCodes[accPos]) {
                    case 1:
                        this.mvPerCount = 0.0039F;
                        break;
                    default:
                        break;
                }
            }
            // A nonzero start time selects mode A04, and zero selects A05.
            CollectorMode collectorMode = header.startTime != 0L ? CollectorMode.A04 : CollectorMode.A05;
            this.config = new Collector(ecgMode, ecgRate, ecgGain, batMode, 0, 0, collectorMode);
            try {
                // A failure to close is only logged, because the header has already been read.
                this.closeRecord();
            } catch (IOException e) {
                e.printStackTrace();
            }
            this.processor = new WavePainter();
            this.channelCount = EcgProtocol.EcgMode.channelCount(this.ecgType);
            this.layout = new EcgLayout(this.playerManager, this.config, this.processor);
            if (this.fileInfo != null) {
                synchronized (this.dataLock) {
                    // Header marks enter the mark list through onHeaderReceived, under dataLock.
                    for (MarkInfo mark : header.marks) {
                        this.onHeaderReceived(mark);
                    }
                }
            }
            // The order matters: updateLabels needs the layout built above, and initDataHolders
            // needs config, layout and dataListener.
            this.updateLabels();
            this.dataListener = new DataProcessor(this);
            this.initDataHolders();
            return;
        }
        new StringBuilder("record.name:").append(info.name).append(",filenum=").append(lastIndex);
    }

    private boolean isValidIndex(int index) {
        return this.fileInfo != null && index >= 0 && index < this.fileInfo.getFileCount();
    }

    /**
     * Opens the file only when its start time isn't cached, and closes it in the finally block
     * even if reading the header fails.
     */
    private void loadIfAbsent(int index) throws IOException, ReadError, SeekError {
        Integer key = index;
        if (!this.loadedTimes.containsKey(key)) {
            this.openFile(index);
            try {
                Long time = this.reader.readHeader().startTime;
                Log.e(this.getClass().getSimpleName(), "readFileInfo-- key=" + key + ",time=" + time);
                this.loadedTimes.put(key, time);
            } finally {
                this.closeRecord();
            }
        }
    }

    /**
     * Returns the length of the file's data in bytes, or -1 when the index fails the range check
     * or an IOException occurs; ReadError and SeekError propagate. It also updates fileTime from
     * the header.
     */
    private int readFileData(int index) throws ReadError, SeekError {
        int length;
        try {
            if (index <= this.fileInfo.getFileCount() && index >= 0) {
                this.openFile(index);
                try {
                    this.fileTime = this.reader.readHeader().startTime;
                    byte[] data = this.reader.readData();
                    DataDecoder.decode(data);
                    length = data.length;
                    this.getClass().getSimpleName();
                    new StringBuilder("readFileData  ---  countacc=").append(this.accCount).append(
                            ",getEcgDataNum=").append(this.ecgCount).append(",countemp=").append(
                            this.tempCount);
                } finally {
                    this.closeRecord();
                }
            } else {
                length = -1;
            }
        } catch (IOException e) {
            e.printStackTrace();
            length = -1;
        }
        return length;
    }

    private void openFile(int index) throws IOException, ReadError, SeekError {
        this.getClass().getSimpleName();
        // The path is basePath, then folder, "/", the indexed file name and the "_event.MED"
        // suffix.
        String fileName = new StringBuilder(String.valueOf(this.fileInfo.basePath)).append(this.fileInfo.folder)
                .append("/").append(this.fileInfo.getFileName(index)).append("_event.MED").toString();
        this.getClass().getSimpleName();
        new StringBuilder("open---itemindex=").append(index).append(",filename=").append(fileName);
        this.openRecord(fileName);
    }

    /**
     * Samples that were never filled have null values and are skipped, so only the frames added by
     * addEcgSamples reach the processor.
     */
    private void flushSamples() {
        if (this.samples != null) {
            int length = this.samples.length;
            for (int i = 0; i < length; i++) {
                EcgSample sample = this.samples[i];
                if (sample != null && sample.values != null) {
                    this.dataListener.process(sample.values);
                }
            }
        }
    }

    /**
     * Converts a horizontal pixel distance into seconds: with origin 100, position 400 and 150
     * pixels per second, the result is 2.0.
     */
    public final float pixelsBetween(int origin, int position) {
        return (-origin + position) / this.layout.getPixelsPerSecond();
    }

    /**
     * Returns null when the start time of that index has not been cached.
     */
    public final IndexResult findIndexInfo(int index) {
        Integer key = index;
        this.getClass().getSimpleName();
        new StringBuilder("getIndex --  findindex=").append(key);
        IndexResult result;
        if (this.loadedTimes.containsKey(key)) {
            Long time = (Long) this.loadedTimes.get(key);
            result = new IndexResult();
            result.index = index;
            result.time = time;
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Reports, through two callback calls, the last mark before the visible window and the first
     * mark after it; marks inside the window are skipped. For example, with marks at 2, 5 and 9 s
     * and a window of 4 to 7 s, it reports mark 0 (2 s) and then mark 2 (9 s). When start is not
     * after end, the previous mark, or (null, -1), is reported first, then the next one, or (null,
     * -1).
     */
    public final void findNearestPoints(int origin, int start, int end, EventCallback callback) {
        if (this.hasItems() && callback != null) {
            float from = this.pixelsBetween(origin, start) + this.offset;
            float to = this.pixelsBetween(origin, end) + this.offset;
            float sampleRate = this.getSampleRate();
            boolean foundNext = false;
            boolean reportedPrevious = false;
            boolean reportedNext = false;
            MarkEvent previous;
            int previousIndex;
            boolean passedStart;
            synchronized (this.dataLock) {
                int index = 0;
                previous = null;
                previousIndex = 0;
                passedStart = false;
                for (MarkEvent mark : (LinkedList<MarkEvent>) this.marks) {
                    // The position in seconds is the mark's count divided by the rate, so count
                    // 1000 at 500 Hz is 2 s.
                    float seconds = mark.count / sampleRate;
                    if (!passedStart) {
                        if (seconds < from) {
                            previous = new MarkEvent(mark);
                            previousIndex = index;
                        } else {
                            // At the first mark at or past the window start, the mark remembered
                            // just before it is the previous one; if there was none, the fallback
                            // below reports (null, -1).
                            if (previous != null) {
                                callback.onMarkFound(previous, (long) previousIndex);
                                reportedPrevious = true;
                            }
                            passedStart = true;
                        }
                    }
                    if (!foundNext && seconds > to) {
                        callback.onMarkFound(new MarkEvent(mark), index);
                        reportedNext = true;
                        foundNext = true;
                    }
                    index++;
                }
            }
            if (!reportedPrevious) {
                // If every mark lies before the window, the loop never passed the start, so the
                // last mark is the previous one.
                if (!passedStart && previous != null) {
                    callback.onMarkFound(previous, (long) previousIndex);
                } else {
                    callback.onMarkFound(null, -1L);
                }
            }
            if (!reportedNext) {
                callback.onMarkFound(null, -1);
                this.getClass().getSimpleName();
            }
        }
    }

    /**
     * Fills result with the marks from start to end, bounds included. The list is cleared first,
     * and the lock order is result, then dataLock.
     */
    public final void collectPointsInRange(int origin, int start, int end, LinkedList result) {
        if (this.hasItems()) {
            float startDistance = this.pixelsBetween(origin, start);
            float from = this.offset + startDistance;
            float endDistance = this.pixelsBetween(origin, end);
            float to = this.offset + endDistance;
            float sampleRate = this.getSampleRate();
            synchronized (result) {
                result.clear();
                synchronized (this.dataLock) {
                    for (MarkEvent mark : (LinkedList<MarkEvent>) this.marks) {
                        float seconds = mark.count / sampleRate;
                        if (seconds <= to && seconds >= from) {
                            result.add(mark);
                        }
                    }
                }
            }
        }
    }

    public final void drawTimeRuler(Canvas canvas, Rect rect, float offsetX, float textSize) {
        this.textPaint.setColor(Color.BLACK);
        this.textPaint.setTextSize(textSize);
        this.textPaint.setStyle(Paint.Style.STROKE);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        float labelWidth = this.textPaint.measureText("0") + 20.0F;
        float pixelsPerSecond = this.layout.getPixelsPerSecond();
        // Seconds between labels, rounded up so labels don't overlap; for example, a 32-pixel
        // label at 20 pixels per second gives a label every 2 seconds.
        int step = (int) Math.ceil(labelWidth / pixelsPerSecond);
        this.linePaint.setColor(-546645);
        this.linePaint.setColor(Color.RED);
        this.linePaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(rect.left, rect.bottom - 43, rect.right, rect.bottom - 40, this.linePaint);
        int last = Math.round((-offsetX + rect.width()) / pixelsPerSecond) + 1;
        // Starts one second before the first visible second and stops one past the right edge, so
        // partly visible labels at both ends are still drawn.
        for (int second = (int) (-offsetX / pixelsPerSecond) - 1; second < last; second += step) {
            float x = second * pixelsPerSecond + offsetX + rect.left;
            canvas.drawRect(x - 1.0F, rect.bottom - 50, x + 1.0F, rect.bottom - 43, this.linePaint);
            canvas.drawText(String.valueOf((long) second), x, rect.bottom - textSize, this.textPaint);
        }
        int centerX = rect.centerX();
        // A vertical line marks the centre of the rectangle.
        canvas.drawRect(centerX - 1, rect.top, centerX + 1, rect.bottom, this.linePaint);
    }

    @Override
    public final void onHeaderReceived(MarkInfo source) {
        // a mark of the file's header, at its sample position in the file
        MarkEvent mark = new MarkEvent();
        mark.set((byte) source.type, source.timestamp);
        synchronized (this.dataLock) {
            if (this.marks == null) {
                this.marks = new LinkedList();
            }
            this.marks.add(mark);
        }
    }

    @Override
    public final void addTempSample(short value) {
        PacketInfo sample = new PacketInfo();
        sample.value = value;
        // The array holds tempRatio × windowSeconds entries; one sample more than that indexes
        // past its end.
        this.tempSamples[this.tempCount] = sample;
        this.tempCount++;
    }

    @Override
    public final void addAccSample(short x, short y, short z) {
        Voltage sample = new Voltage();
        // Each axis is scaled by mvPerCount, so all three values are 0 while mvPerCount is 0.
        sample.x = this.mvPerCount * x;
        sample.y = this.mvPerCount * y;
        sample.z = this.mvPerCount * z;
        this.accSamples[this.accCount] = sample;
        this.accCount++;
    }

    @Override
    public final void addEcgSamples(short[] values) {
        // raw samples are stored with an offset of 2048
        for (int i = 0; i < values.length; i++) {
            // The subtraction changes the caller's array in place.
            values[i] -= 2048;
        }
        if (this.ecgType == EcgProtocol.EcgMode.ECG_8) {
            // In 8-channel mode, frames that don't have exactly 8 values are dropped before they
            // are stored or counted.
            if (values.length != 8) {
                return;
            }
            values = EcgProtocol.expandLeads(values);
        }
        // A new second starts each time the stored count is a multiple of the rate; at 500 Hz,
        // samples 0 and 500 start seconds 1 and 2.
        if (this.ecgCount % (int) this.getSampleRate() == 0) {
            this.secondCount++;
        }
        // ecgCount must stay below windowSeconds × rate, the length of samples.
        this.samples[this.ecgCount].values = values;
        this.ecgCount++;
    }

    @Override
    public final void addWaveSamples(short[] values) {
        this.waveBuffers.pushSamples(values);
    }

    public final int getItemCount() {
        synchronized (this.dataLock) {
            int size;
            if (this.marks != null && !this.marks.isEmpty()) {
                size = this.marks.size();
            } else {
                size = 0;
            }
            return size;
        }
    }

    public final boolean hasItems() {
        synchronized (this.dataLock) {
            return this.marks != null && !this.marks.isEmpty();
        }
    }

    /**
     * Returns a shallow clone of the mark list, or null when there are no marks; hasItems locks
     * dataLock again, which Java allows for the same thread.
     */
    public final LinkedList copyItems() {
        synchronized (this.dataLock) {
            LinkedList copy;
            if (this.hasItems()) {
                copy = (LinkedList) this.marks.clone();
            } else {
                copy = null;
            }
            return copy;
        }
    }

    /**
     * Runs under the object's monitor with initializing set to true, and rebuilds the whole
     * window: counters reset, arrays refilled, file data read, wave buffer rebuilt and neighbour
     * start times cached.
     */
    public final void initDataHolders() throws ReadError, SeekError {
        synchronized (this) {
            this.initializing = true;
            this.windowSeconds = 60;
            int windowSeconds = this.windowSeconds;
            // For example, at 500 Hz the window holds 60 × 500 = 30000 ECG frames.
            int ecgLength = (int) (windowSeconds * this.getSampleRate());
            int accLength = this.accRatio * windowSeconds;
            int tempLength = this.tempRatio * windowSeconds;
            this.getClass().getSimpleName();
            new StringBuilder("initDataHolders --- ecgLength=").append(ecgLength).append(",accLength=").append(
                    accLength).append(",tempLength=").append(tempLength);
            this.secondCount = 0;
            this.ecgCount = 0;
            this.tempCount = 0;
            this.accCount = 0;
            this.samples = new EcgSample[ecgLength];
            for (int i = 0; i < this.samples.length; i++) {
                this.samples[i] = new EcgSample();
            }
            this.accSamples = new Voltage[accLength];
            for (int i = 0; i < this.accSamples.length; i++) {
                this.accSamples[i] = new Voltage();
            }
            this.tempSamples = new PacketInfo[tempLength];
            for (int i = 0; i < this.tempSamples.length; i++) {
                this.tempSamples[i] = new PacketInfo();
            }
            this.readFileData(this.itemIndex);
            // The wave buffer is measured in pixels: 60 seconds times the layout's pixels per
            // second.
            int waveLength = (int) (windowSeconds * this.layout.getPixelsPerSecond());
            this.waveBuffers = new EcgWaveBuffer(this.ecgType, waveLength);
            this.flushSamples();
            this.getClass().getSimpleName();
            int index = this.itemIndex;
            Log.e(this.getClass().getSimpleName(), "updatePrevAndNext --- index=" + index);
            // Caches the start times of the previous, current and next files when those indexes
            // exist. An IOException is only logged, while ReadError and SeekError leave the
            // method.
            if (this.isValidIndex(index - 1)) {
                Log.e(this.getClass().getSimpleName(), "updatePrevAndNext --- prev=" + (index - 1));
                try {
                    this.loadIfAbsent(index - 1);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (this.isValidIndex(index)) {
                Log.e(this.getClass().getSimpleName(), "updatePrevAndNext --- index=" + index);
                try {
                    this.loadIfAbsent(index);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (this.isValidIndex(index + 1)) {
                Log.e(this.getClass().getSimpleName(), "updatePrevAndNext --- next=" + (index + 1));
                try {
                    this.loadIfAbsent(index + 1);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            this.initializing = false;
        }
    }

    public final float getSampleRate() {
        return this.config.sampleRate;
    }

    final void updateLabels() {
        this.speedLabel = new StringBuilder(String.valueOf(this.layout.speed)).append(" MM/S").toString();
        this.gainLabel = new StringBuilder(String.valueOf(this.layout.gain)).append(" MM/mV").toString();
    }

    @Override
    public final float getOnePixelPackageNum() {
        return this.layout.onePixelPackageNum;
    }

    /**
     * One ECG frame; values stays null until addEcgSamples stores a frame in it.
     */
    public static final class EcgSample {
        public short[] values = null;
    }
}
