/*
 * HTTP client for the SDK's server. Each execute serialises the request as UTF-8 JSON, posts it to
 * baseUrl plus the request's path, and stores the status in the response header. It then parses
 * the answer text as a JSON object into the response. Network, I/O and JSON errors all reach the
 * caller as exceptions.
 */
package com.calnenex.osdk.api.http;

import com.calnenex.osdk.api.request.LoginRequest;
import com.calnenex.osdk.api.request.OrgCheckRequest;
import com.calnenex.osdk.api.response.LoginResponse;
import com.calnenex.osdk.api.response.OrgCheckResponse;
import com.calnenex.osdk.api.response.ResponseHeader;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Talks to the SDK's server: JSON requests posted to baseUrl + path, JSON answers.
 */
public class ConnectivityMonitor {

	protected final ServerConfig server;

	public ConnectivityMonitor(ServerConfig server) {
		this.server = server;
	}

	public final void execute(LoginRequest request, LoginResponse response) throws Exception {
		String body = post(server.baseUrl + LoginRequest.PATH, "application/json", request.toJson().getBytes("UTF-8"),
				response.header);
		response.parse(new JSONObject(body));
	}

	public final void execute(OrgCheckRequest request, OrgCheckResponse response) throws Exception {
		String body = post(server.baseUrl + OrgCheckRequest.PATH, "application/json",
				request.toJson().getBytes("UTF-8"), response.header);
		response.parse(new JSONObject(body));
	}

	/** posts body and returns the answer's text; the status goes to header */
	protected static String post(String url, String type, byte[] body, ResponseHeader header) throws IOException {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		try {
			// Connecting waits at most 10 s and each read 20 s, so a stalled server ends in an
			// exception.
			c.setConnectTimeout(10000);
			c.setReadTimeout(20000);
			c.setDoOutput(true);
			c.setRequestMethod("POST");
			c.setRequestProperty("Content-Type", type);
			OutputStream out = c.getOutputStream();
			out.write(body);
			out.close();
			header.statusCode = c.getResponseCode();
			// For status 400 and above the error stream is read, so an error body still reaches
			// the parser. A null stream gives empty text.
			InputStream in = header.statusCode < 400 ? c.getInputStream() : c.getErrorStream();
			ByteArrayOutputStream text = new ByteArrayOutputStream();
			if (in != null) {
				byte[] buf = new byte[4096];
				int n;
				while ((n = in.read(buf)) > 0) {
					text.write(buf, 0, n);
				}
				in.close();
			}
			return text.toString("UTF-8");
		} finally {
			// Runs even when writing or reading throws, so the connection is always released.
			c.disconnect();
		}
	}
}
