package com.calnenex.osdk.api.request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Signs a user of an app in: the user's id, the company id, the app id and the package name.
 */
public final class LoginRequest {
	public static final String PATH = "/user/login";
	public String userId;
	public String thirdPartyId;
	public String appId;
	public String packageName;

	public final void setup(String userId, String thirdPartyId, String appId, String packageName) {
		this.userId = userId;
		this.thirdPartyId = thirdPartyId;
		this.appId = appId;
		this.packageName = packageName;
	}

	public final String toJson() {
		try {
			return new JSONObject().put("userId", userId).put("thirdPartyId", thirdPartyId).put("appId", appId)
					.put("packageName", packageName).toString();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
