/*
 * Answers, from one HTTP server on the loopback address, the SDK's encrypted API calls, its
 * statistics form posts and the media links its replies carry. handle picks a branch by path. For
 * API calls, api checks the appKey in the Authorization header, decrypts encryptData and
 * dispatches in route, then encrypts the returned data. Content is read from Catalogue. Users,
 * logins, SMS codes, QR sessions, favourites, play counts and orders are held only in memory and
 * are lost when the process ends. No text message is sent and no payment is taken.
 */
package com.zendarel.stub.content;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the content server that com.rich.homeplatformlibrary talks to (HttpConstant.url +
 * "/sdk/...": JSON {"encryptData": AES(params)} in, {"code","msg","data": AES(json)} out), for its
 * statistics server (HttpConstant.url_amber, form posts answered with code "200"), for the media
 * links of its replies (/audio, /lrc, /pic). Login QR sessions are the sign-in stand-in's (found
 * through the system property sso.server, as the app finds it); run alone, a phone scans and
 * confirms them here (/phone/qr/scan and /phone/qr/confirm). Content comes from catalogue.json; users, logins, SMS
 * codes, QR sessions, favourites, play counts and orders live in memory.
 * It is also a billing stand-in: an order stays unpaid (status 1); only test code may change an
 * order's status through order(id).
 * Start: {@code main([port])} or {@code new ContentServer().start(0)}; point the SDK at it with
 * HttpConstant.setServer(base()) or the system property homeplatform.server.
 */
public class ContentServer {
    private static final String OK = "000000";
    private static final SecureRandom RANDOM = new SecureRandom();

    final Catalogue catalogue;
    private HttpServer server;
    private ExecutorService executor;
    private final Map<String, String[]> smsSessions = new ConcurrentHashMap<>();
    private final Map<String, String> inbox = new ConcurrentHashMap<>();
    private final Map<String, User> users = new ConcurrentHashMap<>();
    private final Map<String, Login> logins = new ConcurrentHashMap<>();
    private final Map<String, QrSession> qrSessions = new ConcurrentHashMap<>();
    private final Map<String, Order> orders = new ConcurrentHashMap<>();
    private final Map<String, Integer> plays = new ConcurrentHashMap<>();
    /**
     * Audio is synthesised per key on its first request and then kept for the life of the server.
     * It is not read from stored media.
     */
    private final Map<String, byte[]> audioCache = new ConcurrentHashMap<>();
    private final AtomicInteger orderCount = new AtomicInteger();

    public ContentServer() throws IOException {
        catalogue = Catalogue.load();
    }

    /** A user known by mobile number, with favourites by kind and logged-in devices oldest first. */
    static final class User {
        final String mobile;
        final String uid;
        final Set<String> songs = Collections.synchronizedSet(new LinkedHashSet<>());
        final Set<String> books = Collections.synchronizedSet(new LinkedHashSet<>());
        final Set<String> playlists = Collections.synchronizedSet(new LinkedHashSet<>());
        final List<Login> devices = new ArrayList<>();

        User(String mobile, String uid) {
            this.mobile = mobile;
            this.uid = uid;
        }
    }

    static final class Login {
        final String securityCode;
        final String sn;
        final User user;
        final long time = System.currentTimeMillis();

        Login(String securityCode, String sn, User user) {
            this.securityCode = securityCode;
            this.sn = sn;
            this.user = user;
        }
    }

    /** Login QR session: 1 waiting, 2 scanned, 3 confirmed by the phone of mobile. */
    static final class QrSession {
        volatile int status = 1;
        volatile String mobile;
    }

    /** A membership order; status 1 unpaid, 2 and 3 paid, 4 to 6 failed. */
    public static final class Order {
        public final String orderId;
        final String mobile;
        final JsonObject product;
        final long created = System.currentTimeMillis();
        public volatile int status = 1;

        Order(String orderId, String mobile, JsonObject product) {
            this.orderId = orderId;
            this.mobile = mobile;
            this.product = product;
        }
    }

    /** A reply with a code other than "000000". */
    static final class ApiError extends RuntimeException {
        final String code;

