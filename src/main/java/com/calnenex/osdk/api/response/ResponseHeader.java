package com.calnenex.osdk.api.response;

/**
 * HTTP status of a response; -1 until an answer arrived.
 */
public final class ResponseHeader {
	public int statusCode = -1;

	@Override
	public String toString() {
		return "status=" + statusCode;
	}
}
