/*
 * Turns touch gestures on the record browser into scrolling, flinging and jumps between marks.
 * Drag distances add up in the browser's scrollDeltaX and scrollDeltaY, and fling velocity goes to
 * its scroller. Both happen under the browser's scrollLock, which is shared with the code that
 * consumes those values. A single tap on the mark bar starts a background thread that seeks to the
 * previous or next mark, but only when the loading indicator lets a load start.
 */
package com.dallatec.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class BrowserGestureListener implements GestureDetector.OnGestureListener {
    final EcgRealtimeRecordBrowser browser;

    BrowserGestureListener(EcgRealtimeRecordBrowser browser) {
        this.browser = browser;
    }

    @Override
    public final boolean onDown(MotionEvent event) {
        return false;
    }

    @Override
    public final boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
        synchronized (this.browser.scrollLock) {
            this.browser.scroller.update(velocityX);
            return false;
        }
    }

    @Override
    public final void onLongPress(MotionEvent event) {
    }

    @Override
    public final boolean onScroll(MotionEvent start, MotionEvent end, float distanceX, float distanceY) {
        // Only single-pointer drags scroll; a multi-pointer gesture leaves the deltas untouched
        // but is still reported as handled.
        if (start.getPointerCount() <= 1 && end.getPointerCount() <= 1) {
            synchronized (this.browser.scrollLock) {
                EcgRealtimeRecordBrowser target = this.browser;
                // Distances are added to the pending deltas rather than replacing them, so several
                // scroll events between redraws all count; each cast drops the fractional part of
                // the sum.
                target.scrollDeltaX = (int) (target.scrollDeltaX + distanceX);
                target.scrollDeltaY = (int) (target.scrollDeltaY + distanceY);
            }
        }
        return true;
    }

    @Override
    public final void onShowPress(MotionEvent event) {
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent event) {
        EcgRealtimeRecordBrowser target = this.browser;
        if (target.markBar != null) {
            // A hitTest result of 1 seeks to the previous mark and 2 to the next; any other value
            // does nothing. Each seek task clears loadingIndicator.loading when it ends, which
            // pairs with tryStartLoading here.
            switch (target.markBar.hitTest(event)) {
                case 1:
                    if (target.loadingIndicator.tryStartLoading()) {
                        target.loadingIndicator.showMessage("\u8df3\u8f6c\u5230\u4e0a\u4e00\u4e2a\u6807\u8bb0");
                        // The previous-mark seek reuses the browser's shared task object, while
                        // the next-mark seek builds a new task; both read the mark position only
                        // when the thread runs.
                        new Thread(target.previousMarkTask, "read previous mark ").start();
                    }
                    break;
                case 2:
                    if (target.loadingIndicator.tryStartLoading()) {
                        target.loadingIndicator.showMessage("\u8df3\u8f6c\u5230\u4e0b\u4e00\u4e2a\u6807\u8bb0");
                        new Thread(new NextMarkSeekTask(target), "read next mark ").start();
                    }
                    break;
                default:
                    break;
            }
        }
        return false;
    }
}
