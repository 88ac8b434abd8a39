/*
 * Stand-in for the sign-in service that the SSO SDK (com.cmcc.migusso) talks to, for tests and the
 * start command: accounts, SMS codes, logins (password, SMS code, QR code, kept session), register,
 * password reset, the image-code check after repeated wrong passwords, and QR login sessions that a
 * "phone" scans and confirms through this class or its /sso/qr/... addresses (the QR code holds the
 * scan address); the content stand-in follows those sessions (qr/status) and checks the token that
 * the app got for one (qr/login). Plain Java on the
 * JDK's HTTP server, on 127.0.0.1 at a free port; all state lives in memory.
 *
 * The SDK posts forms to /sso/OPERATION (the SDK's command numbers: 3 session login, 4 and 5
 * password login, 6 SMS code login, 9 sign out, 10 register, 11 reset password, 13 send SMS code,
 * 17 user info, 50 token by QR code, 65 QR session invalid) and /sso/qrimg; every answer is JSON
 * with "resultCode" 103000 on success.
 */
package com.zendarel.stub.sso;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class SsoStandIn {
    public static final int OK = 103000;
    /** QR sessions: waiting for a scan, scanned, confirmed on the phone, token given, invalidated. */
    public static final int QR_WAITING = 1, QR_SCANNED = 2, QR_CONFIRMED = 3, QR_USED = 4, QR_INVALID = -1;
    /** Wrong passwords in a row after which a password login needs the image code. */
    static final int MAX_PASSWORD_FAILURES = 3;
    private static final long CODE_LIFETIME_MS = 5 * 60 * 1000;
    private static final long QR_LIFETIME_MS = 5 * 60 * 1000;
    private static final String SMS_REGISTER = "1", SMS_RESET = "2";

    private static final class Account {
        String password;
        int failures;
    }

    private static final class Code {
        final String value;
        final String purpose;
        final long expires;

        Code(String value, String purpose, long expires) {
            this.value = value;
            this.purpose = purpose;
            this.expires = expires;
        }
    }

    private static final class QrSession {
        int status = QR_WAITING;
        String msisdn;
        String token;
        final long expires = System.currentTimeMillis() + QR_LIFETIME_MS;
    }

    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Code> smsCodes = new HashMap<>();
    private final Map<String, String> imageCodes = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, QrSession> qrSessions = new HashMap<>();

    private SsoStandIn(HttpServer server) {
        this.server = server;
    }

    public static SsoStandIn start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        SsoStandIn standIn = new SsoStandIn(server);
        server.createContext("/sso/", standIn::handle);
        server.start();
        return standIn;
    }

    /** The base URL to give the SDK (setConnectUrl, or the system property "sso.server"). */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    // ---- what the user's phone does and sees

    /** The account exists with this password, as if registered earlier. */
    public synchronized void addAccount(String msisdn, String password) {
        Account account = new Account();
        account.password = password;
        accounts.put(msisdn, account);
    }

    /** The SMS code last sent to the number, or null. */
    public synchronized String smsCode(String msisdn) {
        Code code = smsCodes.get(msisdn);
        return code == null ? null : code.value;
    }

    /** The text of the image code shown for a security check session, or null. */
    public synchronized String imageCode(String sessionId) {
        return imageCodes.get(sessionId);
    }

    /** A new image code for a live security check session (each image shows a new one), or null. */
    private synchronized String drawImageCode(String sessionId) {
        return sessionId == null ? null
                : imageCodes.computeIfPresent(sessionId, (id, old) -> String.format("%04d", random.nextInt(10000)));
    }

    public synchronized int qrStatus(String sessionId) {
        QrSession session = liveQr(sessionId);
        return session == null ? QR_INVALID : session.status;
    }

    /** The phone scanned the code; false when the session is gone. */
    public synchronized boolean scanQr(String sessionId) {
        QrSession session = liveQr(sessionId);
        if (session == null || session.status != QR_WAITING) {
            return false;
        }
        session.status = QR_SCANNED;
        return true;
    }

    /** The phone, signed in as msisdn, confirmed the login; false when the session is gone. */
    public synchronized boolean confirmQr(String sessionId, String msisdn) {
        QrSession session = liveQr(sessionId);
        if (session == null || (session.status != QR_WAITING && session.status != QR_SCANNED)) {
            return false;
        }
        session.status = QR_CONFIRMED;
        session.msisdn = msisdn;
        return true;
    }

    // ---- HTTP

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring("/sso/".length());
            Map<String, String> fields = parse(exchange.getRequestURI().getRawQuery());
            if ("POST".equals(exchange.getRequestMethod())) {
                fields.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            }
            if (path.equals("imgcode")) {
                String code = drawImageCode(fields.get("sessionid"));
                if (code == null) {
                    send(exchange, 404, "text/plain", new byte[0]);
                } else {
                    send(exchange, 200, "image/png", png(digits(code)));
                }
                return;
            }
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
            Map<String, Object> reply = route(path, fields, base);
            send(exchange, reply == null ? 404 : 200, "application/json; charset=utf-8",
                    (reply == null ? "{}" : json(reply)).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private synchronized Map<String, Object> route(String path, Map<String, String> f, String base) {
        switch (path) {
            case "qrimg": {
                String id = newId(16);
                qrSessions.put(id, new QrSession());
                System.out.println("[sign-in stand-in] QR session " + id + ": the phone opens " + base
                        + "/sso/qr/scan?sessionid=" + id + ", then /sso/qr/confirm?sessionid=" + id + "&msisdn=<its number>");
                Map<String, Object> reply = result(OK, null);
                reply.put("sessionid", id);
                reply.put("qrimg", Base64.getEncoder().encodeToString(png(qrCode(base + "/sso/qr/scan?sessionid=" + id))));
                return reply;
            }
            case "qr/scan":
                return result(scanQr(f.get("sessionid")) ? OK : 103303, null);
            case "qr/confirm":
                return result(confirmQr(f.get("sessionid"), f.get("msisdn")) ? OK : 103303, null);
            case "qr/status": {
                Map<String, Object> reply = result(OK, null);
                reply.put("status", qrStatus(f.get("sessionid")));
                return reply;
            }
            case "qr/login": {
                // the content server's check of the token the app got for the session; good once
                QrSession session = qrSessions.get(f.get("sessionid"));
                if (session == null || session.status != QR_USED || !session.token.equals(f.get("token"))) {
                    return result(103303, "二维码已失效");
                }
                session.status = QR_INVALID;
                Map<String, Object> reply = result(OK, null);
                reply.put("msisdn", session.msisdn);
                return reply;
            }
            case "sms": {
                Map<String, Object> reply = result(OK, null);
                reply.put("code", smsCode(f.get("msisdn")));
                return reply;
            }
            case "3": return sessionLogin(f.get("username"), f.get("passid"));
            case "4":
            case "5": return passwordLogin(f, base);
            case "6": return smsLogin(f.get("username"), f.get("password"));
            case "9":
                sessions.remove(f.get("passid"));
                return result(OK, null);
            case "10": return register(f.get("username"), f.get("password"), f.get("validcode"));
            case "11": return resetPassword(f.get("username"), f.get("password"), f.get("validcode"));
            case "13": return sendSmsCode(f.get("username"), f.get("busitype"));
            case "17": return userInfo(f.get("username"), f.get("passid"));
            case "50": return qrToken(f.get("sessionid"));
            case "65": {
                QrSession session = qrSessions.get(f.get("sessionid"));
                if (session != null) {
                    session.status = QR_INVALID;
                }
                return result(OK, null);
            }
            default:
                return path.matches("\\d+") ? result(104106, "系统异常，请稍后再试") : null;
        }
    }

    // ---- operations

    private Map<String, Object> sendSmsCode(String msisdn, String purpose) {
        if (msisdn == null || !msisdn.matches("1\\d{10}")) {
            return result(103106, "请输入正确的手机号码");
        }
        if (SMS_REGISTER.equals(purpose) && accounts.containsKey(msisdn)) {
            return result(103265, "该手机号码已注册");
        }
        if (SMS_RESET.equals(purpose) && !accounts.containsKey(msisdn)) {
            return result(103103, "手机号码未注册");
        }
        smsCodes.put(msisdn, new Code(String.format("%06d", random.nextInt(1000000)), purpose,
                System.currentTimeMillis() + CODE_LIFETIME_MS));
        return result(OK, null);
    }

    /** A code is good once, before it expires, and only for what it was sent for (null: any). */
    private boolean takeSmsCode(String msisdn, String value, String purpose) {
        Code code = smsCodes.get(msisdn);
        if (code == null || value == null || !code.value.equals(value) || code.expires < System.currentTimeMillis()
                || (purpose != null && !purpose.equals(code.purpose))) {
            return false;
        }
        smsCodes.remove(msisdn);
        return true;
    }

    private Map<String, Object> smsLogin(String msisdn, String code) {
        if (!takeSmsCode(msisdn, code, null)) {
            return result(104212, "验证码错误或已失效");
        }
        Account account = accounts.get(msisdn);
        if (account == null) {
            // signing in by SMS code opens the account
            account = new Account();
            accounts.put(msisdn, account);
        }
        account.failures = 0;
        return signedIn(msisdn, newId(8));
    }

    private Map<String, Object> passwordLogin(Map<String, String> f, String base) {
        String msisdn = f.get("username");
        Account account = accounts.get(msisdn);
        if (account == null) {
            return result(103103, "手机号码未注册");
        }
        if (account.failures >= MAX_PASSWORD_FAILURES) {
            // a wrong code keeps the session (its next image draws a new code); the right one ends it
            String sessionId = f.get("sessionid");
            String expected = sessionId == null ? null : imageCodes.get(sessionId);
            if (!"true".equals(f.get("secVerifyFlag")) || expected == null || !expected.equalsIgnoreCase(f.get("validcode"))) {
                if (expected == null) {
                    sessionId = newId(8);
                    imageCodes.put(sessionId, String.format("%04d", random.nextInt(10000)));
                }
                Map<String, Object> reply = result(103516, "请输入图片验证码");
                reply.put("sessionid", sessionId);
                reply.put("url", base + "/sso/imgcode?sessionid=");
                return reply;
            }
            imageCodes.remove(sessionId);
        }
        if (account.password == null || !account.password.equals(f.get("password"))) {
            account.failures++;
            return result(103105, "帐号或密码错误");
        }
        account.failures = 0;
        return signedIn(msisdn, newId(8));
    }

    private Map<String, Object> sessionLogin(String msisdn, String passId) {
        if (passId == null || msisdn == null || !msisdn.equals(sessions.get(passId))) {
            return result(103404, "会话已失效，请重新登录");
        }
        return signedIn(msisdn, passId);
    }

    private Map<String, Object> register(String msisdn, String password, String code) {
        if (msisdn == null || !msisdn.matches("1\\d{10}")) {
            return result(103106, "请输入正确的手机号码");
        }
        if (accounts.containsKey(msisdn)) {
            return result(103265, "该手机号码已注册");
        }
        if (!validPassword(password)) {
            return result(103266, "密码格式有误，请输入6至16位数字、字母或字符");
        }
        if (!takeSmsCode(msisdn, code, SMS_REGISTER)) {
            return result(104212, "验证码错误或已失效");
        }
        addAccount(msisdn, password);
        return result(OK, null);
    }

    private Map<String, Object> resetPassword(String msisdn, String password, String code) {
        Account account = accounts.get(msisdn);
        if (account == null) {
            return result(103103, "手机号码未注册");
        }
        if (!validPassword(password)) {
            return result(103266, "密码格式有误，请输入6至16位数字、字母或字符");
        }
        if (!takeSmsCode(msisdn, code, SMS_RESET)) {
            return result(104212, "验证码错误或已失效");
        }
        account.password = password;
        account.failures = 0;
        return result(OK, null);
    }

    private Map<String, Object> userInfo(String msisdn, String passId) {
        if (msisdn == null || !msisdn.equals(sessions.get(passId))) {
            return result(103404, "会话已失效，请重新登录");
        }
        Map<String, Object> reply = result(OK, null);
        reply.put("msisdn", msisdn);
        reply.put("nickname", msisdn.substring(0, 3) + "****" + msisdn.substring(7));
        return reply;
    }

    private Map<String, Object> qrToken(String sessionId) {
        QrSession session = liveQr(sessionId);
        if (session == null || session.status == QR_USED) {
            return result(103303, "二维码已失效");
        }
        if (session.status != QR_CONFIRMED) {
            return result(103302, "二维码未确认");
        }
        session.status = QR_USED;
        if (!accounts.containsKey(session.msisdn)) {
            accounts.put(session.msisdn, new Account());
        }
        Map<String, Object> reply = signedIn(session.msisdn, newId(8));
        session.token = (String) reply.get("token");
        return reply;
    }

    private Map<String, Object> signedIn(String msisdn, String passId) {
        sessions.put(passId, msisdn);
        Map<String, Object> reply = result(OK, null);
        reply.put("token", "ST-" + newId(16));
        reply.put("passid", passId);
        reply.put("username", msisdn);
        return reply;
    }

    private QrSession liveQr(String sessionId) {
        QrSession session = sessionId == null ? null : qrSessions.get(sessionId);
        return session == null || session.status == QR_INVALID || session.expires < System.currentTimeMillis() ? null : session;
    }

    private static boolean validPassword(String password) {
        return password != null && password.length() >= 6 && password.length() <= 16;
    }

    private static Map<String, Object> result(int code, String text) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("resultCode", code);
        if (text != null) {
            reply.put("resultString", text);
        }
        return reply;
    }

    private String newId(int bytes) {
        byte[] id = new byte[bytes];
        random.nextBytes(id);
        StringBuilder hex = new StringBuilder();
        for (byte b : id) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    // ---- images

    /** The QR code of the address a phone opens to scan the session. */
    private static boolean[][] qrCode(String text) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 0, 0,
                    Collections.singletonMap(EncodeHintType.MARGIN, 0));
            boolean[][] grid = new boolean[matrix.getHeight()][matrix.getWidth()];
            for (int y = 0; y < grid.length; y++) {
                for (int x = 0; x < grid[y].length; x++) {
                    grid[y][x] = matrix.get(x, y);
                }
            }
            return grid;
        } catch (WriterException e) {
            throw new IllegalStateException(e);
        }
    }

    /** 3 by 5 dots for each digit, rows top to bottom, three bits a row. */
    private static final int[] DIGITS = {
            0b111101101101111, 0b010110010010111, 0b111001111100111, 0b111001111001111, 0b101101111001001,
            0b111100111001111, 0b111100111101111, 0b111001001001001, 0b111101111101111, 0b111101111001111};

    private static boolean[][] digits(String code) {
        boolean[][] grid = new boolean[5][code.length() * 4];
        for (int i = 0; i < code.length(); i++) {
            int glyph = DIGITS[code.charAt(i) - '0'];
            for (int row = 0; row < 5; row++) {
                for (int col = 0; col < 3; col++) {
                    grid[row][i * 4 + col] = (glyph >> (14 - row * 3 - col) & 1) == 1;
                }
            }
        }
        return grid;
    }

    /** Dark dots on white, 6 pixels a dot, with a 4-dot margin. */
    private static byte[] png(boolean[][] grid) {
        int scale = 6, margin = 4;
        int width = (grid[0].length + 2 * margin) * scale, height = (grid.length + 2 * margin) * scale;
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int gx = x / scale - margin, gy = y / scale - margin;
                boolean dark = gy >= 0 && gx >= 0 && gy < grid.length && gx < grid[0].length && grid[gy][gx];
                image.setRGB(x, y, dark ? 0x000000 : 0xFFFFFF);
            }
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- plumbing

    private static Map<String, String> parse(String form) {
        Map<String, String> fields = new HashMap<>();
        if (form == null || form.isEmpty()) {
            return fields;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            fields.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return fields;
    }

    private static String json(Map<String, Object> reply) {
        StringBuilder out = new StringBuilder("{");
        for (Map.Entry<String, Object> entry : reply.entrySet()) {
            if (out.length() > 1) {
                out.append(',');
            }
            out.append(quote(entry.getKey())).append(':');
            Object value = entry.getValue();
            out.append(value instanceof Number ? value.toString() : value == null ? "null" : quote(value.toString()));
        }
        return out.append('}').toString();
    }

    private static String quote(String text) {
        StringBuilder out = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') {
                out.append('\\').append(c);
            } else if (c < 0x20) {
                out.append(String.format("\\u%04x", (int) c));
            } else {
                out.append(c);
            }
        }
        return out.append('"').toString();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