        ApiError(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    // ------------------------------------------------------------------------------------- server

    /**
     * Listens on 127.0.0.1 at the port (0 = any free port) and returns the bound port.
     */
    public int start(int port) throws IOException {
        // Binding to the loopback address means only clients on the same machine can reach it.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "content-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        int bound = server.getAddress().getPort();
        catalogue.base = "http://127.0.0.1:" + bound;
        return bound;
    }

    /** e.g. http://127.0.0.1:8080, the value for HttpConstant.setServer. */
    public String base() {
        return catalogue.base;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        System.setProperty("java.awt.headless", "true");
        ContentServer server = new ContentServer();
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("[content stand-in] listening on " + server.base()
                + " (start the app with -Dhomeplatform.server=" + server.base() + ")");
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            int sdk = path.indexOf("/sdk/");
            if (sdk >= 0) {
                api(ex, path.substring(sdk + 4));
            } else if (path.endsWith("/udcc/server.html")) {
                statistics(ex);
            } else if (path.startsWith("/audio/") && path.endsWith(".wav")) {
                audio(ex, path.substring(7, path.length() - 4));
            } else if (path.startsWith("/lrc/") && path.endsWith(".lrc")) {
                lyric(ex, path.substring(5, path.length() - 4));
            } else if (path.startsWith("/pic/") && path.endsWith(".png")) {
                send(ex, 200, "image/png", Media.cover(path.substring(5, path.length() - 4)));
            } else if (path.startsWith("/phone/qr/")) {
                phoneQr(ex, path.substring(10));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String body(HttpExchange ex) throws IOException {
        return new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void sendJson(HttpExchange ex, JsonObject reply) throws IOException {
        send(ex, 200, "application/json;charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject object(String text) {
        try {
            JsonElement e = JsonParser.parseString(text == null ? "" : text);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static Map<String, String> form(String text) {
        Map<String, String> map = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) {
            return map;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    // ------------------------------------------------------------------------- encryption (AES)

    /** AES-128/CBC/PKCS5Padding, key = MD5 of the app secret, text = Base64(IV + cipher text). */
    static String encrypt(String text, String secret) throws GeneralSecurityException {
        byte[] iv = new byte[16];
        RANDOM.nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key(secret), new IvParameterSpec(iv));
        byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(ByteBuffer.allocate(16 + encrypted.length).put(iv).put(encrypted).array());
    }

    static String decrypt(String data, String secret) throws GeneralSecurityException {
        byte[] in = Base64.getMimeDecoder().decode(data);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key(secret), new IvParameterSpec(in, 0, 16));
        return new String(cipher.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
    }

    private static SecretKeySpec key(String secret) throws GeneralSecurityException {
        return new SecretKeySpec(MessageDigest.getInstance("MD5").digest(secret.getBytes(StandardCharsets.UTF_8)), "AES");
    }

    // ----------------------------------------------------------------------------------- the API

    /** The decrypted parameters of one API request and the login its security code names. */
    private final class Call {
        final JsonObject params;
        final JsonObject auth;
        final Login login;

        Call(JsonObject params, JsonObject auth) {
            this.params = params;
            this.auth = auth;
            this.login = auth.has("securityCode") ? logins.get(auth.get("securityCode").getAsString()) : null;
        }

        /** The value as text; null when absent or sent as the text "null". */
        String str(String key) {
            JsonElement e = params.get(key);
            if (e == null || e.isJsonNull()) {
                return null;
            }
            String s = e.isJsonPrimitive() ? e.getAsString() : e.toString();
            return "null".equals(s) ? null : s;
        }

        String need(String key) {
            String s = str(key);
            if (s == null || s.isEmpty()) {
                throw new ApiError("30000", "missing " + key);
            }
            return s;
        }

        int num(String key, int def) {
            String s = str(key);
            try {
                return s == null ? def : Integer.parseInt(s);
            } catch (NumberFormatException e) {
                throw new ApiError("40000", key + " is not a number");
            }
        }

        /** A JSON array, sent as such or as its text; a single number counts as one element. */
        JsonArray array(String key) {
            JsonElement e = params.get(key);
            if (e != null && e.isJsonPrimitive()) {
                e = JsonParser.parseString(e.getAsString());
            }
            if (e == null || e.isJsonNull()) {
                return new JsonArray();
            }
            if (e.isJsonArray()) {
                return e.getAsJsonArray();
            }
            JsonArray one = new JsonArray();
            one.add(e);
            return one;
        }

        User user() {
            if (login == null) {
                throw new ApiError("20000", auth.has("securityCode") ? "login is no longer valid" : "not logged in");
            }
            return login.user;
        }

        User userOrNull() {
            return login == null ? null : login.user;
        }
    }

    private void api(HttpExchange ex, String path) throws IOException {
        JsonObject auth = object(ex.getRequestHeaders().getFirst("Authorization"));
        JsonObject apps = catalogue.root.getAsJsonObject("apps");
        String appKey = auth.has("appKey") ? auth.get("appKey").getAsString() : "";
        JsonObject reply = new JsonObject();
        if (!apps.has(appKey)) {
            reply.addProperty("code", "20000");
            reply.addProperty("msg", "unknown appKey " + appKey);
            sendJson(ex, reply);
            return;
        }
        String secret = apps.get(appKey).getAsString();
        try {
            JsonObject params;
            try {
                // Any failure to read or decrypt the body is answered as code 40000 inside an
                // ordinary JSON reply, not as an HTTP error. This includes a missing encryptData
                // field.
                params = object(decrypt(object(body(ex)).get("encryptData").getAsString(), secret));
            } catch (GeneralSecurityException | RuntimeException e) {
                throw new ApiError("40000", "encryptData cannot be decrypted");
            }
            JsonElement data = route(path, new Call(params, auth));
            reply.addProperty("code", OK);
            reply.addProperty("msg", "success");
            if (data != null) {
                reply.addProperty("data", encrypt(data.toString(), secret));
            }
        } catch (ApiError e) {
            reply.addProperty("code", e.code);
            reply.addProperty("msg", e.getMessage());
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        sendJson(ex, reply);
    }

    private JsonElement route(String path, Call c) {
        switch (path) {
            case "/device/smsCaptcha": return smsCaptcha(c);
            case "/device/login":
            case "/device/activate":
            case "/device/binding": return deviceLogin(c);
            case "/device/unbind": return deviceUnbind(c);
            case "/device/status": return deviceStatus(c);
            case "/qr/status": return qrStatus(c);
            case "/qr/login": return qrLogin(c);
            case "/auth/idToken": return idToken(c);
            case "/user/uid": return uid(c);
            case "/user/userInfo": return userInfo(c);
            case "/user/collectionContentInfo": return collectionContentInfo(c);
            case "/user/songListSong": return userSongListSong(c);
            case "/collect/content/add": return collect(c, true);
            case "/collect/content/delete": return collect(c, false);
            case "/collect/content/query": return collectQuery(c);
            case "/collect/songlist/add": return collectSonglist(c, true);
            case "/collect/songlist/delete": return collectSonglist(c, false);
            case "/collect/songlist/query": return songLists(new ArrayList<>(reversed(c.user().playlists)), c.user());
            case "/content/column/query": return homeColumns();
            case "/content/column/resourceQuery": return columnResource(c);
            case "/content/recommend": return recommend(c);
            case "/content/songlist/songQuery": return songlistSongs(c);
            case "/content/song/detail":
            case "/content/song/detail/v2": return catalogue.songSection(song(c.need("contentId")), favourites(c, 2));
            case "/content/audio/detail": return bookDetail(c, true);
            case "/content/book/detail": return bookDetail(c, false);
            case "/content/tag/query": return tags();
            case "/content/tag/contentQuery": return tagContent(c);
            case "/content/search": return search(c);
            case "/content/search/suggest": return suggest(c);
            case "/search": return searchModules(c);
            case "/search/v2": return searchV2(c);
            case "/content/singers": return singers(c);
            case "/content/singerSongs": return singerSongs(c);
            case "/content/albumSongs": return albumSongs(c);
            case "/radio/list": return radioList();
            case "/radio/scene": return radioScene(c);
            case "/radio/fm": return songs(first(shuffled(preferred(c.userOrNull())), c.num("number", 0)), c);
            case "/radio/amazing": return songs(first(shuffled(notFavourite(c.userOrNull())), c.num("number", 0)), c);
            case "/radio/addicted": return songs(first(addicted(c.userOrNull()), c.num("number", 0)), c);
            case "/user/songTreasure": return songs(first(shuffled(new ArrayList<>(catalogue.songs.keySet())), 0), c);
            case "/user/songPrefer": return songs(first(preferred(c.userOrNull()), 0), c);
            case "/user/songDailyRecommend": return songs(first(daily(), 0), c);
            case "/song/recommend": return songs(first(byPlays(), c.num("records", 0)), c);
            case "/songlist/recommend": return songlistRecommend(c);
            case "/member/biz": return packages(-1);
            case "/member/compose/biz": return packages(c.num("productType", -1));
            case "/member/unifiedOrder":
            case "/member/compose/subscribe": return unifiedOrder(c);
            case "/member/unsubscribe": return unsubscribe(c);
            case "/member/getOrderStatus": return orderStatus(c);
            case "/old/music/uploadMusicPlayInfo": return uploadPlay(c);
            case "/old/music/detail": return catalogue.musicInfo(song(c.need("musicId")), favourites(c, 2));
            case "/old/music/list": return musicList(c);
            default: throw new ApiError("60000", "unknown api " + path);
        }
    }

    // --------------------------------------------------------------------- device, SMS, QR login

    private static void checkMobile(String mobile) {
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw new ApiError("40000", "invalid mobile " + mobile);
        }
    }

    /** Sends (prints) a 6-digit code to the mobile; the session id ties it to the login. */
    private JsonElement smsCaptcha(Call c) {
        String mobile = c.need("mobile");
        checkMobile(mobile);
        // The code is only printed to standard output and stored in inbox, not delivered to the
        // phone. sentCode returns it to test code.
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        String sessionid = UUID.randomUUID().toString();
        smsSessions.put(sessionid, new String[]{mobile, code});
        inbox.put(mobile, code);
        System.out.println("[content stand-in] SMS to " + mobile + ": your verification code is " + code);
        JsonObject data = new JsonObject();
        data.addProperty("mobile", mobile);
        data.addProperty("sessionid", sessionid);
        return data;
    }

    /** The last code "sent" to this mobile, as its phone would show it. */
    public String sentCode(String mobile) {
        return inbox.get(mobile);
    }

    /** Login, activation and binding by SMS code; a session's code is good for one login. */
    private JsonElement deviceLogin(Call c) {
        String[] sms = smsSessions.get(c.need("sessionid"));
        String mobile = c.str("mobile");
        if (sms == null || !sms[1].equals(c.str("smsCaptcha")) || mobile != null && !mobile.equals(sms[0])) {
            throw new ApiError("100009", "验证码错误");
        }
        smsSessions.remove(c.need("sessionid"));
        return login(sms[0], c.auth);
    }

    /**
     * A new security code for the mobile on this device. Past the catalogue's maxDevices, the
     * oldest device's code stops being accepted.
     */
    private JsonObject login(String mobile, JsonObject auth) {
        User user = users.computeIfAbsent(mobile, m -> new User(m, "u" + Math.abs(m.hashCode())));
        String sn = auth.has("sn") && !auth.get("sn").getAsString().isEmpty() ? auth.get("sn").getAsString()
                : "SN" + Long.toHexString(RANDOM.nextLong());
        Login login = new Login(UUID.randomUUID().toString().replace("-", ""), sn, user);
        logins.put(login.securityCode, login);
        synchronized (user.devices) {
            user.devices.add(login);
            while (user.devices.size() > catalogue.root.get("maxDevices").getAsInt()) {
                Login old = user.devices.remove(0);
                logins.remove(old.securityCode);
                System.out.println("[content stand-in] " + mobile + " logged in on too many devices: device " + old.sn + " logged out");
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("securityCode", login.securityCode);
        data.addProperty("channelId", catalogue.root.get("channelId").getAsString());
        data.addProperty("sn", sn);
        return data;
    }

    private JsonElement deviceUnbind(Call c) {
        User user = c.user();
        String[] sms = smsSessions.remove(c.need("sessionid"));
        if (sms == null || !sms[1].equals(c.str("smsCaptcha")) || !sms[0].equals(user.mobile)) {
            throw new ApiError("100009", "验证码错误");
        }
        logins.remove(c.login.securityCode);
        synchronized (user.devices) {
            user.devices.remove(c.login);
        }
        return null;
    }

    private JsonElement deviceStatus(Call c) {
        JsonObject data = new JsonObject();
        User user = c.userOrNull();
        data.addProperty("logined", user != null);
        data.addProperty("deviceStatus", user != null ? 3 : 1);
        data.addProperty("bindMobile", user != null ? user.mobile : "");
        JsonArray status = new JsonArray();
        if (user != null) {
            data.addProperty("activateTime", date(c.login.time));
            for (Order order : paidOrders(user)) {
                JsonObject member = new JsonObject();
                member.addProperty("productCode", order.product.get("productCode").getAsString());
                member.addProperty("memberName", order.product.get("payTitle").getAsString());
                member.addProperty("memberStatus", 1);
                member.addProperty("memberValidityTime", date(expiry(order)));
                member.addProperty("monthlySubscription", order.product.get("productCode").getAsString().endsWith("MONTH"));
                status.add(member);
            }
        }
        data.add("status", status);
        return data;
    }

    /**
     * The status of the session as the sign-in stand-in (system property sso.server) has it; run
     * alone, a session the server has not seen yet starts waiting (1) for /phone/qr/... .
     */
    private JsonElement qrStatus(Call c) {
        String sessionid = c.need("sessionid");
        JsonObject data = new JsonObject();
        // When the system property sso.server is set, the session's status is taken from that
        // sign-in server. Otherwise the session lives here and moves only through /phone/qr/scan
        // and /phone/qr/confirm, which anyone may post to.
        JsonObject sso = sso("qr/status", "sessionid=" + URLEncoder.encode(sessionid, StandardCharsets.UTF_8));
        if (sso != null) {
            data.add("status", sso.get("status"));
            return data;
        }
        QrSession session = qrSessions.computeIfAbsent(sessionid, id -> {
            System.out.println("[content stand-in] QR session " + id + " waits for the phone: POST "
                    + catalogue.base + "/phone/qr/scan and /phone/qr/confirm with sessionid=" + id + "&mobile=...");
            return new QrSession();
        });
        data.addProperty("status", session.status);
        return data;
    }

    /** The phone scanned the code: 1 becomes 2. Returns the status. */
    public int scanQr(String sessionid) {
        QrSession session = qrSessions.computeIfAbsent(sessionid, id -> new QrSession());
        if (session.status == 1) {
            session.status = 2;
        }
        return session.status;
    }

    /** The phone of this mobile confirmed the login: status 3. */
    public int confirmQr(String sessionid, String mobile) {
        checkMobile(mobile);
        QrSession session = qrSessions.computeIfAbsent(sessionid, id -> new QrSession());
        session.mobile = mobile;
        session.status = 3;
        return session.status;
    }

    /** The sign-in stand-in's reply to /sso/OPERATION?query, or null when there is none (no sso.server). */
    private static JsonObject sso(String operation, String query) {
        String server = System.getProperty("sso.server");
        if (server == null) {
            return null;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(server + "/sso/" + operation + "?"
                    + query).openConnection();
            try (InputStream in = connection.getInputStream()) {
                return object(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            throw new ApiError("10000", "sign-in service unreachable: " + e);
        }
    }

    private void phoneQr(HttpExchange ex, String action) throws IOException {
        Map<String, String> form = form(ex.getRequestURI().getRawQuery());
        form.putAll(form(body(ex)));
        JsonObject reply = new JsonObject();
        try {
            String sessionid = form.get("sessionid");
            if (sessionid == null) {
                throw new ApiError("30000", "missing sessionid");
            }
            int status = "confirm".equals(action) ? confirmQr(sessionid, form.get("mobile")) : scanQr(sessionid);
            reply.addProperty("code", OK);
            reply.addProperty("status", status);
        } catch (ApiError e) {
            reply.addProperty("code", e.code);
            reply.addProperty("msg", e.getMessage());
        }
        sendJson(ex, reply);
    }

    /** Logs in the mobile that confirmed the session, with the token the sign-in service gave for it. */
    private JsonElement qrLogin(Call c) {
        String sessionid = c.need("sessionid");
        String token = c.need("token");
        JsonObject sso = sso("qr/login", "sessionid=" + URLEncoder.encode(sessionid, StandardCharsets.UTF_8)
                + "&token=" + URLEncoder.encode(token, StandardCharsets.UTF_8));
        if (sso != null) {
            // Any resultCode other than 103000 from the sign-in server refuses the login. The
            // mobile number logged in is the msisdn it returns.
            if (sso.get("resultCode").getAsInt() != 103000) {
                throw new ApiError("50000", "token not given for this QR session");
            }
            return login(sso.get("msisdn").getAsString(), c.auth);
        }
        QrSession session = qrSessions.get(sessionid);
        if (session == null || session.status != 3) {
            throw new ApiError("50000", "QR code not confirmed on the phone");
        }
        qrSessions.remove(sessionid);
        return login(session.mobile, c.auth);
    }

    /** Device token of a confirmed QR session: logs the device in like qr/login. */
    private JsonElement idToken(Call c) {
        QrSession session = qrSessions.get(c.need("idToken"));
        if (session == null || session.status != 3) {
            throw new ApiError("50000", "idToken not confirmed");
        }
        qrSessions.remove(c.need("idToken"));
        JsonObject data = login(session.mobile, c.auth);
        data.addProperty("phone", session.mobile);
        return data;
    }

    // ------------------------------------------------------------------------------------- user

    private JsonElement uid(Call c) {
        JsonObject data = new JsonObject();
        data.addProperty("uid", c.user().uid);
        return data;
    }

    private JsonElement userInfo(Call c) {
        User user = c.user();
        if (!user.uid.equals(c.str("identityID"))) {
            throw new ApiError("40000", "identityID is not the logged-in user");
        }
        JsonObject data = new JsonObject();
        data.addProperty("userId", user.uid);
        data.addProperty("msisdn", user.mobile);
        data.addProperty("nickName", "用户" + user.mobile.substring(7));
        for (String icon : new String[]{"smallIcon", "middleIcon", "bigIcon"}) {
            data.addProperty(icon, catalogue.pic(user.uid));
        }
        int memberType = 0;
        long expiry = 0;
        JsonArray subscriptions = new JsonArray();
        for (Order order : paidOrders(user)) {
            memberType = Math.max(memberType, order.product.get("memberType").getAsInt());
            expiry = Math.max(expiry, expiry(order));
            JsonObject subscription = new JsonObject();
            subscription.addProperty("productCode", order.product.get("productCode").getAsString());
            subscription.addProperty("startTime", date(order.created));
            subscription.addProperty("endTime", date(expiry(order)));
            subscription.addProperty("orderAmount", order.product.get("saleFee").getAsString());
            subscriptions.add(subscription);
        }
        data.addProperty("platinumMemberType", memberType);
        data.addProperty("platinumType", String.valueOf(memberType));
        if (memberType > 0) {
            data.addProperty("platinumExpireDate", date(expiry));
        }
        data.add("subscriptionList", subscriptions);
        data.addProperty("resCode", OK);
        data.addProperty("resMsg", "success");
        return data;
    }

    /** The newest favourite song (contentType "1") or playlist (otherwise) in the older shape. */
    private JsonElement collectionContentInfo(Call c) {
        User user = c.user();
        JsonObject data = new JsonObject();
        data.addProperty("resCode", OK);
        data.addProperty("resMsg", "success");
        if ("1".equals(c.str("contentType"))) {
            reversed(user.songs).stream().findFirst().ifPresent(id -> data.add("collectionSong", collectionSong(song(id))));
        } else {
            reversed(user.playlists).stream().findFirst().ifPresent(id -> {
                JsonObject playlist = catalogue.playlists.get(id);
                JsonObject list = new JsonObject();
                list.addProperty("playListId", id);
                list.addProperty("playListName", playlist.get("name").getAsString());
                list.addProperty("contentCount", String.valueOf(playlist.getAsJsonArray("songs").size()));
                list.addProperty("image", catalogue.pic("pl" + id));
                data.add("collectionSongList", list);
            });
        }
        return data;
    }

    private JsonObject collectionSong(JsonObject song) {
        JsonObject o = new JsonObject();
        o.addProperty("contentId", song.get("id").getAsString());
        o.addProperty("contentName", song.get("name").getAsString());
        o.addProperty("contentDesc", catalogue.singerName(song));
        JsonObject picture = new JsonObject();
        picture.addProperty("path", catalogue.pic(song.get("album").getAsString()));
        JsonArray pictures = new JsonArray();
        pictures.add(picture);
        o.add("picture", pictures);
        return o;
    }

    private JsonElement userSongListSong(Call c) {
        c.user();
        JsonObject data = new JsonObject();
        data.addProperty("resCode", OK);
        data.addProperty("resMsg", "success");
        JsonArray songs = new JsonArray();
        for (String id : Catalogue.strings(playlist(c.need("playListId")), "songs")) {
            songs.add(collectionSong(song(id)));
        }
        data.add("song", songs);
        return data;
    }

    // ------------------------------------------------------------------------------- favourites

    /** Favourite ids of the logged-in user by kind: 2 songs, 1 and 3 books, 6 playlists. */
    private Set<String> favourites(Call c, int kind) {
        User user = c.userOrNull();
        if (user == null) {
            return null;
        }
        return kind == 2 ? user.songs : kind == 6 ? user.playlists : user.books;
    }

    private JsonElement collect(Call c, boolean add) {
        User user = c.user();
        String id = c.need("contentId");
        int type = c.num("contentType", 2);
        if (type == 2) {
            song(id);
        } else {
            book(id);
        }
        Set<String> set = type == 2 ? user.songs : user.books;
        if (add) {
            set.add(id);
        } else {
            set.remove(id);
        }
        return null;
    }

    /** Newest first; without contentType songs then books. */
    private JsonElement collectQuery(Call c) {
        User user = c.user();
        int type = c.num("contentType", -1);
        JsonArray data = new JsonArray();
        if (type == 2 || type < 0) {
            reversed(user.songs).forEach(id -> data.add(catalogue.songContent(song(id), user.songs)));
        }
        if (type != 2) {
            reversed(user.books).forEach(id -> data.add(catalogue.bookContent(book(id), user.books)));
        }
        return data;
    }

    private JsonElement collectSonglist(Call c, boolean add) {
        User user = c.user();
        String id = c.need("songlistId");
        playlist(id);
        if (add) {
            user.playlists.add(id);
        } else {
            user.playlists.remove(id);
        }
        return null;
    }

    private static List<String> reversed(Set<String> set) {
        List<String> list;
        synchronized (set) {
            list = new ArrayList<>(set);
        }
        Collections.reverse(list);
        return list;
    }

    // ---------------------------------------------------------------------------------- content

    private JsonObject song(String id) {
        JsonObject song = catalogue.songs.get(id);
        if (song == null) {
            throw new ApiError("40000", "no song " + id);
        }
        return song;
    }

    private JsonObject book(String id) {
        JsonObject book = catalogue.books.get(id);
        if (book == null) {
            throw new ApiError("40000", "no book " + id);
        }
        return book;
    }

    private JsonObject playlist(String id) {
        JsonObject playlist = catalogue.playlists.get(id);
        if (playlist == null) {
            throw new ApiError("40000", "no playlist " + id);
        }
        return playlist;
    }

    private JsonArray songs(List<String> ids, Call c) {
        JsonArray array = new JsonArray();
        ids.forEach(id -> array.add(catalogue.songContent(song(id), favourites(c, 2))));
        return array;
    }

    private JsonArray books(List<String> ids, Call c) {
        JsonArray array = new JsonArray();
        ids.forEach(id -> array.add(catalogue.bookContent(book(id), favourites(c, 3))));
        return array;
    }

    private JsonArray songLists(List<String> ids, User user) {
        JsonArray array = new JsonArray();
        ids.forEach(id -> array.add(catalogue.songList(playlist(id), user == null ? null : user.playlists)));
        return array;
    }

    private JsonElement homeColumns() {
        JsonArray array = new JsonArray();
        for (JsonElement id : catalogue.root.getAsJsonArray("home")) {
            array.add(catalogue.column(catalogue.columns.get(id.getAsString())));
        }
        return array;
    }

    private JsonElement columnResource(Call c) {
        JsonObject column = catalogue.columns.get(c.need("columnId"));
        if (column == null) {
            throw new ApiError("40000", "no column " + c.str("columnId"));
        }
        JsonObject content = new JsonObject();
        JsonArray children = new JsonArray();
        for (String id : Catalogue.strings(column, "columns")) {
            children.add(catalogue.column(catalogue.columns.get(id)));
        }
        content.add("columnList", children);
        JsonArray contents = songs(Catalogue.strings(column, "songs"), c);
        contents.addAll(books(Catalogue.strings(column, "books"), c));
        content.add("contentList", contents);
        content.add("songlistList", songLists(Catalogue.strings(column, "playlists"), c.userOrNull()));
        content.add("bannerItemList", new JsonArray());
        JsonObject data = new JsonObject();
        data.add("column", catalogue.column(column));
        data.add("columnContent", content);
        return data;
    }

    /** Songs by play count (2, the default), or books (1 and 3). */
    private JsonElement recommend(Call c) {
        int type = c.num("recommendContentType", 2);
        return type == 1 || type == 3 ? books(new ArrayList<>(catalogue.books.keySet()), c) : songs(first(byPlays(), 0), c);
    }

    private JsonElement songlistSongs(Call c) {
        JsonObject playlist = playlist(c.need("songlistId"));
        JsonObject data = new JsonObject();
        data.add("songlist", catalogue.songList(playlist, favourites(c, 6)));
        data.add("song", songs(Catalogue.strings(playlist, "songs"), c));
        return data;
    }

    /**
     * The detail and, as contentSection, the chapter at contentIndex (from 0), or the first chapter
     * when no index is sent.
     */
    private JsonElement bookDetail(Call c, boolean audio) {
        JsonObject book = book(c.need("contentId"));
        int index = c.num("contentIndex", 0);
        if (index >= book.getAsJsonArray("chapters").size()) {
            throw new ApiError("40000", "no chapter " + index);
        }
        JsonObject data = new JsonObject();
        data.add(audio ? "audioDetail" : "bookDetail", catalogue.bookDetail(book, favourites(c, 3), audio));
        data.add("contentSection", catalogue.chapter(book, index, audio ? 1 : 3));
        return data;
    }

    private JsonElement tags() {
        JsonArray array = new JsonArray();
        for (JsonElement e : catalogue.root.getAsJsonArray("tags")) {
            JsonObject tag = new JsonObject();
            tag.addProperty("tagId", e.getAsJsonObject().get("id").getAsInt());
            tag.addProperty("tagName", e.getAsJsonObject().get("name").getAsString());
            array.add(tag);
        }
        return array;
    }

    /** Playlists and songs carrying the tag, each list paged by skip and size. */
    private JsonElement tagContent(Call c) {
        String tagId = c.need("tagId");
        String name = null;
        for (JsonElement e : catalogue.root.getAsJsonArray("tags")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(tagId)) {
                name = e.getAsJsonObject().get("name").getAsString();
            }
        }
        if (name == null) {
            throw new ApiError("40000", "no tag " + tagId);
        }
        String tag = name;
        int skip = Math.max(0, c.num("skip", 0)), size = c.num("size", 0);
        List<String> playlists = catalogue.playlists.values().stream().filter(p -> Catalogue.strings(p, "tags").contains(tag))
                .map(p -> p.get("id").getAsString()).collect(Collectors.toList());
        List<String> songs = catalogue.songs.values().stream().filter(s -> Catalogue.strings(s, "tags").contains(tag))
                .map(s -> s.get("id").getAsString()).collect(Collectors.toList());
        JsonObject data = new JsonObject();
        data.add("songlistList", songLists(page(playlists, skip, size), c.userOrNull()));
        data.add("contentList", songs(page(songs, skip, size), c));
        return data;
    }

    private static <T> List<T> page(List<T> list, int skip, int size) {
        int from = Math.min(skip, list.size());
        int to = size <= 0 ? list.size() : Math.min(list.size(), from + size);
        return new ArrayList<>(list.subList(from, to));
    }

    // ----------------------------------------------------------------------------------- search

    private static boolean matches(String keyword, List<String> fields) {
        String k = keyword.toLowerCase(Locale.ROOT);
        return fields.stream().anyMatch(f -> f != null && f.toLowerCase(Locale.ROOT).contains(k));
    }

    private List<String> findSongs(String keyword, List<String> tags) {
        return catalogue.songs.values().stream().filter(s -> {
            List<String> fields = new ArrayList<>(Catalogue.strings(s, "tags"));
            fields.add(s.get("name").getAsString());
            fields.add(catalogue.singerName(s));
            fields.add(catalogue.albums.get(s.get("album").getAsString()).get("name").getAsString());
            return matches(keyword, fields) && (tags.isEmpty() || Catalogue.strings(s, "tags").stream().anyMatch(tags::contains));
        }).map(s -> s.get("id").getAsString()).collect(Collectors.toList());
    }

    private List<String> findBooks(String keyword, List<String> tags) {
        return catalogue.books.values().stream().filter(b -> {
            List<String> fields = new ArrayList<>(Catalogue.strings(b, "tags"));
            fields.add(b.get("name").getAsString());
            fields.addAll(Catalogue.strings(b, "author"));
            fields.addAll(Catalogue.strings(b, "anchor"));
            return matches(keyword, fields) && (tags.isEmpty() || Catalogue.strings(b, "tags").stream().anyMatch(tags::contains));
        }).map(b -> b.get("id").getAsString()).collect(Collectors.toList());
    }

    private List<String> findPlaylists(String keyword, List<String> tags) {
        return catalogue.playlists.values().stream().filter(p -> {
            List<String> fields = new ArrayList<>(Catalogue.strings(p, "tags"));
            fields.add(p.get("name").getAsString());
            return matches(keyword, fields) && (tags.isEmpty() || Catalogue.strings(p, "tags").stream().anyMatch(tags::contains));
        }).map(p -> p.get("id").getAsString()).collect(Collectors.toList());
    }

    /** pageIndex from 1, pageSize 20 when absent. */
    private static <T> List<T> searchPage(List<T> list, Call c) {
        int size = c.num("pageSize", 20);
        return page(list, (Math.max(1, c.num("pageIndex", 1)) - 1) * size, size);
    }

    /** Songs (searchContentType 2), books (1, 3) or both. */
    private JsonElement search(Call c) {
        String keyword = c.need("keyword");
        int type = c.num("searchContentType", -1);
        JsonArray all = new JsonArray();
        if (type != 1 && type != 3) {
            all.addAll(songs(findSongs(keyword, List.of()), c));
        }
        if (type != 2) {
            all.addAll(books(findBooks(keyword, List.of()), c));
        }
        List<JsonElement> list = new ArrayList<>();
        all.forEach(list::add);
        JsonArray data = new JsonArray();
        searchPage(list, c).forEach(data::add);
        return data;
    }

    /** Up to ten names of songs, singers, playlists and books containing the keyword. */
    private JsonElement suggest(Call c) {
        String keyword = c.need("keyword");
        Set<String> names = new LinkedHashSet<>();
        catalogue.songs.values().forEach(s -> names.add(s.get("name").getAsString()));
        catalogue.singers.values().forEach(s -> names.add(s.get("name").getAsString()));
        catalogue.playlists.values().forEach(p -> names.add(p.get("name").getAsString()));
        catalogue.books.values().forEach(b -> names.add(b.get("name").getAsString()));
        JsonArray data = new JsonArray();
        names.stream().filter(n -> matches(keyword, List.of(n))).limit(10).forEach(data::add);
        return data;
    }

    private JsonElement searchModules(Call c) {
        String keyword = c.need("keyword");
        List<String> songs = findSongs(keyword, List.of()), playlists = findPlaylists(keyword, List.of());
        JsonArray data = new JsonArray();
        JsonObject songModule = new JsonObject();
        songModule.addProperty("moduleType", 2);
        songModule.addProperty("resultNum", songs.size());
        songModule.add("contentList", songs(searchPage(songs, c), c));
        data.add(songModule);
        JsonObject listModule = new JsonObject();
        listModule.addProperty("moduleType", 6);
        listModule.addProperty("resultNum", playlists.size());
        listModule.add("songlistList", songLists(searchPage(playlists, c), c.userOrNull()));
        data.add(listModule);
        return data;
    }

    /** One module per requested contentType: 2 songs, 1 and 3 books, 6 playlists; filters.tag narrows by tag. */
    private JsonElement searchV2(Call c) {
        String keyword = c.need("keyword");
        JsonElement filters = c.params.get("filters");
        if (filters != null && filters.isJsonPrimitive()) {
            filters = JsonParser.parseString(filters.getAsString());
        }
        List<String> tags = new ArrayList<>();
        if (filters != null && filters.isJsonObject() && filters.getAsJsonObject().has("tag")) {
            filters.getAsJsonObject().getAsJsonArray("tag").forEach(t -> tags.add(t.getAsString()));
        }
        JsonArray types = c.array("contentType");
        if (types.size() == 0) {
            types.add(2);
        }
        JsonArray data = new JsonArray();
        for (JsonElement t : types) {
            int type = t.getAsInt();
            JsonObject module = new JsonObject();
            module.addProperty("moduleType", type);
            List<String> found;
            if (type == 6) {
                found = findPlaylists(keyword, tags);
                module.add("songlistList", songLists(searchPage(found, c), c.userOrNull()));
            } else if (type == 1 || type == 3) {
                found = findBooks(keyword, tags);
                module.add("bookList", books(searchPage(found, c), c));
            } else {
                found = findSongs(keyword, tags);
                module.add("songList", songs(searchPage(found, c), c));
            }
            module.addProperty("resultNum", found.size());
            data.add(module);
        }
        return data;
    }

    // ---------------------------------------------------------------------------- singers, radio

    private JsonElement singers(Call c) {
        String category = c.str("category");
        int gender = c.num("gender", -1);
        List<JsonObject> list = catalogue.singers.values().stream()
                .filter(s -> category == null || category.isEmpty() || s.get("category").getAsString().equals(category))
                .filter(s -> gender < 0 || s.get("gender").getAsInt() == gender).collect(Collectors.toList());
        JsonArray data = new JsonArray();
        page(list, Math.max(0, c.num("skip", 0)), c.num("size", 0)).forEach(s -> data.add(catalogue.singerInfo(s)));
        return data;
    }

    private JsonElement singerSongs(Call c) {
        JsonObject singer = catalogue.singers.get(c.need("singerId"));
        if (singer == null) {
            throw new ApiError("40000", "no singer " + c.str("singerId"));
        }
        List<String> ids = catalogue.songs.values().stream().filter(s -> s.get("singer").equals(singer.get("id")))
                .map(s -> s.get("id").getAsString()).collect(Collectors.toList());
        JsonObject data = new JsonObject();
        data.add("singer", catalogue.singerInfo(singer));
        data.add("songs", songs(page(ids, Math.max(0, c.num("skip", 0)), c.num("size", 0)), c));
        return data;
    }

    private JsonElement albumSongs(Call c) {
        JsonObject album = catalogue.albums.get(c.need("albumId"));
        if (album == null) {
            throw new ApiError("40000", "no album " + c.str("albumId"));
        }
        JsonObject data = new JsonObject();
        data.add("album", catalogue.albumInfo(album));
        data.add("songs", songs(catalogue.songs.values().stream().filter(s -> s.get("album").equals(album.get("id")))
                .map(s -> s.get("id").getAsString()).collect(Collectors.toList()), c));
        return data;
    }

    private JsonElement radioList() {
        JsonArray data = new JsonArray();
        for (JsonElement g : catalogue.root.getAsJsonArray("radios")) {
            JsonObject group = new JsonObject();
            group.addProperty("name", g.getAsJsonObject().get("name").getAsString());
            JsonArray radios = new JsonArray();
            for (JsonElement r : g.getAsJsonObject().getAsJsonArray("radios")) {
                JsonObject radio = new JsonObject();
                radio.addProperty("id", r.getAsJsonObject().get("id").getAsString());
                radio.addProperty("name", r.getAsJsonObject().get("name").getAsString());
                radio.addProperty("img", catalogue.pic("radio" + r.getAsJsonObject().get("id").getAsString()));
                radios.add(radio);
            }
            group.add("radios", radios);
            data.add(group);
        }
        return data;
    }

    private JsonElement radioScene(Call c) {
        String channel = c.need("channel");
        for (JsonElement g : catalogue.root.getAsJsonArray("radios")) {
            for (JsonElement r : g.getAsJsonObject().getAsJsonArray("radios")) {
                if (r.getAsJsonObject().get("id").getAsString().equals(channel)) {
                    return songs(Catalogue.strings(r.getAsJsonObject(), "songs"), c);
                }
            }
        }
        throw new ApiError("40000", "no radio " + channel);
    }

    // --------------------------------------------------------------------------- recommendation

    /** The first n (10 when n is 0 or less). */
    private static List<String> first(List<String> ids, int n) {
        return page(ids, 0, n > 0 ? n : 10);
    }

    private static List<String> shuffled(List<String> ids) {
        List<String> copy = new ArrayList<>(ids);
        Collections.shuffle(copy, RANDOM);
        return copy;
    }

    /** All songs, most played first (catalogue order among equals). */
    private List<String> byPlays() {
        List<String> ids = new ArrayList<>(catalogue.songs.keySet());
        ids.sort(Comparator.comparingInt(id -> -plays.getOrDefault(id, 0)));
        return ids;
    }

    /**
     * Songs not yet favourited that share a tag with the user's favourites, then the rest by play
     * count.
     */
    private List<String> preferred(User user) {
        List<String> result = new ArrayList<>();
        if (user != null) {
            Set<String> liked = new LinkedHashSet<>();
            reversed(user.songs).forEach(id -> liked.addAll(Catalogue.strings(song(id), "tags")));
            for (String id : byPlays()) {
                if (!user.songs.contains(id) && Catalogue.strings(song(id), "tags").stream().anyMatch(liked::contains)) {
                    result.add(id);
                }
            }
        }
        for (String id : byPlays()) {
            if (!result.contains(id)) {
                result.add(id);
            }
        }
        return result;
    }

    private List<String> notFavourite(User user) {
        return catalogue.songs.keySet().stream().filter(id -> user == null || !user.songs.contains(id)).collect(Collectors.toList());
    }

    /** Played songs by count, then favourites; all songs when there is neither. */
    private List<String> addicted(User user) {
        List<String> result = byPlays().stream().filter(id -> plays.getOrDefault(id, 0) > 0).collect(Collectors.toList());
        if (user != null) {
            reversed(user.songs).stream().filter(id -> !result.contains(id)).forEach(result::add);
        }
        return result.isEmpty() ? byPlays() : result;
    }

    /** The catalogue rotated by the day of the year, so each day starts elsewhere. */
    private List<String> daily() {
        List<String> ids = new ArrayList<>(catalogue.songs.keySet());
        Collections.rotate(ids, -(LocalDate.now().getDayOfYear() % ids.size()));
        return ids;
    }

    /** Playlists whose songs were played most. */
    private JsonElement songlistRecommend(Call c) {
        List<String> ids = new ArrayList<>(catalogue.playlists.keySet());
        ids.sort(Comparator.comparingInt(id -> -Catalogue.strings(catalogue.playlists.get(id), "songs").stream()
                .mapToInt(s -> plays.getOrDefault(s, 0)).sum()));
        return songLists(first(ids, c.num("records", 0)), c.userOrNull());
    }

    // ------------------------------------------------------------------------- plays, statistics

    private JsonElement uploadPlay(Call c) {
        // Play counts live only in memory. byPlays, preferred, addicted and songlistRecommend rank
        // by them, so each ranking starts in catalogue order after a restart.
        plays.merge(song(c.need("contentId")).get("id").getAsString(), 1, Integer::sum);
        return null;
    }

    private JsonElement musicList(Call c) {
        JsonArray data = new JsonArray();
        for (JsonElement id : c.array("musicIds")) {
            data.add(catalogue.musicInfo(song(id.getAsString()), favourites(c, 2)));
        }
        return data;
    }

    /** Statistics: a form with appKey and data (AmberData JSON); play events count as plays. */
    private void statistics(HttpExchange ex) throws IOException {
        // Any non-empty appKey is accepted here, without checking it against the catalogue's apps.
        // Events are counted, not stored: only an EVENT_USER_PLAY event whose TDT has a contentId
        // adds a play.
        Map<String, String> form = form(body(ex));
        JsonObject reply = new JsonObject();
        try {
            if (form.get("appKey") == null || form.get("appKey").isEmpty()) {
                throw new IllegalArgumentException("missing appKey");
            }
            JsonArray events = JsonParser.parseString(form.get("data")).getAsJsonObject().getAsJsonArray("Events");
            for (JsonElement e : events) {
                JsonObject event = e.getAsJsonObject();
                JsonObject tdt = event.getAsJsonObject("TDT");
                if ("EVENT_USER_PLAY".equals(event.get("EID").getAsString()) && tdt != null && tdt.has("contentId")) {
                    plays.merge(tdt.get("contentId").getAsString(), 1, Integer::sum);
                }
            }
            reply.addProperty("code", "200");
            reply.addProperty("msg", "accepted " + events.size() + " events");
        } catch (RuntimeException e) {
            reply.addProperty("code", "400");
            reply.addProperty("msg", "not an event batch: " + e.getMessage());
        }
        sendJson(ex, reply);
    }

    // ------------------------------------------------------------------------------- membership

    private JsonElement packages(int productType) {
        JsonArray data = new JsonArray();
        for (JsonElement e : catalogue.root.getAsJsonArray("packages")) {
            if (productType < 0 || e.getAsJsonObject().get("productType").getAsInt() == productType) {
                JsonObject pkg = e.getAsJsonObject().deepCopy();
                pkg.remove("memberType");
                pkg.remove("productType");
                data.add(pkg);
            }
        }
        return data;
    }

    private JsonObject product(String productCode) {
        for (JsonElement e : catalogue.root.getAsJsonArray("packages")) {
            if (e.getAsJsonObject().get("productCode").getAsString().equals(productCode)) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError("40000", "no product " + productCode);
    }

    /** Creates an unpaid order and its payment QR image (Base64 PNG). */
    private JsonElement unifiedOrder(Call c) {
        User user = c.user();
        JsonObject product = product(c.need("productCode"));
        String orderId = "ORD" + System.currentTimeMillis() + orderCount.incrementAndGet();
        // The order goes to no billing system. It is kept in memory with status 1, and no API
        // route sets status 2 or 3, so paidOrders finds it only after its status is changed
        // through order(id).
        orders.put(orderId, new Order(orderId, user.mobile, product));
        System.out.println("[content stand-in] order " + orderId + " for " + product.get("productCode").getAsString()
                + " by " + user.mobile + ": billing is a stand-in, the order stays unpaid");
        JsonObject data = new JsonObject();
        data.addProperty("orderID", orderId);
        data.addProperty("productCode", product.get("productCode").getAsString());
        data.addProperty("productId", product.get("productCode").getAsString());
        data.addProperty("fee", product.get("saleFee").getAsInt());
        data.addProperty("payTitle", product.get("payTitle").getAsString());
        data.addProperty("payDesc", product.get("payDesc").getAsString());
        data.addProperty("channelId", catalogue.root.get("channelId").getAsString());
        data.addProperty("qrCodeId", orderId);
        data.addProperty("qrCodeName", product.get("productName").getAsString());
        data.addProperty("qrUrl", catalogue.base + "/phone/pay?orderID=" + orderId);
        // The payment QR image is drawn locally from the order id alone by Media.qr. Scanning it
        // pays nothing.
        data.addProperty("qrCodeImage", Base64.getEncoder().encodeToString(Media.qr(orderId)));
        return data;
    }

    private JsonElement orderStatus(Call c) {
        Order order = orders.get(c.need("orderId"));
        if (order == null) {
            throw new ApiError("40000", "no order " + c.str("orderId"));
        }
        // Status stays 1 unless order(id) changes it or unsubscribe sets 4 on a paid order.
        return new JsonPrimitive(order.status);
    }

    /** An order by id, for test code; null when unknown. */
    public Order order(String orderId) {
        return orders.get(orderId);
    }

    private List<Order> paidOrders(User user) {
        return orders.values().stream().filter(o -> o.mobile.equals(user.mobile) && (o.status == 2 || o.status == 3))
                .sorted(Comparator.comparingLong(o -> o.created)).collect(Collectors.toList());
    }

    private static long expiry(Order order) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(order.created);
        int amount = order.product.get("buyTime").getAsInt();
        calendar.add("年".equals(order.product.get("timeUnit").getAsString()) ? Calendar.YEAR : Calendar.MONTH, amount);
        return calendar.getTimeInMillis();
    }

    private static String date(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(millis));
    }

    private JsonElement unsubscribe(Call c) {
        String productCode = c.need("productCode");
        List<Order> paid = paidOrders(c.user()).stream()
                .filter(o -> o.product.get("productCode").getAsString().equals(productCode)).collect(Collectors.toList());
        if (paid.isEmpty()) {
            throw new ApiError("50000", "no subscription to " + productCode);
        }
        paid.forEach(o -> o.status = 4);
        return null;
    }

    // ------------------------------------------------------------------------------------ media

    /** WAV of a song ("s1") or a book chapter ("b1-2"); honours a "bytes=a-b" Range. */
    private void audio(HttpExchange ex, String key) throws IOException {
        int dash = key.lastIndexOf('-');
        JsonObject item = dash > 0 ? catalogue.books.get(key.substring(0, dash)) : catalogue.songs.get(key);
        if (item == null) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        // The WAV is generated from the key and the catalogue's seconds value, so it has the
        // listed length but none of the catalogue's audio.
        byte[] wav = audioCache.computeIfAbsent(key, k -> Media.wav(k, item.get("seconds").getAsInt()));
        String range = ex.getRequestHeaders().getFirst("Range");
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (range != null && range.startsWith("bytes=")) {
            String[] bounds = range.substring(6).split("-", -1);
            int from = Integer.parseInt(bounds[0]);
            int to = bounds.length > 1 && !bounds[1].isEmpty() ? Math.min(Integer.parseInt(bounds[1]), wav.length - 1) : wav.length - 1;
            if (from > 0 || to < wav.length - 1) {
                ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + wav.length);
                byte[] part = new byte[Math.max(0, to - from + 1)];
                System.arraycopy(wav, from, part, 0, part.length);
                send(ex, 206, "audio/wav", part);
                return;
            }
        }
        send(ex, 200, "audio/wav", wav);
    }

    private void lyric(HttpExchange ex, String id) throws IOException {
        JsonObject song = catalogue.songs.get(id);
        if (song == null) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        // The lyric file is built from the catalogue's lyric lines, name, singer and seconds, not
        // read from a stored LRC file.
        String text = Media.lrc(song.get("name").getAsString(), catalogue.singerName(song), Catalogue.strings(song, "lyric"),
                song.get("seconds").getAsInt());
        send(ex, 200, "text/plain;charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }
}
