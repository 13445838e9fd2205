package com.dallatec.core.config;

/**
 * Collector generation: A04 records carry a base time in their header, A05 records do not.
 */
public enum CollectorMode {
	A04, A05
}
