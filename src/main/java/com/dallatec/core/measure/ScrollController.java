/*
 * Turns repeated scroll calls into continuous auto-scrolling. Two update calls in the same
 * direction less than a second apart move the state from 0 through 1 to 2. While in state 2, every
 * advance call made by the owner moves the target by speed times the elapsed seconds. A direction
 * reversal or a gap longer than a second goes back to idle. setMode jumps straight to auto-scroll
 * in a given direction, and reset stops it.
 */
package com.dallatec.core.measure;

import android.util.Log;

public final class ScrollController {
    // 0 idle, 1 first scroll seen, 2 auto-scrolling
    private int state = 0;
    private long lastTime = 0;
    private int direction = 0;
    private ScrollTarget target;
    long startTime = 0;

    private synchronized void setDirection(int d) {
        this.direction = d;
    }

    public ScrollController(ScrollTarget scrollTarget) {
        this.target = scrollTarget;
    }

    /**
     * Enters auto-scroll. startTime is cleared only on entry, so a scroll that is already running
     * keeps its timing.
     */
    private void resetState() {
        if (state != 2) {
            state = 2;
            startTime = 0;
        }
    }

    /**
     * Does nothing unless the state is 2. The first call after entry finds startTime 0 and moves
     * 0. Later calls move 1.3 × getSpeed × elapsed seconds; for example, speed 100 and 50 ms gives
     * 6.5.
     */
    public final void advance() {
        if (2 == state) {
            float scrollMultiplier = this.target.getSpeed();
            float speed = 1.3f * scrollMultiplier;
            long currentTimeMillis = System.currentTimeMillis();
            if (startTime == 0) {
                startTime = currentTimeMillis;
            }
            float distance = speed * (((float) (currentTimeMillis - startTime)) / 1000.0f);
            // Advancing startTime each call means every step covers only the time since the
            // previous advance.
            startTime = currentTimeMillis;
            // Direction 2 (positive scroll input) negates the distance; direction 1 (negative
            // input) keeps it positive.
            switch (direction) {
                case 2:
                    distance *= -1.0f;
                    break;
            }
            this.target.scrollBy(distance);
        }
    }
	public final void update(float scrollSpeed) {
        int newDirection = 2;
        if (scrollSpeed < 0.0f) {
            newDirection = 1;
        }
        long currentTime = System.currentTimeMillis();		
        // With no previous call, the placeholder of 1000 is exactly at the limit and does not
        // count as a timeout, so the first call moves the state from 0 to 1.
        long diffTime = lastTime == 0 ? 1000 : currentTime - lastTime;		
        boolean intervalTimeOut = diffTime > 1000;		
        boolean directionChanged = newDirection != this.direction;		
        setDirection(newDirection);		
        // A reversal restarts the count from idle; this call's time is kept after the reset, so
        // the next call is timed from it.
        if (directionChanged) {			
        	reset();		
        }		
        lastTime = currentTime;		
        // reset also clears the lastTime just stored, so after a timeout the next call is again
        // treated as the first.
        if (intervalTimeOut) {			
        	reset();		
        } else {
	        switch (this.state) {
	
	            case 0:
	                state = 1;
	                return;
	
	            case 1:
	                resetState();
	                return;
	
	            case 2:
	                resetState();
	                return;
	
	            default:
	                Log.e(getClass().getSimpleName(), "scrollXspeed 参数错误=" + this.state);
	                reset();
	        }
        }
    }

    /**
     * Only 1 and 2 are accepted, with the same meaning as the directions above; any other value is
     * ignored.
     */
    public final void setMode(int i) {
        switch (i) {
            case 1:
            case 2:
                resetState();
                setDirection(i);
                return;
            default:
                return;
        }
    }

    /**
     * lastTime is cleared even when already idle, so the next update starts a fresh count.
     */
    public final void reset() {
        if (state != 0) {
            state = 0;
            startTime = 0;
        }
        lastTime = 0;
    }

    public interface ScrollTarget {
    	public void scrollBy(float distance);
    	public float getSpeed();
    }
}
