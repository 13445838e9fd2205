package com.calnenex.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * STAND-IN for the ECG SDK's server (OsdkCore's addresses), which cannot be had here. Point the
 * SDK at it with the Java system property cp365.ecg.server.url=http://127.0.0.1:PORT.
 *
 * POST /org/check answers {"code":0} for protocol version 9 and newer, {"code":1} for older.
 * POST /user/login signs an app user in as a sign-in service does: app id, company id and package
 * name are required (else code 1000, 1007 or 1008), the user id too (else 1006); a user gets a
 * server user id and a key at first sign-in and keeps them. POST /upload?userId=..&recordId=..
 * &name=.. stores a record file under the upload folder (system property cp365.ecg.server.dir,
 * default a temporary folder).
 *
 * Start: main([port]), default port 8091. The org/json classes come from the Android platform
 * jar (android-all) on the class path.
 */
public final class EcgServer {

	private final HttpServer server;
	private final Map<String, String[]> users = new ConcurrentHashMap<String, String[]>();
	private final Map<String, Boolean> serverIds = new ConcurrentHashMap<String, Boolean>();
	private final File uploadDir;

	public EcgServer(int port) throws IOException {
		String dir = System.getProperty("cp365.ecg.server.dir");
		uploadDir = dir != null ? new File(dir) : new File(System.getProperty("java.io.tmpdir"), "ecg-uploads");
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

	public final void stop() {
		server.stop(0);
	}

	public final int getPort() {
		return server.getAddress().getPort();
	}

	/** the address to give the SDK in cp365.ecg.server.url */
	public final String getUrl() {
		return "http://127.0.0.1:" + getPort();
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) > 0) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	private static String param(String query, String key) {
		if (query == null) {
			return "";
		}
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0 && pair.substring(0, eq).equals(key)) {
				return pair.substring(eq + 1);
			}
		}
		return "";
	}

	private static boolean empty(String s) {
		return s == null || s.trim().length() == 0;
	}

	final void serve(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] body = readAll(exchange.getRequestBody());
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
				login(new JSONObject(new String(body, "UTF-8")), answer);
			} else if (path.endsWith("/upload")) {
				String query = exchange.getRequestURI().getQuery();
				String user = param(query, "userId");
				String name = new File(param(query, "name")).getName();
				if (empty(user) || empty(name) || !serverIds.containsKey(user)) {
					answer.put("code", 1004);
				} else {
					File dir = new File(uploadDir, user);
					dir.mkdirs();
					FileOutputStream out = new FileOutputStream(new File(dir, name));
					out.write(body);
					out.close();
					answer.put("code", 0);
				}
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

	private void login(JSONObject req, JSONObject answer) throws JSONException {
		String userId = req.optString("userId", "");
		if (empty(req.optString("appId", ""))) {
			answer.put("code", 1000);
		} else if (empty(req.optString("thirdPartyId", ""))) {
			answer.put("code", 1007);
		} else if (empty(req.optString("packageName", ""))) {
			answer.put("code", 1008);
		} else if (empty(userId)) {
			answer.put("code", 1006);
		} else {
			String key = req.optString("thirdPartyId") + "/" + req.optString("appId") + "/" + userId;
			String[] user = users.get(key);
			if (user == null) {
				user = new String[] { String.valueOf(100000 + users.size() + 1),
						UUID.randomUUID().toString().replace("-", "") };
				users.put(key, user);
				serverIds.put(user[0], Boolean.TRUE);
			}
			answer.put("code", 0);
			answer.put("userId", user[0]);
			answer.put("authKey", user[1]);
		}
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8091;
		EcgServer server = new EcgServer(port);
		server.start();
		System.out.println("ECG SDK server stand-in on " + server.getUrl());
	}
}
