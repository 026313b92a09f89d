// Stand-in for the app's backend: its in-memory state (seeded from server-data.json) and JSON helpers.
package com.velvolor.possummary.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Db {
    final JsonObject root;
    /** Last SMS code sent to each phone. */
    final Map<String, String> codes = new HashMap<>();
    /** Uploaded files by name (served under files/). */
    final Map<String, byte[]> files = new HashMap<>();
    /** The other files served under files/: those that the seed ("@/files/name") or an answer names. */
    final Set<String> named = new HashSet<>();
    final SecureRandom random = new SecureRandom();

    private Db(JsonObject root) {
        this.root = root;
    }

    static Db load() {
        try (InputStream in = Db.class.getClassLoader().getResourceAsStream("server-data.json")) {
            if (in == null) throw new IllegalStateException("server-data.json not on the class path");
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            JsonObject root = JsonParser.parseString(text).getAsJsonObject();
            relativeDates(root);
            Db db = new Db(root);
            for (Matcher m = Pattern.compile("\"@/files/([^\"?]+)").matcher(text); m.find(); ) db.named.add(m.group(1));
            return db;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Seed dates written "@d-3 10:00:00" mean three days before today (so charts and periods have data). */
    private static void relativeDates(JsonElement e) {
        if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int k = 0; k < a.size(); k++) {
                if (a.get(k).isJsonPrimitive()) a.set(k, date(a.get(k).getAsJsonPrimitive()));
                else relativeDates(a.get(k));
            }
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                if (en.getValue().isJsonPrimitive()) en.setValue(date(en.getValue().getAsJsonPrimitive()));
                else relativeDates(en.getValue());
            }
        }
    }

    private static JsonPrimitive date(JsonPrimitive p) {
        Matcher m = Pattern.compile("@d([+-]?\\d+)(.*)").matcher(p.isString() ? p.getAsString() : "");
        return m.matches() ? new JsonPrimitive(java.time.LocalDate.now().plusDays(Integer.parseInt(m.group(1))) + m.group(2)) : p;
    }

    // ---- collections ----

    JsonArray arr(String name) {
        if (!root.has(name)) root.add(name, new JsonArray());
        return root.getAsJsonArray(name);
    }

    List<JsonObject> all(String name) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : arr(name)) list.add(e.getAsJsonObject());
        return list;
    }

    List<JsonObject> where(String name, Predicate<JsonObject> test) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : all(name)) if (test.test(o)) list.add(o);
        return list;
    }

    /** The records whose key equals value. */
    List<JsonObject> eq(String name, String key, Object value) {
        return where(name, o -> String.valueOf(value).equals(s(o, key)));
    }

    /** Maps records to answers (e.g. picks). */
    static List<JsonObject> map(List<JsonObject> list, java.util.function.Function<JsonObject, JsonObject> f) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) out.add(f.apply(o));
        return out;
    }

    JsonObject find(String name, String key, Object value) {
        if (value == null) return null;
        for (JsonObject o : all(name)) if (String.valueOf(value).equals(s(o, key))) return o;
        return null;
    }

    void remove(String name, JsonObject o) {
        arr(name).remove(o);
    }

    JsonObject add(String name, JsonObject o) {
        arr(name).add(o);
        return o;
    }

    /** Next numeric id of a collection's key field. */
    int nextId(String name, String key) {
        int max = 0;
        for (JsonObject o : all(name)) max = Math.max(max, i(o, key));
        return max + 1;
    }

    JsonObject config(String key) {
        return root.getAsJsonObject("config").getAsJsonObject(key);
    }

    JsonObject userByToken(String token) {
        return find("users", "token", token);
    }

    JsonObject user(Object userid) {
        return find("users", "userid", userid);
    }

    JsonObject userByMobile(String mobile) {
        return find("users", "mobile", mobile);
    }

    String newToken() {
        StringBuilder b = new StringBuilder();
        for (int k = 0; k < 16; k++) b.append(Integer.toHexString(random.nextInt(256) | 256).substring(1));
        return b.toString();
    }

    String newCode() {
        return String.format("%06d", random.nextInt(1000000));
    }

    // ---- JSON helpers ----

    /** Builds an object from key/value pairs; null values are left out. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k + 1 < kv.length; k += 2) {
            if (kv[k + 1] != null) o.add((String) kv[k], json(kv[k + 1]));
        }
        return o;
    }

    static JsonElement json(Object v) {
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof BigDecimal) return new JsonPrimitive(money((BigDecimal) v));
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object e : (Collection<?>) v) a.add(json(e));
            return a;
        }
        throw new IllegalArgumentException("not JSON: " + v);
    }

    /** A copy of o with only the given keys (that it has). */
    static JsonObject pick(JsonObject o, String... keys) {
        JsonObject c = new JsonObject();
        for (String k : keys) if (o.has(k)) c.add(k, o.get(k).deepCopy());
        return c;
    }

    /** A copy of o without the given keys. */
    static JsonObject drop(JsonObject o, String... keys) {
        JsonObject c = o.deepCopy();
        for (String k : keys) c.remove(k);
        return c;
    }

    static String s(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull() && o.get(k).isJsonPrimitive() ? o.get(k).getAsString() : null;
    }

    static int i(JsonObject o, String k) {
        try {
            return (int) Double.parseDouble(s(o, k));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static BigDecimal d(JsonObject o, String k) {
        try {
            return new BigDecimal(s(o, k));
        } catch (RuntimeException e) {
            return BigDecimal.ZERO;
        }
    }

    static boolean empty(String v) {
        return v == null || v.trim().isEmpty();
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.DOWN).toPlainString();
    }

    /** Page (1-based) of a list. */
    static <T> List<T> page(List<T> list, int page, int size) {
        if (size <= 0) return list;
        int from = Math.max(0, (Math.max(page, 1) - 1) * size);
        return from >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return now().substring(0, 10);
    }

    static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                b.append(String.format("%02x", x));
            }
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
