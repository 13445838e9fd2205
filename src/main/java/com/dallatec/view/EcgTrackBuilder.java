/*
 * Builds a pixel-wide waveform track from a private copy of an EcgRingBufferSet. The constructor
 * copies and compacts the source while holding the source's lock, then calls buildTrack.
 * buildTrack sizes an EcgWaveBuffer by source length over packages per pixel and pushes every
 * snapshot into a DataProcessor that has this object as its listener. It then swaps each track
 * channel for a new ChannelBuffer built from it. feedTrack is the listener method that appends
 * samples to the track, and flushPending refreshes trackView only when pendingUpdates is positive.
 */
package com.dallatec.view;

import com.dallatec.core.Collector;

public final class EcgTrackBuilder implements DataProcessor.DataListener {

	public static interface ViewHost {
		float getOnePixelPackageNum();

		Collector getmCollector();
	}

	private ViewHost host;

	private EcgRingBufferSet source;

	DataProcessor sampler;

	EcgWaveBuffer track;

	TrackView trackView;

	int pendingUpdates = 0;

	int pixelWidth;

	private int sampleCount;

	public EcgTrackBuilder(EcgWaveBuffer trackTemplate,
			EcgRingBufferSet source, ViewHost host) {

		synchronized (source) {
			System.currentTimeMillis();
			this.host = host;
			this.source = source.copyHolder();
			this.source.compactBuffers();
			System.currentTimeMillis();
			this.sampleCount = trackTemplate.channels.length;
		}

		this.buildTrack();
	}

	public final void flushPending() {
		boolean haveUpdates = this.pendingUpdates > 0;
		if (haveUpdates) {
			this.trackView.refresh();
		}
	}

	final void buildTrack() {
		this.sampler = new DataProcessor(this);

		// The integer cast truncates: a length of 3000 at 2.5 packages per pixel gives 1200
		// columns.
		this.pixelWidth = (int) (this.source.getLength() / host
				.getOnePixelPackageNum());

		this.track = new EcgWaveBuffer(this.host.getmCollector().ecgMode,
				pixelWidth);

		for (int i = 0; i < this.source.length; i++) {
			short[] buffer = this.source.getSnapshot(i);
			this.sampler.push(buffer);
		}

		EcgWaveBuffer target = this.track;

		int lead_count = target.channels.length;
		ChannelBuffer[] leads = target.channels;
		ChannelBuffer[] leads_new = new ChannelBuffer[lead_count];

		for (int i = 0; i < leads_new.length; i++) {
			ChannelBuffer lead = leads[i];
			leads_new[i] = new ChannelBuffer(lead);
		}
		target.channels = leads_new;

		target.size = leads_new[0].size;
	}

	@Override
	public final void feedTrack(short[] samples) {
		this.track.pushSamples(samples);
	}

	@Override
	public final float getOnePixelPackageNum() {
		return host.getOnePixelPackageNum();
	}
}
