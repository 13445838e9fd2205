/*
 * Holds one fixed-size buffer of shorts per ECG channel for the wave on screen, filled from index
 * 0 as frames are pushed. Channel 0's write index serves as the count of samples held, the frozen
 * flag is set on all channels together, and refreshChannels restores each channel from its saved
 * state.
 */
package com.dallatec.view;

public final class EcgWaveBuffer {
    int size;
    ChannelBuffer[] channels;

    public EcgWaveBuffer(EcgProtocol.EcgMode mode, int size) {
        this.size = 0;
        this.size = size;
        this.channels = new ChannelBuffer[EcgProtocol.EcgMode.channelCount(mode)];
        if (this.channels != null) {
            for (int i = 0; i < this.channels.length; i++) {
                this.channels[i] = new ChannelBuffer(this.size);
            }
        }
    }

    public final int getSize() {
        // Returns how many samples channel 0 has written, or 0 when there are no channels.
        return this.channels != null && this.channels.length > 0 && this.channels[0] != null ? this.channels[0].writeIndex : 0;
    }

    public final void setFrozen(boolean frozen) {
        for (int i = 0; i < this.channels.length; i++) {
            this.channels[i].frozen = frozen;
        }
    }

    public final void pushSamples(short[] values) {
        // A frame with the wrong number of values is ignored.
        if (values.length == this.channels.length) {
            for (int i = 0; i < this.channels.length; i++) {
                ChannelBuffer channel = this.channels[i];
                short value = values[i];
                if (channel.writeIndex < channel.data.length) {
                    channel.data[channel.writeIndex] = value;
                    channel.writeIndex++;
                    // full is set once the write index reaches length - 1; when it reaches the
                    // length, the modulo wraps it to 0. With length 100, after index 99 is written
                    // the next frame goes to 0.
                    if (channel.writeIndex >= channel.data.length - 1) {
                        channel.full = true;
                    }
                    channel.writeIndex %= channel.data.length;
                }
            }
        }
    }

    public final boolean isFrozen() {
        // With no channels, the buffer counts as frozen.
        return this.channels != null && this.channels.length > 0 && this.channels[0] != null ? this.channels[0].frozen : true;
    }

    public final void refreshChannels() {
        for (int i = 0; i < this.channels.length; i++) {
            ChannelBuffer channel = this.channels[i];
            channel.restore(channel.savedState);
        }
    }
}
