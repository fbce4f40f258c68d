// Stand-in for the game's own servers (VGN login, ranking, reward claims, payment validation, vet tracking, push, interstitial config, version check), which are not rebuilt.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.RequestSigner2;

/**
 * One local HTTP server on 127.0.0.1:18080, one path prefix per service. Every reply is computed
 * from the request and from what the server was sent or told before.
 */
public class GameServer {

    public static final int PORT = 18080;

    private static final int SESSION_TTL = 3600;

    private static HttpServer server;

    // VGN: session token -> vgn id, and login key (social id, else FB token) -> vgn id
    private static final Map<String, Long> sessions = new HashMap<String, Long>();
    private static final Map<String, Long> vgnIds = new HashMap<String, Long>();
    private static long nextVgnId = 1000;

    // ranking: ranking id -> (vgn id -> best value)
    private static final Map<Integer, Map<Long, Integer>> rankings = new HashMap<Integer, Map<Long, Integer>>();

    // rewards: device id -> rewards {id, quantity}
    private static final Map<String, List<long[]>> rewards = new HashMap<String, List<long[]>>();
    private static long nextRewardId = 1;

    // payment validation: order ids marked paid by a test
    private static final Set<String> paidOrders = new HashSet<String>();
    private static long nextTransactionId = 1;

    // tracking and push: what was received
    private static final List<Map<String, String>> vetRequests = new ArrayList<Map<String, String>>();
    private static final Map<String, List<Map<String, String>>> pushRequests = new HashMap<String, List<Map<String, String>>>();
    private static final Map<String, String> mnsIds = new HashMap<String, String>();

    // version check: {versionCode, minVersionCode}; null answers the app's own version
    private static int[] latestVersion;

