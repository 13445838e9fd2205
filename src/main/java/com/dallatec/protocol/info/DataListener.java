package com.dallatec.protocol.info;

/**
 * Marker for the receivers of a session's raw data; the session hands data on through its
 * CollectorCallback.
 */
public interface DataListener {
}
