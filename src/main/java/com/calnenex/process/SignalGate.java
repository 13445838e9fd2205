package com.calnenex.process;

/**
 * Lets the analysis through only while the signal is usable: open between a lead-on and a
 * lead-off.
 */
public final class SignalGate {
	public volatile boolean open;
}
