package com.calnenex.osdk.api.http;

/**
 * Addresses of the SDK's server: the API base and the upload address. The Java system property
 * "cp365.ecg.server.url" replaces both (uploads then go to its "/upload").
 */
public final class ServerConfig {

	public final String baseUrl;
	public final String uploadUrl;

	public ServerConfig(String baseUrl, String uploadUrl) {
		String override = System.getProperty("cp365.ecg.server.url");
		if (override != null && override.length() > 0) {
			override = override.endsWith("/") ? override.substring(0, override.length() - 1) : override;
			this.baseUrl = override;
			this.uploadUrl = override + "/upload";
		} else {
			this.baseUrl = baseUrl;
			this.uploadUrl = uploadUrl;
		}
	}

	@Override
	public String toString() {
		return "ServerConfig{baseUrl=" + baseUrl + ", uploadUrl=" + uploadUrl + "}";
	}
}
