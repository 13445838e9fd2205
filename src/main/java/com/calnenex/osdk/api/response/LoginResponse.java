package com.calnenex.osdk.api.response;

import org.json.JSONObject;

/**
 * Answer of the user login: code 0 with the server's user id and the user's key, or an error
 * code (1000 app id, 1004 unauthorised, 1005 frozen, 1006 no user, 1008 package name).
 */
public final class LoginResponse {
	public final ResponseHeader header;
	public int errorCode = -1;
	public String serverUserId;
	public String authKey;

	public LoginResponse(ResponseHeader header) {
		this.header = header;
	}

	public final void parse(JSONObject json) {
		errorCode = json.optInt("code", -1);
		serverUserId = json.optString("userId", null);
		authKey = json.optString("authKey", null);
	}

	public final int getStatusCode() {
		return header.statusCode;
	}

	public final boolean isSuccess() {
		return errorCode == 0;
	}
}
