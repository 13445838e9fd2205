/*
 * STAND-IN for the ECG SDK's server (OsdkCore's addresses), which cannot be had here. Point the
 * SDK at it with the Java system property cp365.ecg.server.url=http://127.0.0.1:PORT.
 *
 * POST /org/check answers {"code":0} for protocol version 9 and newer, {"code":1} for older.
 * POST /user/login is the SDK maker's authorisation of the app, a licence check: it always
 * refuses with the SDK's "unauthorised" code 1004, whatever it is given.
 *
 * Start: main([port]), default port 8091. The org/json classes come from the Android platform
 * jar (android-all) on the class path.
 */
package com.calnenex.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;

public final class EcgServer {

	/** the SDK's "unauthorised" login code (LOGIN_FAIL_UNAUTHORIZED) */
	static final int UNAUTHORISED = 1004;

	private final HttpServer server;

	public EcgServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				serve(exchange);
			}
		});
	}

	public final void start() {
		server.start();
	}

	public final int getPort() {
		return server.getAddress().getPort();
	}

	/** the address to give the SDK in cp365.ecg.server.url */
	public final String getUrl() {
		return "http://127.0.0.1:" + getPort();
	}

	final void serve(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] body = exchange.getRequestBody().readAllBytes();
		JSONObject answer = new JSONObject();
		int status = 200;
		try {
			if (!"POST".equals(exchange.getRequestMethod())) {
				status = 405;
				answer.put("code", -1);
			} else if (path.endsWith("/org/check")) {
				JSONObject req = new JSONObject(new String(body, "UTF-8"));
				answer.put("code", req.optInt("protocolVersion", 0) >= 9 ? 0 : 1);
			} else if (path.endsWith("/user/login")) {
				answer.put("code", UNAUTHORISED);
			} else {
				status = 404;
				answer.put("code", -1);
			}
		} catch (JSONException e) {
			status = 400;
			answer = new JSONObject();
		}
		byte[] out = answer.toString().getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, out.length);
		OutputStream os = exchange.getResponseBody();
		os.write(out);
		os.close();
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8091;
		EcgServer server = new EcgServer(port);
		server.start();
		System.out.println("ECG SDK server stand-in on " + server.getUrl());
	}
}
