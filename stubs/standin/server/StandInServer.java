/*
 * Stand-in for the app's content server, which can't be had here. A small HTTP server on loopback
 * (com.sun.net.httpserver) that answers the app's API from data held in memory (Store), first
 * loaded from the seed/ files beside this one. Its ports come from the app's own setting,
 * src/main/assets/enviroment_config.json (every hostUrl, statisticsUrl and statisticsAdUrl port),
 * so the app and the server always agree. Each job's endpoints live in a *Routes class of this
 * package, registered below.
 */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StandInServer {

    /** One endpoint: returns the envelope's data (any Gson-serialisable value), or a {@link Raw}. */
    public interface Route {
        Object handle(Request request) throws ApiError;
    }

    /** An answer written as it is, outside the {code, errorMsg, data} envelope. */
    public static class Raw {
        final int status;
        final String contentType;
        final byte[] body;

        public Raw(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    /** A refusal in the envelope: {code, errorMsg}. */
    public static class ApiError extends Exception {
        final int code;

        public ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request as received: path without the leading slash, query, JSON body, headers. */
    public static class Request {
        public final int port;
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final JsonObject body;
        public final byte[] raw;
        public final Map<String, String> headers;

        Request(int port, String method, String path, Map<String, String> query, JsonObject body, byte[] raw, Map<String, String> headers) {
            this.port = port;
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.raw = raw;
            this.headers = headers;
        }

        /** A parameter from the JSON body, else from the query string; null when absent. */
        public String param(String name) {
            if (body != null && body.has(name) && !body.get(name).isJsonNull()) {
                JsonElement e = body.get(name);
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return query.get(name);
        }

        public int intParam(String name, int fallback) {
            String v = param(name);
            if (v == null || v.isEmpty()) {
                return fallback;
            }
            try {
                return (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }
    }

    private static final Gson GSON = new Gson();
    private static StandInServer running;

    public final Store store;
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final Map<String, Route> prefixRoutes = new LinkedHashMap<>();
    private final List<Request> received = Collections.synchronizedList(new ArrayList<Request>());
    private final Map<Integer, HttpServer> servers = new LinkedHashMap<>();
    private final Set<Integer> ports = new LinkedHashSet<>();
    private int trace;

    private StandInServer(Store store, Set<Integer> ports) {
        this.store = store;
        this.ports.addAll(ports);
        ImageRoutes.register(this);
        // Each job's endpoints.
        StartRoutes.register(this);
        FashionRoutes.register(this);
        ArticleRoutes.register(this);
        TagRoutes.register(this);
        LiveRoutes.register(this);
        UserRoutes.register(this);
        ShareRoutes.register(this);
        StatisticsRoutes.register(this);
        OAuthRoutes.register(this);
    }

    /** Starts the server on every port the app's environment config names; idempotent. */
    public static synchronized StandInServer start() {
        if (running == null) {
            running = new StandInServer(new Store(), configPorts());
            for (int port : running.ports) {
                running.listen(port);
            }
        }
        return running;
    }

    /** Stops every port and forgets the data; the next start() begins again from the seed. */
    public static synchronized void stop() {
        if (running != null) {
            for (HttpServer s : running.servers.values()) {
                s.stop(0);
            }
            running = null;
        }
    }

    public static synchronized StandInServer get() {
        return running;
    }

    /**
     * Takes one port down (or up again), e.g. to play a statistics server that can't be reached.
     * The port is stopped outside every lock, as stopping waits for a request being answered.
     */
    public void setPortUp(int port, boolean up) {
        HttpServer down;
        synchronized (servers) {
            if (up && !servers.containsKey(port)) {
                listen(port);
            }
            down = up ? null : servers.remove(port);
        }
        if (down != null) {
            down.stop(0);
        }
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** A route for every path that starts with the prefix (e.g. "cdn/" for images). */
    public void routePrefix(String prefix, Route route) {
        prefixRoutes.put(prefix, route);
    }

    /** The requests received so far on a path (without its leading slash), oldest first. */
    public List<Request> received(String path) {
        List<Request> out = new ArrayList<>();
        synchronized (received) {
            for (Request r : received) {
                if (r.path.equals(path)) {
                    out.add(r);
                }
            }
        }
        return out;
    }

    private void listen(int port) {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/", exchange -> {
                try {
                    dispatch(port, exchange);
                } finally {
                    exchange.close();
                }
            });
            server.start();
            servers.put(port, server);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server can't listen on 127.0.0.1:" + port, e);
        }
    }

    private void dispatch(int port, HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String path = uri.getPath().replaceFirst("^/+", "");
        Map<String, String> query = parseQuery(uri.getRawQuery());
        byte[] raw = readAll(exchange.getRequestBody());
        Map<String, String> headers = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> h : exchange.getRequestHeaders().entrySet()) {
            headers.put(h.getKey().toLowerCase(), h.getValue().isEmpty() ? "" : h.getValue().get(0));
        }
        JsonObject body = null;
        String type = headers.get("content-type");
        if (raw.length > 0 && (type == null || type.contains("json"))) {
            try {
                JsonElement parsed = new JsonParser().parse(new String(raw, StandardCharsets.UTF_8));
                body = parsed.isJsonObject() ? parsed.getAsJsonObject() : null;
            } catch (RuntimeException ignored) {
                body = null;
            }
        }
        Request request = new Request(port, exchange.getRequestMethod(), path, query, body, raw, headers);
        received.add(request);

        Route route = routes.get(path);
        if (route == null) {
            for (Map.Entry<String, Route> e : prefixRoutes.entrySet()) {
                if (path.startsWith(e.getKey())) {
                    route = e.getValue();
                    break;
                }
            }
        }
        if (route == null) {
            write(exchange, 404, "text/plain", ("no such endpoint: " + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject envelope = new JsonObject();
        Object data;
        synchronized (this) {
            try {
                data = route.handle(request);
            } catch (ApiError e) {
                envelope.addProperty("code", e.code);
                envelope.addProperty("errorMsg", e.getMessage());
                data = null;
            } catch (RuntimeException e) {
                e.printStackTrace();
                write(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        if (data instanceof Raw) {
            Raw r = (Raw) data;
            write(exchange, r.status, r.contentType, r.body);
            return;
        }
        if (!envelope.has("code")) {
            envelope.addProperty("code", 0);
            envelope.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        }
        exchange.getResponseHeaders().add("trace", "standin-" + (++trace));
        write(exchange, 200, "application/json; charset=utf-8", envelope.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void write(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new LinkedHashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                query.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (IOException | IllegalArgumentException e) {
                query.put(key, value);
            }
        }
        return query;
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

    /** The ports of every URL in the app's environment config (the setting both sides read). */
    static Set<Integer> configPorts() {
        String file = System.getProperty("standin.config", "src/main/assets/enviroment_config.json");
        Set<Integer> found = new LinkedHashSet<>();
        try {
            JsonObject root = new JsonParser().parse(new String(Files.readAllBytes(new File(file).toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> env : root.entrySet()) {
                for (Map.Entry<String, JsonElement> field : env.getValue().getAsJsonObject().entrySet()) {
                    URI uri = URI.create(field.getValue().getAsString());
                    if ("127.0.0.1".equals(uri.getHost()) && uri.getPort() > 0) {
                        found.add(uri.getPort());
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("can't read " + file, e);
        }
        return found;
    }

    /** Runs the server on its own until the process is stopped. */
    public static void main(String[] args) throws InterruptedException {
        StandInServer server = start();
        System.out.println("stand-in server listening on 127.0.0.1 ports " + server.ports);
        Thread.currentThread().join();
    }

    static String readResourceOrNull(String name) {
        try (InputStream in = StandInServer.class.getResourceAsStream(name)) {
            if (in == null) {
                return null;
            }
            return new String(readAll(in), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
