// Stand-in for the app's backend (the server behind HttpApi): a small loopback HTTP server that keeps
// its state in memory, seeded from server-data.json, and answers in the app's response envelope.
package com.velvolor.possummary.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class BackendServer {
    static final String RELOGIN = "您的账号已在其他设备登录，请重新登录";

    /** OPEN: no user needed; LOGIN: login calls, a stale token is ignored; USER: needs a current token. */
    enum Access { OPEN, LOGIN, USER }

    interface Handler {
        Object run(Req q);
    }

    private static final class Route {
        final Access access;
        final Handler handler;

        Route(Access access, Handler handler) {
            this.access = access;
            this.handler = handler;
        }
    }

    private final HttpServer http;
    private final ExecutorService pool;
    final Db db;
    private final Map<String, Route> routes = new HashMap<>();
    /** Each request's method, path and query, as a server's access log keeps them (tests read it). */
    public final Queue<String> accessLog = new ConcurrentLinkedQueue<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private BackendServer(HttpServer http, ExecutorService pool, Db db) {
        this.http = http;
        this.pool = pool;
        this.db = db;
        new AccountApi(this);
        new ContentApi(this);
        new MallApi(this);
        new MaterialApi(this);
        new MoneyApi(this);
        new DataApi(this);
    }

    public static BackendServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            ExecutorService pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend-stand-in");
                t.setDaemon(true);
                return t;
            });
            BackendServer server = new BackendServer(http, pool, Db.load());
            http.createContext("/", server::handle);
            http.setExecutor(pool);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code that getCode generated for this phone (tests read it instead of an SMS). */
    public String lastCode(String phone) {
        synchronized (db) {
            return db.codes.get(phone);
        }
    }

    /** Sets the version that checkUpdates compares the app's version with (tests of the update dialog). */
    public void setAppVersion(String version, String desc, boolean strong) {
        synchronized (db) {
            JsonObject v = db.root.getAsJsonObject("config").getAsJsonObject("version");
            v.addProperty("latest", version);
            v.addProperty("desc", desc);
            v.addProperty("strong", strong ? "1" : "0");
        }
    }

    public static void main(String[] a) throws InterruptedException {
        BackendServer server = start(a.length > 0 ? Integer.parseInt(a[0]) : 8080);
        System.out.println("Backend stand-in listening on " + server.baseUrl());
        Thread.currentThread().join();
    }

    void on(String path, Access access, Handler handler) {
        routes.put(path, new Route(access, handler));
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            accessLog.add(ex.getRequestMethod() + " " + ex.getRequestURI());
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            if (path.startsWith("files/")) {
                String name = path.substring(6);
                byte[] file;
                boolean named;
                synchronized (db) {
                    file = db.files.get(name);
                    named = db.named.contains(name);
                }
                if (file == null && named) file = placeholder(name);
                if (file == null) {
                    send(ex, 404, ("no file " + name).getBytes(StandardCharsets.UTF_8), "text/plain;charset=UTF-8");
                } else {
                    String type = name.endsWith(".apk") ? "application/vnd.android.package-archive" : URLConnection.guessContentTypeFromName(name);
                    send(ex, 200, file, type == null ? "application/octet-stream" : type);
                }
                return;
            }
            Route route = routes.get(path);
            JsonObject reply = new JsonObject();
            if (route == null) {
                reply.addProperty("code", 404);
                reply.addProperty("msg", "接口不存在：" + path);
            } else {
                Req q = Req.parse(ex, readAll(ex.getRequestBody()));
                synchronized (db) {
                    answer(route, q, reply);
                }
            }
            String json = gson.toJson(reply).replace("\"@/", "\"" + baseUrl());
            send(ex, 200, json.getBytes(StandardCharsets.UTF_8), "application/json;charset=UTF-8");
        } finally {
            ex.close();
        }
    }

    private void answer(Route route, Req q, JsonObject reply) {
        try {
            String token = q.header("token");
            if (route.access != Access.LOGIN && token != null && !token.isEmpty()) {
                q.user = db.userByToken(token);
                if (q.user == null) throw new Fail(401, RELOGIN);
            }
            if (route.access == Access.USER && q.user == null) throw new Fail(401, "请先登录");
            Object out = route.handler.run(q);
            String msg = "success";
            if (out instanceof Reply) {
                msg = ((Reply) out).msg;
                out = ((Reply) out).data;
            }
            reply.addProperty("code", 200);
            reply.addProperty("msg", msg);
            reply.add("data", out == null ? JsonNull.INSTANCE : out instanceof JsonElement ? (JsonElement) out : Db.json(out));
        } catch (Fail f) {
            reply.addProperty("code", f.code);
            reply.addProperty("msg", f.getMessage());
        } catch (RuntimeException e) {
            reply.addProperty("code", 500);
            reply.addProperty("msg", "服务器错误：" + e);
        }
    }

    /**
     * A named file that was not uploaded: the file of that name under data/files (the update package), else a
     * page that shows its name (.html), else a picture of one colour (a 16x16 PNG).
     */
    private static byte[] placeholder(String name) {
        try (InputStream in = BackendServer.class.getClassLoader().getResourceAsStream("files/" + name)) {
            if (in != null) return in.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        if (name.endsWith(".html")) {
            return ("<html><body><h3>" + name + "</h3></body></html>").getBytes(StandardCharsets.UTF_8);
        }
        int size = 16, rgb = name.hashCode() & 0xFFFFFF;
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            pixels.write(0); // the row's filter: none
            for (int x = 0; x < size; x++) pixels.writeBytes(new byte[]{(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
        }
        ByteArrayOutputStream deflated = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(deflated)) {
            z.write(pixels.toByteArray());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2).array()); // 8-bit RGB
        chunk(png, "IDAT", deflated.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        png.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        png.writeBytes(type.getBytes(StandardCharsets.US_ASCII));
        png.writeBytes(data);
        png.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    private static void send(HttpExchange ex, int status, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** An error answer: {"code":code,"msg":msg}. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A success answer with its own msg. */
    static final class Reply {
        final String msg;
        final Object data;

        Reply(String msg, Object data) {
            this.msg = msg;
            this.data = data;
        }
    }

    /** One call: its parameters (query, form or multipart text), JSON body, files and user. */
    static final class Req {
        final Map<String, String> p = new HashMap<>();
        final Map<String, String> headers = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        JsonObject body = new JsonObject();
        JsonObject user;

        String header(String name) {
            return headers.get(name.toLowerCase());
        }

        /** A parameter from the query/form or, failing that, from the JSON body. */
        String s(String k) {
            String v = p.get(k);
            if (v == null && body.has(k) && body.get(k).isJsonPrimitive()) v = body.get(k).getAsString();
            return v;
        }

        String s(String k, String def) {
            String v = s(k);
            return v == null ? def : v;
        }

        /** A required parameter: missing or empty fails with msg. */
        String need(String k, String msg) {
            String v = s(k);
            if (v == null || v.trim().isEmpty()) throw new Fail(500, msg);
            return v.trim();
        }

        int i(String k, int def) {
            try {
                return (int) Double.parseDouble(s(k, "").trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        JsonObject me() {
            if (user == null) throw new Fail(401, "请先登录");
            return user;
        }

        static Req parse(HttpExchange ex, byte[] body) {
            Req q = new Req();
            ex.getRequestHeaders().forEach((k, v) -> q.headers.put(k.toLowerCase(), v.isEmpty() ? null : v.get(0)));
            form(q.p, ex.getRequestURI().getRawQuery());
            String raw = q.header("content-type") == null ? "" : q.header("content-type"), type = raw.toLowerCase();
            if (type.startsWith("application/x-www-form-urlencoded")) {
                form(q.p, new String(body, StandardCharsets.UTF_8));
            } else if (type.startsWith("application/json")) {
                JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (e.isJsonObject()) q.body = e.getAsJsonObject();
            } else if (type.startsWith("multipart/")) {
                multipart(q, body, raw.replaceFirst("(?i).*boundary=\"?([^\";]+)\"?.*", "$1"));
            }
            return q;
        }

        private static void form(Map<String, String> p, String raw) {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        /** Splits a multipart body: text parts become parameters, file parts files (by file name). */
        private static void multipart(Req q, byte[] body, String boundary) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            String sep = "--" + boundary;
            int n = 0;
            for (String part : text.split(java.util.regex.Pattern.quote(sep))) {
                int head = part.indexOf("\r\n\r\n");
                if (head < 0) continue;
                String headers = part.substring(0, head);
                String content = part.substring(head + 4);
                if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
                String name = headers.replaceFirst("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
                if (headers.contains("filename=")) {
                    String file = headers.replaceFirst("(?s).*filename=\"([^\"]*)\".*", "$1");
                    q.files.put((n++) + "_" + file.replaceAll("[^A-Za-z0-9._-]", ""), content.getBytes(StandardCharsets.ISO_8859_1));
                } else {
                    q.p.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }
    }
}
