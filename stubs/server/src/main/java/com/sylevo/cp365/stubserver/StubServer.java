// Stands in for the app's backend server, which can't be had here.
package com.sylevo.cp365.stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sylevo.cp365.util.DefaultEncryption;
import com.sylevo.cp365.util.MD5Util;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * The backend stand-in: POST /SesameHospitalControl.action[;jsessionid=..] with the form fields
 * data and sign, POST /nurseUpload (multipart), GET /files/NAME for uploaded files, and the WeChat
 * access-token path the login screen calls. Start: main(port), default 8080.
 */
public final class StubServer {

    /** One action's work; returns the members of the "0000" answer. */
    interface Action {
        JsonObject run(Call c) throws Store.Fail;
    }

    /** One request: the parsed data, the session's user if any, and the state. */
    static final class Call {
        final Store store;
        final JsonObject data;
        final JsonObject user;

        Call(Store store, JsonObject data, JsonObject user) {
            this.store = store;
            this.data = data;
            this.user = user;
        }

        /** A parameter as text, "" when absent. */
        String p(String key) {
            return Store.s(data, key).trim();
        }

        /** A parameter the rule needs: empty is a "0002" failure. */
        String req(String key, String label) throws Store.Fail {
            String v = p(key);
            if (v.isEmpty()) {
                throw new Store.Fail("0002", label + "不能为空");
            }
            return v;
        }

        String userId() {
            return Store.s(user, "userId");
        }
    }

    static final Map<String, Action> ACTIONS = new HashMap<>();
    /** Actions answered without a login. */
    static final Set<String> OPEN = new HashSet<>();

    static void open(String name, Action a) {
        ACTIONS.put(name, a);
        OPEN.add(name);
    }

    static void user(String name, Action a) {
        ACTIONS.put(name, a);
    }

    static {
        Accounts.register();
        Doctors.register();
        Services.register();
        Orders.register();
        Health.register();
    }

    /** The verify codes issued, by phone; the last one wins. */
    static final Map<String, String> ISSUED_CODES = new ConcurrentHashMap<>();

    /** The last verify code issued to phone, or null. */
    public static String verifyCode(String phone) {
        return ISSUED_CODES.get(phone);
    }

    final Store store = new Store();
    /** Session id and token, each to the user id. */
    final Map<String, String> sessions = new HashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    private final HttpServer http;
    private final Path files;

