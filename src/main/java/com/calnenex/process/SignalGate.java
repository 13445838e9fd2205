package com.calnenex.process;

/**
 * The signal gate of an analysis; EcgAnalyzer holds one and reads nothing of it.
 */
public final class SignalGate {
}
