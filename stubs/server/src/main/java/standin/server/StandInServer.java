/*
 * Stand-in for the app's server (its replacement): HTTPS on 127.0.0.1:443 with the JDK's HttpsServer,
 * state in memory, seeded from seed.json. The path alone identifies an endpoint (the app calls many host
 * names; the Host header is ignored). Started by stubs/server/start.sh, or in-process by tests through
 * start(port, keystorePath) / stop() and the accessors below.
 */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandInServer {

    /** Key the app signs the validate-code request with (AppConfig.SIGN_KEY must hold the same value). */
    public static final String SIGN_KEY = "ncee-sms-sign-key";

    /** Password of target/tls/server.p12 (made by stubs/tls.sh). */
    public static final String KEYSTORE_PASSWORD = "changeit";

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private static HttpsServer server;
    private static java.util.concurrent.ExecutorService executor;
    private static State state;

    private StandInServer() {
    }

    // ------------------------------------------------------------------ start / stop

    /** Usage: java -jar server.jar [port] [keystore]; also -Dserver.port, -Dserver.keystore, -Dserver.seed. */
    public static void main(String[] args) throws Exception {
        int port = Integer.getInteger("server.port", 443);
        String keystore = System.getProperty("server.keystore");
        if (args.length > 0) {
            port = Integer.parseInt(args[0]);
        }
        if (args.length > 1) {
            keystore = args[1];
        }
        start(port, keystore);
        log("serving https://127.0.0.1:" + port + "/ (Ctrl-C stops)");
    }

    /**
     * Starts the server on 127.0.0.1:port with the key in keystorePath (PKCS12, password changeit).
     * A null path means target/tls/server.p12 of the app's module, looked up from the working directory.
     * Any server started before is stopped first; the state starts again from the seed.
     */
    public static synchronized void start(int port, String keystorePath) throws Exception {
        stop();
        File keystore = keystorePath != null ? new File(keystorePath) : defaultKeystore();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            ks.load(in, KEYSTORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, KEYSTORE_PASSWORD.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        state = new State(Seed.load());
        HttpsServer s = HttpsServer.create(new InetSocketAddress(InetAddress.getByName(System.getProperty("server.host", "127.0.0.1")), port), 50);
        s.setHttpsConfigurator(new HttpsConfigurator(ssl));
        s.createContext("/", StandInServer::handle);
        executor = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        s.setExecutor(executor);
        s.start();
        server = s;
        log("started on port " + port + " with " + keystore);
    }

    /** Stops the server (if running) at once. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            executor.shutdownNow();
            log("stopped");
        }
    }

    private static File defaultKeystore() {
        String[] tries = {"target/tls/server.p12", "../target/tls/server.p12", "../../target/tls/server.p12"};
        for (String t : tries) {
            File f = new File(t);
            if (f.isFile() && new File(f.getParentFile(), "hosts").isFile()) {
                return f;
            }
        }
        return new File("../../target/tls/server.p12");
    }

    // ------------------------------------------------------------------ in-process API for tests

    /** The whole state (users, codes, tokens, answers, orders). */
    public static State state() {
        return state;
    }

    /** The last SMS code "sent" to this phone (any type), or null. */
    public static String lastCode(String phone) {
        return state.accounts.lastCode(phone);
    }

    /** The registered user with this phone, or null. */
    public static Accounts.User user(String phone) {
        return state.accounts.byPhone(phone);
    }

    /** Access-token lifetime in seconds for tokens issued from now on (default -Dserver.accessTokenSeconds or 7200). */
    public static void setAccessTokenSeconds(int seconds) {
        state.accounts.accessTokenSeconds = seconds;
    }

    /** Makes every access token of this user expired now (the refresh token stays valid). */
    public static void expireAccessTokens(String phone) {
        state.accounts.expireAccessTokens(phone);
    }

    // ------------------------------------------------------------------ HTTP plumbing

    /** One request as the handlers see it. */
    public static final class Req {
        public String method;
        public String path;
        public String[] args = new String[0];
        public Map<String, String> query = new LinkedHashMap<>();
        public byte[] bodyBytes = new byte[0];
        public String contentType;
        public String accessToken;
        public Accounts.User user;

        public String body() {
            return new String(bodyBytes, StandardCharsets.UTF_8);
        }

        /** The JSON body as an object (an empty body or "" gives an empty object). */
        public JsonObject json() {
            String b = body().trim();
            if (b.isEmpty() || b.equals("\"\"")) {
                return new JsonObject();
            }
            JsonElement e = new JsonParser().parse(b);
            if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
                e = new JsonParser().parse(e.getAsString());
            }
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        public String q(String name) {
            return query.get(name);
        }

        public String arg(int i) {
            return args[i];
        }
    }

    /** One answer. */
    public static final class Resp {
        final int status;
        final byte[] body;
        final String contentType;

        Resp(int status, byte[] body, String contentType) {
            this.status = status;
            this.body = body;
            this.contentType = contentType;
        }

        static Resp json(int status, Object body) {
            String s = body instanceof String ? (String) body : GSON.toJson(body);
            return new Resp(status, s.getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        }
    }

    /** Envelope {code:0, message:"操作成功", data}. */
    public static Resp ok(Object data) {
        return envelope(0, "操作成功", data);
    }

    /** Envelope with a non-zero code (HTTP 200, the app reads the code). */
    public static Resp fail(int code, String message) {
        return envelope(code, message, null);
    }

    static Resp envelope(int code, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", data == null ? JsonNull.INSTANCE : GSON.toJsonTree(data));
        return Resp.json(200, o);
    }

    /** Account-service answer: a flat object, HTTP 200. */
    public static Resp flat(Object body) {
        return Resp.json(200, body);
    }

    /** Account-service error: non-200 with {"Message": ...}. */
    public static Resp error(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("Message", message);
        return Resp.json(status, o);
    }

    public interface Handler {
        Resp handle(Req req) throws Exception;
    }

    static final class Route {
        final Set<String> methods;
        final Pattern pattern;
        final boolean open;
        final Handler handler;

        Route(String methods, String path, boolean open, Handler handler) {
            this.methods = new HashSet<>(Arrays.asList(methods.split(",")));
            this.pattern = Pattern.compile(path.replace("%s", "([^/]+)"));
            this.open = open;
            this.handler = handler;
        }
    }

    static final List<Route> ROUTES = new ArrayList<>();

    /** Registers an endpoint that needs a valid accesstoken. methods like "GET" or "POST,PUT"; %s = a path part. */
    static void route(String methods, String path, Handler h) {
        ROUTES.add(new Route(methods, path, false, h));
    }

    /** Registers an endpoint that needs no token (the account calls that precede login, file downloads). */
    static void open(String methods, String path, Handler h) {
        ROUTES.add(new Route(methods, path, true, h));
    }

    static {
        Accounts.routes();
        StudyCentre.routes();
        Exercises.routes();
        Shop.routes();
        Measure.routes();
    }

    private static void handle(HttpExchange ex) throws IOException {
        Resp resp;
        Req req = new Req();
        try {
            req.method = ex.getRequestMethod();
            req.path = ex.getRequestURI().getRawPath();
            String rawQuery = ex.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (String kv : rawQuery.split("&")) {
                    if (kv.isEmpty()) {
                        continue;
                    }
                    int i = kv.indexOf('=');
                    String k = i < 0 ? kv : kv.substring(0, i);
                    String v = i < 0 ? "" : kv.substring(i + 1);
                    req.query.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
                }
            }
            req.contentType = ex.getRequestHeaders().getFirst("Content-Type");
            req.accessToken = ex.getRequestHeaders().getFirst("accesstoken");
            req.bodyBytes = readAll(ex.getRequestBody());
            resp = dispatch(req);
        } catch (Exception e) {
            e.printStackTrace();
            resp = Resp.json(500, "{\"code\":500,\"message\":\"" + String.valueOf(e).replace("\"", "'") + "\",\"Message\":\"server error\"}");
        }
        log(req.method + " " + ex.getRequestURI() + " -> " + resp.status + " "
                + abbreviate(resp.contentType != null && resp.contentType.startsWith("application/json")
                ? new String(resp.body, StandardCharsets.UTF_8) : resp.body.length + " bytes"));
        ex.getResponseHeaders().set("Content-Type", resp.contentType);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(resp.status, resp.body.length == 0 ? -1 : resp.body.length);
        if (resp.body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(resp.body);
            }
        }
        ex.close();
    }

    static Resp dispatch(Req req) throws Exception {
        boolean pathKnown = false;
        for (Route r : ROUTES) {
            Matcher m = r.pattern.matcher(req.path);
            if (!m.matches()) {
                continue;
            }
            pathKnown = true;
            if (!r.methods.contains(req.method)) {
                continue;
            }
            req.args = new String[m.groupCount()];
            for (int i = 0; i < m.groupCount(); i++) {
                req.args[i] = URLDecoder.decode(m.group(i + 1), "UTF-8");
            }
            synchronized (state) {
                req.user = state.accounts.userOf(req.accessToken);
                if (!r.open) {
                    int check = state.accounts.checkAccess(req.accessToken);
                    if (check == Accounts.EXPIRED) {
                        return fail(10460, "access token expired");
                    } else if (check != Accounts.VALID) {
                        return fail(10401, "请重新登录");
                    }
                }
                return r.handler.handle(req);
            }
        }
        return pathKnown ? Resp.json(405, "{\"code\":405,\"message\":\"method not allowed\"}")
                : Resp.json(404, "{\"code\":404,\"message\":\"no such endpoint: " + req.path + "\"}");
    }

    // ------------------------------------------------------------------ small helpers

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static String abbreviate(String s) {
        return s.length() > 300 ? s.substring(0, 300) + "..." : s;
    }

    static void log(String line) {
        System.out.println("[stand-in server] " + line);
    }

    static JsonElement parse(Reader r) {
        return new JsonParser().parse(r);
    }

    static Reader utf8(InputStream in) {
        return new InputStreamReader(in, StandardCharsets.UTF_8);
    }
}
