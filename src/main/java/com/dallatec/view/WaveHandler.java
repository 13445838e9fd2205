/*
 * Declares no methods; EcgWaveView only keeps a field of this type.
 */
package com.dallatec.view;

public interface WaveHandler {
}
