/*
 * Holds the parsed answer of the server check: parse fills code and message from the JSON body,
 * while the HTTP status comes from the ResponseHeader given at construction.
 */
package com.calnenex.osdk.api.response;

import org.json.JSONObject;

/**
 * Answer of the server check: code 0 when the server serves this SDK's protocol.
 */
public final class OrgCheckResponse {
	public final ResponseHeader header;
	/**
	 * Stays -1 until parse finds a code, so isSuccess is false for an unparsed or code-less
	 * answer.
	 */
	public int errorCode = -1;
	public String message;

	public OrgCheckResponse(ResponseHeader header) {
		this.header = header;
	}

	public final void parse(JSONObject json) {
		errorCode = json.optInt("code", -1);
		message = json.optString("message", null);
	}

	public final int getStatusCode() {
		return header.statusCode;
	}

	public final boolean isSuccess() {
		return errorCode == 0;
	}

	@Override
	public String toString() {
		return "OrgCheckResponse{" + header + ", code=" + errorCode + ", message=" + message + "}";
	}
}
