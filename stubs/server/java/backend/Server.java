/* Backend stand-in for this app: one loopback HTTP server answering {code, message, data}, state in memory (see Db). */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Server {
    private static final String JSON_TYPE = "application/json; charset=utf-8";

    interface Route {
        Object handle(Ctx c);
    }

    /** An error the app shows: answered with HTTP 200 and {code: 1, message}. */
    static class ApiError extends RuntimeException {
        ApiError(String message) {
            super(message);
        }
    }

    static class Unauthorized extends RuntimeException {
    }

    static ApiError fail(String message) {
        return new ApiError(message);
    }

    /** One request: its JSON body and the user behind its token header (null if none). */
    static class Ctx {
        final JSONObject body;
        final String uid;
        final Db db;

        Ctx(JSONObject body, String uid, Db db) {
            this.body = body;
            this.uid = uid;
            this.db = db;
        }

        /** The user, where one is needed (HTTP 401 without a known token). */
        String need() {
            if (uid == null) throw new Unauthorized();
            return uid;
        }

        String s(String key) {
            return body.getString(key);
        }

        int i(String key, int def) {
            Integer v = body.getInteger(key);
            return v == null ? def : v;
        }

        boolean b(String key) {
            return body.getBooleanValue(key);
        }

        /** The user named under key of o (the body or a part of it), or the user of the request when none is named. */
        String owner(JSONObject o, String key) {
            String v = o == null ? null : o.getString(key);
            return Community.empty(v) ? need() : v;
        }

        /** The record of table with the id under key "id", or an error the app shows. */
        JSONObject rec(String table) {
            return rec(table, "id", "内容不存在");
        }

        /** The record of table with the id under key, or the error the app shows. */
        JSONObject rec(String table, String key, String error) {
            JSONObject r = db.get(table, s(key));
            if (r == null) throw fail(error);
            return r;
        }

        /** The record of table with id if it belongs to the user, or the error the app shows. */
        JSONObject own(String table, String id, String error) {
            JSONObject r = db.get(table, id);
            if (r == null || !need().equals(r.getString("uid"))) throw fail(error);
            return r;
        }
    }

    final Db db = new Db();
    private final Map<String, Route> routes = new HashMap<>();
    private HttpServer http;

    void post(String path, Route r) {
        routes.put("POST " + path, r);
    }

    void get(String path, Route r) {
        routes.put("GET " + path, r);
    }

    public static Server start(int port) throws IOException {
        Server s = new Server();
        Accounts.register(s);
        Wiki.register(s);
        Reviews.register(s);
        Library.register(s);
        Entities.register(s);
        Community.register(s);
        News.register(s);
        Mine.register(s);
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.http.createContext("/", s::handle);
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code issued for target (the stand-in's "SMS"), or null. */
    public String smsCode(String target) {
        return db.smsCodes.get(target);
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0).port());
    }

    /** COS objects (PUT stores the bytes, GET serves them), else the routes. */
    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath(), method = ex.getRequestMethod();
            byte[] in = ex.getRequestBody().readAllBytes();
            if (path.startsWith("/cos/")) {
                String key = path.substring(5), type = URLConnection.guessContentTypeFromName(key);
                if (method.equals("PUT")) db.cos.put(key, in);
                byte[] data = method.equals("PUT") ? new byte[0] : db.cos.get(key);
                send(ex, data == null ? 404 : 200, data == null ? new byte[0] : data, type == null ? "application/octet-stream" : type);
                return;
            }
            Route r = routes.get(method + " " + path);
            String text = new String(in, StandardCharsets.UTF_8).trim(), token = ex.getRequestHeaders().getFirst("token");
            JSONObject out = new JSONObject(true);
            try {
                if (r == null) throw fail("no such endpoint");
                Object data = r.handle(new Ctx(text.startsWith("{") ? JSON.parseObject(text) : new JSONObject(), db.sessions.get(token), db));
                out.put("code", 0);
                out.put("message", "ok");
                out.put("data", data);
            } catch (ApiError e) {
                out.put("code", 1);
                out.put("message", e.getMessage());
            }
            send(ex, r == null ? 404 : 200, JSON.toJSONString(out, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8), JSON_TYPE);
        } catch (Unauthorized e) {
            send(ex, 401, "{\"code\":401,\"message\":\"unauthorized\"}".getBytes(StandardCharsets.UTF_8), JSON_TYPE);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain; charset=utf-8");
        }
    }

    private static void send(HttpExchange ex, int status, byte[] bytes, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
