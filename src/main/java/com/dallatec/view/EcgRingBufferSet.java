/*
 * Holds one ring buffer of shorts per ECG channel, each sized sample rate × seconds (30 seconds by
 * default). Callers push one frame across all channels, read a frame relative to the write
 * position, or trim, reset or copy the set. Every public method locks the set, and pushes and
 * trims also lock each buffer they change.
 */
package com.dallatec.view;

import com.dallatec.core.Collector;

public final class EcgRingBufferSet {
    int seconds;
    int length;
    EcgProtocol.EcgMode mode;
    ShortRingBuffer[] buffers;
    static int defaultSeconds = 30;

    public EcgRingBufferSet(Collector collector) {
        this(defaultSeconds, collector);
    }

    private EcgRingBufferSet(EcgRingBufferSet other) {
        this.length = 0;
        // The copy takes a new ShortRingBuffer built from each buffer of the other set, along with
        // its mode, length and seconds.
        this.buffers = other.copyBuffers();
        this.mode = other.mode;
        this.length = other.getLength();
        this.seconds = other.seconds;
    }

    private EcgRingBufferSet(int seconds, Collector collector) {
        this.length = 0;
        this.seconds = seconds;
        // For example, 500 Hz × 30 s gives 15000 slots per channel.
        this.length = collector.sampleRate * seconds;
        this.mode = collector.ecgMode;
        this.buffers = new ShortRingBuffer[EcgProtocol.EcgMode.channelCount(this.mode)];
        if (this.buffers != null) {
            for (int i = 0; i < this.buffers.length; i++) {
                this.buffers[i] = new ShortRingBuffer(this.length);
            }
        }
    }

    private ShortRingBuffer[] copyBuffers() {
        ShortRingBuffer[] source = this.getBuffers();
        ShortRingBuffer[] copy = new ShortRingBuffer[source.length];
        for (int i = 0; i < copy.length; i++) {
            ShortRingBuffer buffer = source[i];
            copy[i] = new ShortRingBuffer(buffer);
        }
        return copy;
    }

    private ShortRingBuffer[] getBuffers() {
        synchronized (this) {
            return this.buffers;
        }
    }

    /**
     * Shrinks each buffer that isn't full to an array of size() values copied from index 0, then
     * sets length to the first buffer's size.
     */
    public final void compactBuffers() {
        synchronized (this) {
            if (this.buffers != null) {
                for (int i = 0; i < this.buffers.length; i++) {
                    ShortRingBuffer buffer = this.buffers[i];
                    if (!buffer.isFull()) {
                        synchronized (buffer) {
                            int size = buffer.size();
                            short[] trimmed = new short[size];
                            System.arraycopy(buffer.data, 0, trimmed, 0, size);
                            buffer.data = trimmed;
                        }
                    }
                }
                this.length = this.buffers[0].size();
            }
        }
    }

    public final void pushSamples(short[] values) {
        // A frame whose value count differs from the channel count is ignored.
        if (values.length == this.buffers.length) {
            synchronized (this) {
                int i = 0;
                while (i < this.buffers.length) {
                    ShortRingBuffer buffer = this.buffers[i];
                    short value = values[i];
                    synchronized (buffer) {
                        buffer.data[buffer.writeIndex] = value;
                        // count stops at the capacity, and the write index wraps; with capacity 4,
                        // index 3 moves to 4, which becomes 0.
                        buffer.count++;
                        if (buffer.count > buffer.data.length) {
                            buffer.count = buffer.data.length;
                        }
                        buffer.writeIndex++;
                        buffer.writeIndex = (buffer.writeIndex + buffer.data.length) % buffer.data.length;
                        i++;
                    }
                }
            }
        }
    }

    /**
     * Position is counted from the write index: once a buffer is full, 0 is the oldest slot and -1
     * the newest. With capacity 10, write index 3 and position -1, it reads slot (3 - 1 + 10) % 10
     * = 2. Positions below -capacity can make the index negative.
     */
    public final short[] getSnapshot(int position) {
        synchronized (this) {
            short[] snapshot = new short[this.buffers.length];
            for (int i = 0; i < this.buffers.length; i++) {
                ShortRingBuffer buffer = this.buffers[i];
                snapshot[i] = buffer.data[(buffer.writeIndex + position + buffer.data.length) % buffer.data.length];
            }
            return snapshot;
        }
    }

    /**
     * Replaces every buffer with an empty one of the current length, which may be a trimmed
     * length.
     */
    public final void resetBuffers() {
        synchronized (this) {
            if (this.buffers != null) {
                for (int i = 0; i < this.buffers.length; i++) {
                    this.buffers[i] = new ShortRingBuffer(this.length);
                }
            }
        }
    }

    public final int getLength() {
        synchronized (this) {
            return this.length;
        }
    }

    public final EcgRingBufferSet copyHolder() {
        synchronized (this) {
            return new EcgRingBufferSet(this);
        }
    }
}
