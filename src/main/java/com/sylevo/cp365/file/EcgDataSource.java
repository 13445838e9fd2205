package com.sylevo.cp365.file;

import java.util.Arrays;

/**
 * The ECG samples of one recording, in the order they arrive, with the time the recording started
 * (ms since 1970) and the sample rate (samples per second). Packets are appended by the recording
 * thread while other threads may read, so access is synchronized.
 */
public class EcgDataSource {

    private final long startTime;
    private final int sampleRate;
    private int[] samples = new int[1024];
    private int count;

    public EcgDataSource(long startTime, int sampleRate) {
        this.startTime = startTime;
        this.sampleRate = sampleRate;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    /**
     * Adds the samples of one packet at the end.
     */
    public synchronized void append(int[] data) {
        if (data == null || data.length == 0) {
            return;
        }
        if (count + data.length > samples.length) {
            samples = Arrays.copyOf(samples, Math.max(samples.length * 2, count + data.length));
        }
        System.arraycopy(data, 0, samples, count, data.length);
        count += data.length;
    }

    /**
     * A copy of all samples so far.
     */
    public synchronized int[] getSamples() {
        return Arrays.copyOf(samples, count);
    }

    @Override
    public synchronized String toString() {
        return "EcgDataSource{startTime=" + startTime + ", sampleRate=" + sampleRate + ", samples=" + count + "}";
    }
}
