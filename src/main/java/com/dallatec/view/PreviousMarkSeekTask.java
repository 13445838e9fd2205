/*
 * Runs on the worker thread that a tap on the mark bar starts. It seeks the browser to the
 * previous mark's position, logs any read or seek error, and then clears the loading flag so that
 * a later tap can start another seek.
 */
package com.dallatec.view;

import com.dallatec.record.error.ReadError;
import com.dallatec.record.error.SeekError;

final class PreviousMarkSeekTask implements Runnable {
    final EcgRealtimeRecordBrowser browser;

    PreviousMarkSeekTask(EcgRealtimeRecordBrowser browser) {
        this.browser = browser;
    }

    @Override
    public final void run() {
        // The position is read when the thread runs, so it is the mark bar's current previous
        // mark, not its value at the time of the tap.
        long position = browser.markBar.previousMark.position;
        try {
            browser.setOffsetPackageNum(position);
        } catch (ReadError e) {
            e.printStackTrace();
        } catch (SeekError e) {
            e.printStackTrace();
        }
        // This line is reached after a success and after either caught error, so the indicator is
        // released in all three cases.
        browser.loadingIndicator.loading = false;
    }
}
