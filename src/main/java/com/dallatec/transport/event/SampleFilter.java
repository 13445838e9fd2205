package com.dallatec.transport.event;

import com.dallatec.protocol.data.DataParser;

/**
 * The value conversion of a Bluetooth collector.
 */
public final class SampleFilter extends DataParser {
	public final int filter(short value) {
		return convert(value);
	}
}
