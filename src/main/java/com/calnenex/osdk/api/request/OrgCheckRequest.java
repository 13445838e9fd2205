/*
 * Builds the body of the server's protocol check: toJson puts protocolVersion into a one-field
 * JSON object, and toString prefixes it with PATH.
 */
package com.calnenex.osdk.api.request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the server whether it serves this SDK's protocol version.
 */
public final class OrgCheckRequest {
	public static final String PATH = "/org/check";
	public String protocolVersion = "9";

	public final String toJson() {
		try {
			return new JSONObject().put("protocolVersion", protocolVersion).toString();
		} catch (JSONException e) {
			// Rethrown unchecked so toJson and toString need no throws clause.
			throw new IllegalStateException(e);
		}
	}

	@Override
	public String toString() {
		return PATH + " " + toJson();
	}
}
