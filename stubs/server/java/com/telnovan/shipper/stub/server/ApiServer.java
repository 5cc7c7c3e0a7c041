package com.telnovan.shipper.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the shipper API server (https://api.shipper.example:9000/), which can't be had
 * here. It serves the endpoints of net/api/*Service.java on 127.0.0.1 with the app's reply shape
 * (ResData: code 0 success, 401 token expired, data, message) and keeps its state in memory.
 * What the real backend learns from someone other than the shipper (the SMS the phone receives,
 * WeChat, carriers, operators) is offered as plain Java methods of its parts.
 * Run alone: mvn -B -q test-compile exec:java [-Dexec.args=PORT]
 */
public class ApiServer {

    public static final Gson GSON = new GsonBuilder().create();

    /** Answers one request; the value returned becomes the reply's data (byte[] is sent as a PNG). */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** Thrown by a handler to answer with a code other than 0 and a message. */
    public static class Fail extends RuntimeException {
        final int code;
        final Object data;

        public Fail(String message) {
            this(-1, message, null);
        }

        public Fail(int code, String message, Object data) {
            super(message);
            this.code = code;
            this.data = data;
        }
    }

    /** One request: its path and query values, body and caller. */
    public class Call {
        public final Map<String, String> params = new HashMap<>();
        final HttpExchange exchange;
        final byte[] body;
        private JsonObject json;

        Call(HttpExchange exchange, byte[] body) {
            this.exchange = exchange;
            this.body = body;
        }

        public String param(String name) {
            return params.get(name);
        }

        /** The JSON body, parsed once. */
        public JsonObject json() {
            if (json == null) {
                String text = new String(body, StandardCharsets.UTF_8);
                json = text.trim().isEmpty() ? new JsonObject() : new JsonParser().parse(text).getAsJsonObject();
            }
            return json;
        }

        public String str(String name) {
            JsonObject json = json();
            return json.has(name) && !json.get(name).isJsonNull() ? json.get(name).getAsString() : null;
        }

        public <T> T body(Class<T> type) {
            return GSON.fromJson(new String(body, StandardCharsets.UTF_8), type);
        }

        /** The logged-in account of the token header; answers 401 when there is none. */
        public Accounts.Account account() {
            Accounts.Account account = accounts.byToken(exchange.getRequestHeaders().getFirst("token"));
            if (account == null) {
                throw new Fail(401, "登录已过期,请重新登录", null);
            }
            return account;
        }

        /** Base URL as the caller reached this server, for links to files it serves. */
        public String baseUrl() {
            return "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        }

        /** Bytes of the multipart/form-data part of this name, or null. */
        public byte[] part(String name) {
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String piece : text.split(java.util.regex.Pattern.quote(boundary))) {
                int head = piece.indexOf("\r\n\r\n");
                if (head > 0 && piece.substring(0, head).contains("name=\"" + name + "\"")) {
                    return piece.substring(head + 4, piece.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                }
            }
            return null;
        }
    }

    private static class Route {
        final String method;
        final String[] pattern;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.pattern = pattern.split("/");
            this.handler = handler;
        }
    }

    private final HttpServer http;
    private final List<Route> routes = new ArrayList<>();
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    public final Accounts accounts;
    public final Orders orders;
    public final Carousels carousels;
    public final Messages messages;
    public final Wallet wallet;
    public final Addresses addresses = new Addresses(this);
    public final Areas areas = new Areas(this);
    public final Brands brands = new Brands(this);
    public final Prices prices = new Prices(this);
    public final OrderForms orderForms = new OrderForms(this);

    public ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        accounts = new Accounts(this);
        orders = new Orders(this);
        carousels = new Carousels(this);
        messages = new Messages(this);
        wallet = new Wallet(this);
        route("GET", "files/{name}", call -> files.get(call.param("name")));
        http.start();
    }

    /**
     * One page of a list, as the app's paged replies carry it: pages count from 1, and without a
     * pageSize the whole list is one page.
     */
    public static JsonObject page(Call call, List<?> all) {
        int pageNo = call.param("pageNo") == null ? 1 : Integer.parseInt(call.param("pageNo"));
        int pageSize = call.param("pageSize") == null ? Math.max(1, all.size()) : Integer.parseInt(call.param("pageSize"));
        if (pageNo < 1 || pageSize < 1) {
            throw new Fail("页码错误");
        }
        JsonObject page = new JsonObject();
        page.addProperty("pageNo", pageNo);
        page.addProperty("pageSize", pageSize);
        page.addProperty("totalRecord", all.size());
        page.addProperty("totalPage", (all.size() + pageSize - 1) / pageSize);
        page.add("list", GSON.toJsonTree(all.subList(Math.min(all.size(), (pageNo - 1) * pageSize), Math.min(all.size(), pageNo * pageSize))));
        return page;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, handler));
    }

    private void serve(HttpExchange exchange) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        Call call = new Call(exchange, body);
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    call.params.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                }
            }
        }
        String[] path = exchange.getRequestURI().getRawPath().replaceAll("^/+", "").split("/");
        Route found = null;
        for (Route route : routes) {
            if (route.method.equals(exchange.getRequestMethod()) && matches(route.pattern, path, call.params)) {
                found = route;
                break;
            }
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        Object data = null;
        if (found == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        try {
            synchronized (this) {
                data = found.handler.handle(call);
            }
            reply.put("code", 0);
            reply.put("message", "成功");
        } catch (Fail fail) {
            reply.put("code", fail.code);
            reply.put("message", fail.getMessage());
            data = fail.data;
        } catch (Exception e) {
            e.printStackTrace();
            reply.put("code", -1);
            reply.put("message", "服务器错误");
        }
        if (data instanceof byte[]) {
            send(exchange, "image/png", (byte[]) data);
            return;
        }
        reply.put("data", data);
        send(exchange, "application/json;charset=UTF-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static boolean matches(String[] pattern, String[] path, Map<String, String> params) {
        if (pattern.length != path.length) {
            return false;
        }
        Map<String, String> found = new HashMap<>();
        for (int i = 0; i < pattern.length; i++) {
            if (pattern[i].startsWith("{")) {
                found.put(pattern[i].substring(1, pattern[i].length() - 1), decode(path[i]));
            } else if (!pattern[i].equals(path[i])) {
                return false;
            }
        }
        params.putAll(found);
        return true;
    }

    private static void send(HttpExchange exchange, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("API stand-in serving at " + server.baseUrl());
    }
}
