// Stands in for the app's backend (NetConfig.BASE_URL), which can't be had: a small in-memory replacement written from the client's code.
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

/**
 * The replacement server: one HTTP context on 127.0.0.1 that dispatches by exact path through a
 * small router ({@link #route}). Endpoint groups register themselves ({@link AccountApi},
 * {@link MarketApi}, {@link ClubApi}, {@link PayApi}); all of them share one {@link BackendState}. The document conversion and PDF
 * edit services and merge's object storage ({@link DocumentServices}) have HTTP contexts of their
 * own under /api/tasks/document/ and /oss/.
 *
 * Answers follow the envelope ApiUtil parses: {"status":1,"message":..,"data":..} on success,
 * {"status":0,"error":"&lt;key of NetConfig.NetRequestCodeMap&gt;"} on failure (HTTP 200 either way,
 * so the client reads the error key instead of taking a network failure).
 */
public final class BackendServer {

    /** A route's handler. */
    public interface Handler {
        Response handle(Request req) throws Exception;
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService pool;
    private final BackendState state = new BackendState();
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final DocumentServices documents;

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::dispatch);
        route("/ip", "GET", req -> Response.text(req.remoteIp())); // as ifconfig.me/ip: the caller's address, plain text
        AccountApi.register(this);
        MarketApi.register(this);
        ClubApi.register(this);
        PayApi.register(this);
        // the conversion and PDF edit services and merge's object storage, on contexts of their own (binary bodies, path ids)
        documents = DocumentServices.install(http);
    }

    /** Starts a server bound to 127.0.0.1:port (0 = any free port). */
    public static BackendServer start(int port) {
        try {
            BackendServer s = new BackendServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind 127.0.0.1:" + port, e);
        }
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        documents.close();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** http://127.0.0.1:port, the value for -Dpdf.base.url. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** Adds or replaces a route; methods is a comma list such as "GET,POST". */
    public BackendServer route(String path, String methods, Handler handler) {
        routes.put(path, new Route(new HashSet<>(Arrays.asList(methods.toUpperCase(Locale.ROOT).split("\\s*,\\s*"))), handler));
        return this;
    }

    public BackendState state() {
        return state;
    }

    // ---- hooks for tests ----

    /** Registers a user with this phone (or returns the existing one) and hands back a fresh login token. */
    public String createUser(String phone) {
        return state.createUserWithToken(phone);
    }

    /** The user a token belongs to, or null. */
    public BackendState.User user(String token) {
        return state.userByToken(token);
    }

    /** Changes the answer of /api/market/setting-v2, e.g. {@code s -> s.marketingSetting.isShow = true}. */
    public void updateSettings(Consumer<BackendState.MarketSettings> change) {
        state.updateSettings(change);
    }

    /** The uuids recorded by /api/marketing/activate. */
    public Set<String> activations() {
        return state.activatedUuids();
    }

    /**
     * The mail or SMS code last "sent" to this mail or phone and still valid, or null: the stand-in
     * of the mail/SMS gateway (codes are 6 digits, live codeTtlMs, one per codeIntervalMs).
     */
    public String lastCode(String mailOrPhone) {
        return state.lastCode(mailOrPhone);
    }

    /** Marks an order (outTradeNo of wx-pay/create or ali-pay/create) paid; false if there is none. Its next query grants the VIP time. */
    public boolean markOrderPaid(String orderId) {
        return state.markOrderPaid(orderId);
    }

    /** Every order so far, oldest first. */
    public List<BackendState.Order> orders() {
        return state.orders();
    }

    /** The feedback received by /api/feedback, oldest first. */
    public List<BackendState.Feedback> feedbacks() {
        return state.feedbacks();
    }

    /** The reports received by /api/market/star5v2/review, oldest first. */
    public List<BackendState.Review> reviews() {
        return state.reviews();
    }

    /** The points of the token's user, or -1 when the token is unknown. */
    public int points(String token) {
        synchronized (state) {
            BackendState.User u = state.userByToken(token);
            return u == null ? -1 : u.integral;
        }
    }

    /** Sets the points of the token's user (history entry OTHER for the difference); false when the token is unknown. */
    public boolean setPoints(String token, int points) {
        synchronized (state) {
            BackendState.User u = state.userByToken(token);
            if (u == null) return false;
            if (points != u.integral) state.addPoints(u, "OTHER", points - u.integral);
            return true;
        }
    }

    /** Changes the token's user under the state's lock, e.g. {@code u -> u.vipExpiryDateMs = 0}; false when the token is unknown. */
    public boolean updateUser(String token, Consumer<BackendState.User> change) {
        synchronized (state) {
            BackendState.User u = state.userByToken(token);
            if (u == null) return false;
            change.accept(u);
            return true;
        }
    }

    /** Changes the club and pay rules (sign-in points, invitation rewards, code limits, products, contact), e.g. {@code c -> c.codeIntervalMs = 0}. */
    public void updateClub(Consumer<BackendState.ClubSettings> change) {
        state.updateClub(change);
    }

    /** Sets the server's clock (sign-in days, VIP expiry, code lifetimes), e.g. {@code Clock.offset(Clock.systemUTC(), Duration.ofDays(1))}; zone null keeps Asia/Shanghai. */
    public void setClock(Clock clock, ZoneId zone) {
        state.setClock(clock, zone);
    }

    // ---- dispatch ----

    private void dispatch(HttpExchange ex) throws IOException {
        Response res;
        try {
            Request req = Request.read(ex);
            Route r = routes.get(req.path);
            if (r == null) {
                res = Response.fail("NOT_FOUND").httpStatus(404);
            } else if (!r.methods.contains(req.method)) {
                res = Response.fail("NOT_FOUND").httpStatus(405);
            } else {
                res = r.handler.handle(req);
            }
        } catch (Exception e) {
            e.printStackTrace();
            res = Response.fail("FAILED").httpStatus(500);
        }
        byte[] body = res.body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", res.contentType);
        ex.sendResponseHeaders(res.httpStatus, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static final class Route {
        final Set<String> methods;
        final Handler handler;

        Route(Set<String> methods, Handler handler) {
            this.methods = methods;
            this.handler = handler;
        }
    }

    /** One request: method, path, headers, and the parameters of the query string plus a form or JSON body. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        private final HttpExchange ex;

        private Request(HttpExchange ex) throws IOException {
            this.ex = ex;
            method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            String p = ex.getRequestURI().getPath();
            path = p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
            parseForm(ex.getRequestURI().getRawQuery());
            String body;
            try (InputStream in = ex.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            String type = header("Content-Type");
            if (type != null && type.toLowerCase(Locale.ROOT).contains("json") && !body.isBlank()) {
                JsonElement el = JsonParser.parseString(body);
                if (el.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : el.getAsJsonObject().entrySet()) {
                        JsonElement v = e.getValue();
                        params.put(e.getKey(), v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                    }
                }
            } else {
                parseForm(body);
            }
        }

        static Request read(HttpExchange ex) throws IOException {
            return new Request(ex);
        }

        private void parseForm(String raw) {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) continue;
                int i = pair.indexOf('=');
                String k = i < 0 ? pair : pair.substring(0, i);
                String v = i < 0 ? "" : pair.substring(i + 1);
                params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        public String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        public String param(String name) {
            return params.get(name);
        }

        /** The login token: the Authorization header (a "Bearer " prefix is allowed), else null. */
        public String token() {
            String a = header("Authorization");
            if (a == null) return null;
            a = a.trim();
            if (a.regionMatches(true, 0, "Bearer ", 0, 7)) a = a.substring(7).trim();
            return a.isEmpty() ? null : a;
        }

        public String remoteIp() {
            return ex.getRemoteAddress().getAddress().getHostAddress();
        }
    }

    /** One answer; build it with {@link #ok}, {@link #fail} or {@link #text}. */
    public static final class Response {
        final String body;
        final String contentType;
        int httpStatus = 200;

        private Response(String body, String contentType) {
            this.body = body;
            this.contentType = contentType;
        }

        /** {"status":1,"message":"success","data":data}; data may be null. */
        public static Response ok(Object data) {
            JsonObject o = new JsonObject();
            o.addProperty("status", 1);
            o.addProperty("message", "success");
            o.add("data", GSON.toJsonTree(data));
            return json(o);
        }

        /** {"status":0,"message":error,"error":error}; error is a key of NetConfig.NetRequestCodeMap. */
        public static Response fail(String error) {
            JsonObject o = new JsonObject();
            o.addProperty("status", 0);
            o.addProperty("message", error);
            o.addProperty("error", error);
            return json(o);
        }

        /** As {@link #fail(String)} with a data object too (e.g. an unpaid order's state). */
        public static Response fail(String error, Object data) {
            JsonObject o = new JsonObject();
            o.addProperty("status", 0);
            o.addProperty("message", error);
            o.addProperty("error", error);
            o.add("data", GSON.toJsonTree(data));
            return json(o);
        }

        public static Response json(JsonElement el) {
            return new Response(GSON.toJson(el), "application/json; charset=utf-8");
        }

        public static Response text(String s) {
            return new Response(s, "text/plain; charset=utf-8");
        }

        public Response httpStatus(int code) {
            httpStatus = code;
            return this;
        }
    }

    /** Runs a server on args[0] or -Dbackend.port (default 18089) until the process ends. */
    public static void main(String[] args) throws InterruptedException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("backend.port", "18089"));
        BackendServer s = start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("backend stub listening on " + s.baseUrl());
        new CountDownLatch(1).await();
    }
}
