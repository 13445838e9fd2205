/*
 * Applies the scale control's speed, gain and zoom requests to the browser's wave view. Each
 * request ends up setting scaleChanged, stepping the timeline and rebuilding the labels. A speed
 * change also rebuilds the track and sets needsLayout and needsRedraw, while a gain change goes
 * through refreshWave. Zooming steps speed and gain together.
 */
package com.dallatec.view;

import com.dallatec.core.control.ScaleControlListener;

final class BrowserPlaybackListener implements ScaleControlListener {
    final EcgRealtimeRecordBrowser browser;

    BrowserPlaybackListener(EcgRealtimeRecordBrowser browser) {
        this.browser = browser;
    }

    @Override
    public final void onSpeedIncrease() {
        browser.scaleChanged = true;
        EcgWaveView waveView = browser.waveView;
        waveView.timeline.increaseSpeed();
        waveView.updateLabels();
        // Speed sets the time axis, so the track is rebuilt and layout is requested as well as a
        // redraw.
        waveView.rebuildTrack();
        browser.needsLayout = true;
        browser.needsRedraw = true;
    }

    @Override
    public final void onGainIncrease() {
        browser.scaleChanged = true;
        EcgWaveView waveView = browser.waveView;
        waveView.timeline.increaseGain();
        waveView.updateLabels();
        // Gain only changes the wave's height, so a wave refresh is enough and no layout is
        // requested.
        browser.refreshWave();
    }

    @Override
    public final void onSpeedDecrease() {
        browser.scaleChanged = true;
        EcgWaveView waveView = browser.waveView;
        waveView.timeline.decreaseSpeed();
        waveView.updateLabels();
        waveView.rebuildTrack();
        browser.needsLayout = true;
        browser.needsRedraw = true;
    }

    @Override
    public final void onGainDecrease() {
        browser.scaleChanged = true;
        EcgWaveView waveView = browser.waveView;
        waveView.timeline.decreaseGain();
        waveView.updateLabels();
        browser.refreshWave();
    }

    @Override
    public final void onZoomIn() {
        browser.scaleChanged = true;
        this.onSpeedIncrease();
        this.onGainIncrease();
    }

    @Override
    public final void onZoomOut() {
        // Zooming out leaves scaleChanged to the two decrease handlers, which both set it, and
        // keeps the same speed-then-gain order as zooming in.
        this.onSpeedDecrease();
        this.onGainDecrease();
    }
}