    public static synchronized void start() {
        if (server != null) {
            return;
        }
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        } catch (IOException e) {
            throw new RuntimeException("Unable to start the game-server stand-in on port " + PORT, e);
        }
        server.createContext("/vgn/login/login.do", GameServer::login);
        server.createContext("/ranking/update", GameServer::rankingUpdate);
        server.createContext("/payments/rewards/acquire.do", GameServer::acquireRewards);
        server.createContext("/hub/mobile/billing/android/v1/purchase.do", GameServer::validatePurchase);
        server.createContext("/vet", GameServer::vet);
        server.createContext("/mns", GameServer::push);
        server.createContext("/i12l", e -> serveConfig(e, "i12l-local-config.json"));
        server.createContext("/vrs", GameServer::version);
        server.start();
    }

    /** Stops outside the lock: a request still in flight may be waiting for it. */
    public static void stop() {
        HttpServer running;
        synchronized (GameServer.class) {
            running = server;
            server = null;
        }
        if (running != null) {
            running.stop(0);
        }
    }

    // ---- calls for tests ----

    /** Holds a reward for the device (the udid the client sends); returns the reward's id. */
    public static synchronized long addReward(String udid, int quantity) {
        long id = nextRewardId++;
        List<long[]> list = rewards.get(udid);
        if (list == null) {
            list = new ArrayList<long[]>();
            rewards.put(udid, list);
        }
        list.add(new long[] {id, quantity});
        return id;
    }

    /** Marks an order id as paid: only such orders are validated. */
    public static synchronized void markPaid(String orderId) {
        paidOrders.add(orderId);
    }

    /** The query parameters of each tracking request, decoded, in the order received. */
    public static synchronized List<Map<String, String>> getVetRequests() {
        return new ArrayList<Map<String, String>>(vetRequests);
    }

    /**
     * The fields of each push request accepted on the given route (e.g. "registerDevice"), in the
     * order received: the signed JSON payload's fields.
     */
    public static synchronized List<Map<String, String>> getPushRequests(String route) {
        List<Map<String, String>> list = pushRequests.get(route);
        return list == null ? new ArrayList<Map<String, String>>() : new ArrayList<Map<String, String>>(list);
    }

    /** What the version check answers from now on: the newest version code and the oldest still allowed. */
    public static synchronized void setLatestVersion(int versionCode, int minVersionCode) {
        latestVersion = new int[] {versionCode, minVersionCode};
    }

    /** The value the ranking holds for a user in a ranking id, or null. */
    public static synchronized Integer getRankValue(int id, long vgnId) {
        Map<Long, Integer> table = rankings.get(id);
        return table == null ? null : table.get(vgnId);
    }

    // ---- VGN login ----

    private static void login(HttpExchange exchange) throws IOException {
        Map<String, String> form = parse(readBody(exchange), false);
        String token = null;
        String socialId = null;
        try {
            JsonObject auth = JsonParser.parseString(form.get("auth")).getAsJsonObject();
            token = string(auth, "token");
            socialId = string(auth, "socialId");
        } catch (RuntimeException e) {
            // no auth object: no token
        }
        JsonObject reply = new JsonObject();
        if (token == null || token.isEmpty()) {
            reply.addProperty("hadError", true);
            reply.add("error", error("AUTH_TOKEN_MISSING", "No token in auth"));
        } else {
            String sessionToken;
            long vgnId;
            synchronized (GameServer.class) {
                String key = socialId != null && !socialId.isEmpty() ? "social:" + socialId : "token:" + token;
                Long id = vgnIds.get(key);
                if (id == null) {
                    id = nextVgnId++;
                    vgnIds.put(key, id);
                }
                vgnId = id;
                sessionToken = UUID.randomUUID().toString().replace("-", "");
                sessions.put(sessionToken, vgnId);
            }
            JsonObject session = new JsonObject();
            session.addProperty("token", sessionToken);
            session.addProperty("ttl", SESSION_TTL);
            session.addProperty("vgnId", vgnId);
            reply.addProperty("hadError", false);
            reply.add("session", session);
        }
        send(exchange, reply);
    }

    // ---- ranking ----

    /** Keeps the user's best value for the ranking id; answers success or an error. */
    private static void rankingUpdate(HttpExchange exchange) throws IOException {
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery(), false);
        String checksum = params.remove("checksum");
        Long vgnId;
        synchronized (GameServer.class) {
            vgnId = sessions.get(params.get("vat"));
        }
        int id;
        int value;
        try {
            id = Integer.parseInt(params.get("id"));
            value = Integer.parseInt(params.get("value"));
        } catch (RuntimeException e) {
            send(exchange, rankingError("BAD_REQUEST", "Missing or bad id or value"));
            return;
        }
        if (checksum == null || !checksum.equals(RequestSigner2.sign(params, secret("ranking.secret")))) {
            send(exchange, rankingError("INVALID_CHECKSUM", "Checksum does not match"));
            return;
        }
        if (vgnId == null) {
            send(exchange, rankingError("INVALID_VAT", "Unknown access token"));
            return;
        }
        synchronized (GameServer.class) {
            Map<Long, Integer> table = rankings.get(id);
            if (table == null) {
                table = new HashMap<Long, Integer>();
                rankings.put(id, table);
            }
            Integer old = table.get(vgnId);
            if (old == null || value > old) {
                table.put(vgnId, value);
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("success", true);
        send(exchange, reply);
    }

    private static JsonObject rankingError(String code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", false);
        reply.add("error", error(code, message));
        return reply;
    }

    // ---- reward claims ----

    private static void acquireRewards(HttpExchange exchange) throws IOException {
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery(), false);
        String sig = params.remove("sig");
        String secret = secret("payments.rewards.secret");
        JsonObject payload = new JsonObject();
        int nounce = 0;
        long last = 0;
        boolean bad = false;
        try {
            nounce = Integer.parseInt(params.get("nounce"));
            last = Long.parseLong(params.get("last"));
        } catch (RuntimeException e) {
            bad = true;
        }
        if (bad || params.get("udid") == null) {
            payload.addProperty("failed", true);
            payload.add("error", error("BAD_REQUEST", "Missing or bad nounce, udid or last"));
        } else if (sig == null || !sig.equals(RequestSigner2.sign(params, secret))) {
            payload.addProperty("failed", true);
            payload.add("error", error("INVALID_SIGNATURE", "Request signature does not match"));
        } else {
            JsonArray list = new JsonArray();
            synchronized (GameServer.class) {
                List<long[]> held = rewards.get(params.get("udid"));
                if (held != null) {
                    for (long[] reward : held) {
                        if (reward[0] > last) {
                            JsonObject r = new JsonObject();
                            r.addProperty("id", reward[0]);
                            r.addProperty("quantity", reward[1]);
                            list.add(r);
                        }
                    }
                }
            }
            payload.addProperty("failed", false);
            payload.add("rewards", list);
        }
        payload.addProperty("nounce", nounce);
        String text = payload.toString();
        JsonObject envelope = new JsonObject();
        envelope.addProperty("payload", text);
        envelope.addProperty("signature", RequestSigner2.hmacSha256(text, secret));
        send(exchange, envelope);
    }

    // ---- payment validation ----

    private static void validatePurchase(HttpExchange exchange) throws IOException {
        Map<String, String> form = parse(readBody(exchange), true);
        JsonObject reply = new JsonObject();
        JsonArray orders;
        try {
            orders = JsonParser.parseString(form.get("dat")).getAsJsonObject().getAsJsonArray("orders");
            if (orders == null || form.get("sig") == null) {
                throw new IllegalArgumentException();
            }
        } catch (RuntimeException e) {
            reply.addProperty("s", -1);
            reply.add("error", error("BAD_REQUEST", "Missing sig or signed data without orders"));
            send(exchange, reply);
            return;
        }
        JsonArray answers = new JsonArray();
        for (JsonElement element : orders) {
            JsonObject order = element.getAsJsonObject();
            String orderId = string(order, "orderId");
            JsonObject answer = new JsonObject();
            synchronized (GameServer.class) {
                boolean paid = orderId != null && paidOrders.contains(orderId);
                answer.addProperty("s", paid ? 0 : 1);
                answer.addProperty("oi", orderId);
                answer.addProperty("pi", string(order, "productId"));
                if (paid) {
                    answer.addProperty("tx", nextTransactionId++);
                }
            }
            answers.add(answer);
        }
        reply.addProperty("s", 0);
        reply.add("o", answers);
        send(exchange, reply);
    }

    // ---- tracking and push ----

    private static void vet(HttpExchange exchange) throws IOException {
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery(), true);
        synchronized (GameServer.class) {
            vetRequests.add(params);
        }
        send(exchange, 200, "text/plain", "OK".getBytes(StandardCharsets.UTF_8));
    }

    /** Accepts "sig=signature,payload" (base64url JSON payload, base64url HMAC-SHA256 of it with the push secret). */
    private static void push(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String route = path.substring(path.lastIndexOf('/') + 1);
        String sig = parse(readBody(exchange), true).get("sig");
        int comma = sig == null ? -1 : sig.indexOf(',');
        String payload = comma < 0 ? "" : sig.substring(comma + 1);
        String expected = RequestSigner2.hmacSha256(payload, secret("secret", "mns/prod/mns.properties")).replace('+', '-').replace('/', '_').replace("=", "");
        JsonObject reply = new JsonObject();
        Map<String, String> fields = new LinkedHashMap<String, String>();
        try {
            if (!sig.substring(0, comma).equals(expected)) {
                throw new IllegalArgumentException();
            }
            String json = new String(Base64.getUrlDecoder().decode(payload), StandardCharsets.UTF_8);
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(json).getAsJsonObject().entrySet()) {
                fields.put(e.getKey(), e.getValue().isJsonNull() ? null : e.getValue().getAsString());
            }
        } catch (RuntimeException e) {
            reply.addProperty("success", false);
            reply.add("error", error("INVALID_SIGNATURE", "sig is not a payload signed with the push secret"));
            send(exchange, reply);
            return;
        }
        reply.addProperty("success", true);
        synchronized (GameServer.class) {
            List<Map<String, String>> list = pushRequests.get(route);
            if (list == null) {
                list = new ArrayList<Map<String, String>>();
                pushRequests.put(route, list);
            }
            list.add(fields);
            String mnsId = fields.get("mnsid");
            String deviceToken = fields.get("deviceToken");
            if (mnsId == null && deviceToken != null) {
                mnsId = mnsIds.get(deviceToken);
                if (mnsId == null) {
                    mnsId = String.valueOf(mnsIds.size() + 1);
                    mnsIds.put(deviceToken, mnsId);
                }
            }
            if (mnsId != null) {
                reply.addProperty("mnsid", mnsId);
            }
        }
        send(exchange, reply);
    }

    // ---- version check ----

    /** Answers the version config. */
    private static void version(HttpExchange exchange) throws IOException {
        int[] latest;
        synchronized (GameServer.class) {
            latest = latestVersion;
        }
        if (latest == null) {
            byte[] manifest = Files.readAllBytes(new File("src/main/AndroidManifest.xml").toPath());
            Matcher m = Pattern.compile("android:versionCode=\"(\\d+)\"").matcher(new String(manifest, StandardCharsets.UTF_8));
            int own = m.find() ? Integer.parseInt(m.group(1)) : 0;
            latest = new int[] {own, own};
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("versionCode", latest[0]);
        reply.addProperty("minVersionCode", latest[1]);
        reply.addProperty("url", "http://127.0.0.1:" + PORT + "/vrs/page.html");
        send(exchange, reply);
    }

    // ---- shipped configs ----

    private static void serveConfig(HttpExchange exchange, String name) throws IOException {
        byte[] data = asset(name);
        if (data == null) {
            send(exchange, 404, "text/plain", ("No config/" + name).getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, "application/json", data);
        }
    }

    // ---- helpers ----

    /** Reads config/project.properties then config/project-prod.properties (which overrides), at each request. */
    private static String secret(String key) {
        return secret(key, "project.properties", "project-prod.properties");
    }

    /** Reads the given files of config/ in order (later ones override), at each request. */
    private static String secret(String key, String... names) {
        Properties properties = new Properties();
        for (String name : names) {
            byte[] data = asset(name);
            if (data != null) {
                try {
                    properties.load(new java.io.ByteArrayInputStream(data));
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        String value = properties.getProperty(key);
        if (value == null) {
            throw new IllegalStateException("No " + key + " in config/" + String.join(", config/", names));
        }
        return value;
    }

    /** A file of src/main/assets/config; null when absent. */
    private static byte[] asset(String name) {
        File file = new File("src/main/assets/config/" + name);
        try {
            return file.isFile() ? Files.readAllBytes(file.toPath()) : null;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** key=value pairs split on "&"; values URL-decoded only when the client encodes them. */
    private static Map<String, String> parse(String text, boolean decode) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        if (text == null || text.isEmpty()) {
            return params;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            if (decode) {
                key = URLDecoder.decode(key, StandardCharsets.UTF_8);
                value = URLDecoder.decode(value, StandardCharsets.UTF_8);
            }
            params.put(key, value);
        }
        return params;
    }

    private static String readBody(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static JsonObject error(String code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        return error;
    }

    private static void send(HttpExchange exchange, JsonObject reply) throws IOException {
        send(exchange, 200, "application/json", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
