// Stands in for the app's backend server, which can't be had here.
package com.sylevo.cp365.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The server's state: tables of JSON objects in memory, seeded from seed.json, and the JSON
 * helpers the handlers share.
 */
final class Store {

    static final Gson GSON = new Gson();

    /** A failed rule: answered with its code and message. */
    static final class Fail extends Exception {
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    /** Tables copied verbatim from the seed (cities, channels, versions...). */
    final JsonObject seed;
    private long nextId = 1000;

    Store() {
        Reader reader = new InputStreamReader(Store.class.getResourceAsStream("/stubserver/seed.json"), StandardCharsets.UTF_8);
        seed = GSON.fromJson(reader, JsonObject.class);
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getValue().isJsonArray()) {
                List<JsonObject> rows = t(e.getKey());
                for (JsonElement row : e.getValue().getAsJsonArray()) {
                    rows.add(row.getAsJsonObject().deepCopy());
                }
            }
        }
    }

    List<JsonObject> t(String table) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    JsonObject find(String table, String key, String value) {
        for (JsonObject row : t(table)) {
            if (s(row, key).equals(value)) {
                return row;
            }
        }
        return null;
    }

    /** The row, or a "0006" failure naming what was not found. */
    JsonObject get(String table, String key, String value, String what) throws Fail {
        JsonObject row = value.isEmpty() ? null : find(table, key, value);
        if (row == null) {
            throw new Fail("0006", what + "不存在");
        }
        return row;
    }

    List<JsonObject> where(String table, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : t(table)) {
            if (test.test(row)) {
                out.add(row);
            }
        }
        return out;
    }

    String id(String prefix) {
        return prefix + (++nextId);
    }

    // ---- JSON helpers

    /** An object from key, value pairs; values go through Gson. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return o;
    }

    static JsonArray arr(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) {
            a.add(e);
        }
        return a;
    }

    /** A string member, "" when absent or null. */
    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double d(String s) {
        try {
            return s.isEmpty() ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int i(String s, int def) {
        try {
            return s.isEmpty() ? def : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** Money as the app shows it: two decimals. */
    static String money(double v) {
        return String.format("%.2f", v);
    }

    /** A copy of the named members, "" for absent ones; "to=from" renames. */
    static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            int eq = k.indexOf('=');
            String to = eq < 0 ? k : k.substring(0, eq), from = eq < 0 ? k : k.substring(eq + 1);
            JsonElement e = src.get(from);
            o.add(to, e == null || e.isJsonNull() ? GSON.toJsonTree("") : e.deepCopy());
        }
        return o;
    }

    static JsonArray array(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonArray()) {
            o.add(key, new JsonArray());
        }
        return o.getAsJsonArray(key);
    }

    static boolean contains(JsonArray a, String v) {
        for (JsonElement e : a) {
            if (e.getAsString().equals(v)) {
                return true;
            }
        }
        return false;
    }

    /** One page (pageIndex from 1) of rows. */
    static <T> List<T> page(List<T> rows, int pageIndex, int pageSize) {
        int from = Math.max(0, (Math.max(pageIndex, 1) - 1) * pageSize);
        return from >= rows.size() ? new ArrayList<>() : new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + pageSize)));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today(int plusDays) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + plusDays * 86400000L));
    }
}
