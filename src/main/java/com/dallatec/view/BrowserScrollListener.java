/*
 * Connects the scroll controller to the browser: the controller reads the timeline speed, and each
 * scroll step adds to the browser's pending horizontal delta and asks for a redraw 100 ms later.
 */
package com.dallatec.view;

import android.util.Log;

import com.dallatec.core.measure.ScrollController;

final class BrowserScrollListener implements ScrollController.ScrollTarget {
    final EcgRealtimeRecordBrowser browser;

    BrowserScrollListener(EcgRealtimeRecordBrowser browser) {
        this.browser = browser;
    }

    @Override
    public final float getSpeed() {
        return this.browser.waveView.timeline.getSpeed();
    }

    @Override
    public final void scrollBy(float distance) {
        EcgRealtimeRecordBrowser target = this.browser;
        // Adds to the same pending delta that drag gestures fill; the cast drops the fractional
        // part.
        target.scrollDeltaX = (int) (target.scrollDeltaX + distance);
        Log.e("EcgRealtimeRecordBrowser", "---moveX---:" + distance);
        // playing back: the next step is drawn 0.1 s later
        target.postInvalidateDelayed(100);
    }
}