    private StubServer(int port) throws IOException {
        files = Files.createTempDirectory("stubserver-files");
        http = HttpServer.create(new InetSocketAddress(port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
    }

    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub server on http://localhost:" + server.port());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            String host = ex.getRequestHeaders().getFirst("Host");
            String baseUrl = "http://" + (host != null ? host : "localhost:" + port());
            if (path.startsWith("/SesameHospitalControl.action")) {
                int semi = path.indexOf(";jsessionid=");
                String session = semi < 0 ? "" : path.substring(semi + ";jsessionid=".length());
                Map<String, String> form = parseForm(new String(body, StandardCharsets.UTF_8));
                send(ex, 200, "application/json; charset=UTF-8", answer(form.get("data"), form.get("sign"), session).toString());
            } else if (path.startsWith("/nurseUpload")) {
                send(ex, 200, "application/json; charset=UTF-8", upload(ex.getRequestHeaders().getFirst("Content-Type"), body, baseUrl).toString());
            } else if (path.startsWith("/files/")) {
                Path file = files.resolve(path.substring("/files/".length()).replace("/", ""));
                if (Files.isRegularFile(file)) {
                    send(ex, 200, "application/octet-stream", Files.readAllBytes(file));
                } else {
                    send(ex, 404, "text/plain", "not found");
                }
            } else if (path.startsWith("/sns/oauth2/access_token")) {
                // WeChat's real access-token path is answered by WeChat's own servers over HTTPS;
                // this stub answers the same path itself, parsing the query string like a form
                // body and returning whatever Accounts.wechatAccessToken builds from it.
                send(ex, 200, "application/json; charset=UTF-8", Accounts.wechatAccessToken(parseForm(ex.getRequestURI().getRawQuery())).toString());
            } else {
                send(ex, 404, "text/plain", "not found");
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    /** The JSON answer of one signed action. */
    JsonObject answer(String dataText, String sign, String session) {
        JsonObject data;
        try {
            data = Store.GSON.fromJson(dataText, JsonObject.class);
        } catch (RuntimeException e) {
            data = null;
        }
        if (data == null) {
            return Store.o("code", "0002", "message", "请求数据为空");
        }
        if (sign == null || !sign.equals(DefaultEncryption.sign(dataText, Store.s(data, "timeStamp")))) {
            return Store.o("code", "0098", "message", "签名错误");
        }
        String name = Store.s(data, "action");
        Action action = ACTIONS.get(name);
        if (action == null) {
            return Store.o("code", "0099", "message", "未知的请求: " + name);
        }
        synchronized (store) {
            String userId = sessions.get(session);
            if (userId == null) {
                userId = tokens.get(Store.s(data, "token"));
            }
            JsonObject user = userId == null ? null : store.find("users", "userId", userId);
            if (user == null && !OPEN.contains(name)) {
                return Store.o("code", "0001", "message", "请先登录");
            }
            try {
                JsonObject out = action.run(new Call(store, data, user));
                if (out.has("sessionUserId")) {
                    login(out);
                }
                JsonObject answer = Store.o("code", "0000", "message", "", "sysTime", Store.now());
                out.entrySet().forEach(e -> answer.add(e.getKey(), e.getValue()));
                return answer;
            } catch (Store.Fail f) {
                return Store.o("code", f.code, "message", f.getMessage());
            }
        }
    }

    /** Opens a session and token for the user an action logged in, in place of sessionUserId. */
    private void login(JsonObject out) {
        String userId = out.remove("sessionUserId").getAsString();
        String sessionId = MD5Util.md5(userId + System.nanoTime() + Math.random()).toUpperCase();
        String token = MD5Util.md5(sessionId + "token");
        sessions.put(sessionId, userId);
        tokens.put(token, userId);
        out.addProperty("sessionId", sessionId);
        if (out.has("data") && out.get("data").isJsonObject()) {
            out.getAsJsonObject("data").addProperty("token", token);
        } else {
            out.addProperty("token", token);
        }
    }

    /** The multipart upload: stores myfile and answers its url. */
    private JsonObject upload(String contentType, byte[] body, String baseUrl) throws IOException {
        Map<String, String> fields = new HashMap<>();
        String fileName = null;
        byte[] file = null;
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (b < 0) {
            return Store.o("code", "0002", "message", "不是文件上传", "url", "");
        }
        byte[] boundary = ("--" + contentType.substring(b + 9).replace("\"", "").split(";")[0].trim()).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, boundary, 0);
        while (pos >= 0) {
            int headStart = pos + boundary.length + 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            int next = indexOf(body, boundary, headStart);
            if (headEnd < 0 || next < 0) {
                break;
            }
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            byte[] value = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = headerParam(head, "name");
            if ("myfile".equals(name)) {
                fileName = headerParam(head, "filename");
                file = value;
            } else if (name != null) {
                fields.put(name, new String(value, StandardCharsets.UTF_8));
            }
            pos = next;
        }
        String data = fields.getOrDefault("data", "");
        if (data.startsWith("\"")) {
            data = Store.GSON.fromJson(data, String.class);
        }
        JsonObject params;
        try {
            params = Store.GSON.fromJson(data, JsonObject.class);
        } catch (RuntimeException e) {
            params = null;
        }
        if (params == null || !DefaultEncryption.sign(data, Store.s(params, "timeStamp")).equals(fields.get("sign"))) {
            return Store.o("code", "0098", "message", "签名错误", "url", "");
        }
        if (file == null) {
            return Store.o("code", "0002", "message", "文件不能为空", "url", "");
        }
        String ext = fileName != null && fileName.lastIndexOf('.') >= 0 ? fileName.substring(fileName.lastIndexOf('.')) : "";
        String stored = MD5Util.md5(System.nanoTime() + String.valueOf(fileName)) + ext;
        Files.write(files.resolve(stored), file);
        return Store.o("code", "0000", "message", "", "url", baseUrl + "/files/" + stored, "duration", "");
    }

    private static String headerParam(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = from; i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static Map<String, String> parseForm(String text) {
        Map<String, String> form = new HashMap<>();
        if (text == null) {
            return form;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        send(ex, status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
