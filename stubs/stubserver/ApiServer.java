/*
 * Stands in for the app's REST server (data/api/ApiService: base address + LANG + "/api/"), its
 * SMS/call gateway and its card payment page, which can't be had. A small HTTP server on this
 * machine holding accounts, sessions, codes, orders, sounds and casino plays in memory.
 * Run alone: java stubserver.ApiServer [port] (8765 by default).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

public class ApiServer {

    static final int CODE_ATTEMPTS = 3;
    static final int START_BALANCE_MINS = 1;
    static final int MAX_VOLUME = 9;
    static final int START_VOLUME = 5;
    static final int CASINO_DAILY_LIMIT_SECS = 180;
    static final String SIP_ADDRESS = System.getProperty("sip.address", "127.0.0.1");

    private static final Pattern API_PATH = Pattern.compile("/([a-z]{2,3})/api/(.+)");
    private static final Pattern PAGE_PATH = Pattern.compile("/([a-z]{2,3})/order/create-order");

    /** The request failed: answered with this status and message. */
    static class Failure extends RuntimeException {
        final int status;
        final JsonObject fields = new JsonObject();

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    static class Account {
        String phone = "";
        int balance = START_BALANCE_MINS;
        int casinoSecs;
        int casinoToday;
        int casinoPlays;
        LocalDate casinoDay;
        boolean minuteAdded;
        String fcmToken;
        boolean googleVerified;
        boolean wasPurchases;
        int volume = START_VOLUME;
    }

    static class Session {
        final String device;
        final Account account;
        boolean verified;

        Session(String device, Account account) {
            this.device = device;
            this.account = account;
        }
    }

    static class Verification {
        final Session session;
        final String code;
        int left = CODE_ATTEMPTS;

        Verification(Session session, String code) {
            this.session = session;
            this.code = code;
        }
    }

    static class Order {
        final Account account;
        final JsonObject pack;
        final String phone;
        boolean complete;

        Order(Account account, JsonObject pack, String phone) {
            this.account = account;
            this.pack = pack;
            this.phone = phone;
        }
    }

    private static volatile ApiServer latest;
    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, Account> accountsByPhone = new HashMap<>();
    private final Map<String, Account> accountsByGoogleId = new HashMap<>();
    private final Map<String, Verification> verifications = new HashMap<>();
    private final Map<String, Order> orders = new HashMap<>();
    private final Map<String, Boolean> paidTokens = new HashMap<>();
    private final Map<Long, JsonObject> packs = new LinkedHashMap<>();
    private final Map<Long, String> sounds = new LinkedHashMap<>();
    private static volatile String lastCode = "";
    /** Sender and text of the SMS the gateway sent last. */
    private static volatile String[] lastSms = {"", ""};
    private final byte[] png;
    private final byte[] wav;

    private ApiServer(int port) throws IOException {
        addPack(1, "Start", 10, 0, 0, 1.99, "mins_10", false, false);
        addPack(2, "Standard", 30, 5, 1, 4.99, "mins_30", true, false);
        addPack(3, "Own number", 60, 10, 2, 9.99, "mins_60_number", false, true);
        sounds.put(1L, "Rain");
        sounds.put(2L, "Street");
        sounds.put(3L, "Office");
        png = makePng();
        wav = makeWav();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        latest = this;
    }

    /** Starts a server on the loopback address; port 0 takes a free one. */
    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The operator's back office: uses the minutes of the account of this phone up to the given
     * number, on the server started last. It never adds minutes: those come from purchases alone.
     */
    public static void setMinutes(String phone, int minutes) {
        synchronized (latest) {
            Account account = latest.accountsByPhone.get(phone.replaceFirst("^\\+", ""));
            if (account == null) {
                throw new IllegalArgumentException("no account for " + phone);
            }
            account.balance = Math.min(account.balance, minutes);
        }
    }

    /** What a card processor would report: the payment with this token went through. */
    public synchronized void markPaid(String paymentToken) {
        paidTokens.put(paymentToken, true);
    }

    /** The code the gateway sent last (what the person reads on their phone). */
    public static String lastCode() {
        return lastCode;
    }

    /** Sender and text of the SMS the gateway sent last (what the phone receives). */
    public static String[] lastSms() {
        return lastSms;
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = start(args.length > 0 && !args[0].isEmpty() ? Integer.parseInt(args[0]) : 8765);
        System.out.println("API server on http://127.0.0.1:" + server.getPort() + "/");
    }

    private void addPack(long id, String title, int mins, int minsGift, int eurGift, double price,
                         String sku, boolean bestSeller, boolean buyNumber) {
        JsonObject pack = new JsonObject();
        pack.addProperty("id", id);
        pack.addProperty("title", title);
        pack.addProperty("mins", mins);
        pack.addProperty("mins_gift", minsGift);
        pack.addProperty("eur_gift", eurGift);
        pack.addProperty("price", price);
        pack.addProperty("local_price", price);
        pack.addProperty("currency", "EUR");
        pack.addProperty("local_currency", "EUR");
        pack.addProperty("sku", sku);
        pack.addProperty("best_seller", bestSeller ? 1 : 0);
        pack.addProperty("is_buy_number", buyNumber);
        packs.put(id, pack);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        JsonObject answer;
        try {
            String path = exchange.getRequestURI().getPath();
            Matcher api = API_PATH.matcher(path);
            if (api.matches()) {
                answer = api(exchange, exchange.getRequestMethod() + " " + api.group(2));
            } else if (PAGE_PATH.matcher(path).matches()) {
                send(exchange, 200, "text/html; charset=utf-8", paymentPage(exchange));
                return;
            } else if (path.equals("/consent")) {
                send(exchange, 200, "text/html; charset=utf-8", page("Consent",
                        "<p>Ads may be personalised with data about this device.</p>"
                                + "<button>Accept</button> <button>Decline</button>"));
                return;
            } else if (path.matches("/files/sound-\\d+\\.(png|wav)") && sounds.containsKey(
                    Long.parseLong(path.replaceAll("\\D", "")))) {
                boolean image = path.endsWith(".png");
                send(exchange, 200, image ? "image/png" : "audio/wav", image ? png : wav);
                return;
            } else {
                throw new Failure(404, "Not found: " + path);
            }
            answer.addProperty("success", true);
            answer.addProperty("statusCode", 200);
        } catch (Failure failure) {
            answer = failure.fields;
            answer.addProperty("success", false);
            answer.addProperty("message", failure.getMessage());
            answer.addProperty("statusCode", failure.status);
        } catch (RuntimeException e) {
            answer = new JsonObject();
            answer.addProperty("success", false);
            answer.addProperty("message", "Bad request: " + e.getMessage());
            answer.addProperty("statusCode", 400);
        }
        send(exchange, answer.get("statusCode").getAsInt(), "application/json; charset=utf-8",
                answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject api(HttpExchange exchange, String endpoint) throws IOException {
        JsonObject body = readBody(exchange);
        JsonObject out = new JsonObject();
        switch (endpoint) {
            case "POST auth/validate-phone-number":
                return validatePhone(exchange, body, true);
            case "POST auth/validate-phone-number-by-sip-call":
                return validatePhone(exchange, body, false);
            case "POST auth/sign-up":
                return signUp(exchange, body);
            case "POST auth/sign-up-anonymous":
                return newSession(device(exchange), new Account(), out);
            case "POST auth/sign-up-google": {
                String googleId = string(body, "id_token");
                if (googleId.isEmpty()) {
                    throw new Failure(400, "id_token is required");
                }
                Account account = accountsByGoogleId.computeIfAbsent(googleId, k -> new Account());
                account.googleVerified = true;
                return newSession(device(exchange), account, out);
            }
            case "POST auth/sign-in": {
                Account account = verified(exchange);
                out.addProperty("phone", account.phone);
                out.addProperty("sip_address", SIP_ADDRESS);
                out.addProperty("is_fcm_token_exist", account.fcmToken != null);
                out.addProperty("google_auth_verified", account.googleVerified);
                out.addProperty("is_was_purchases", account.wasPurchases);
                return balance(account, out);
            }
            case "GET auth/get-balance":
                return balance(verified(exchange), out);
            case "POST auth/update-fcm-token": {
                String fcmToken = string(body, "fcm_token");
                if (fcmToken.isEmpty()) {
                    throw new Failure(400, "fcm_token is required");
                }
                Account account = verified(exchange);
                account.fcmToken = fcmToken;
                System.out.println("[push gateway] token of " + (account.phone.isEmpty() ? "an account with no phone"
                        : "+" + account.phone) + " saved: " + fcmToken);
                return out;
            }
            case "POST auth/log-out":
                session(exchange);
                sessions.remove(exchange.getRequestHeaders().getFirst("X-AUTH-Token"));
                out.addProperty("message", "Logged out");
                return out;
            case "GET order/get-min-packs": {
                JsonArray data = new JsonArray();
                packs.values().forEach(data::add);
                out.add("data", data);
                out.addProperty("balance", verified(exchange).balance);
                return out;
            }
            case "POST order/create-order":
                return createOrder(verified(exchange), body);
            case "POST order/complete3ds": {
                Account account = verified(exchange);
                Order order = orders.get(string(body, "payment_token"));
                if (order == null || order.account != account) {
                    throw new Failure(404, "Unknown payment_token");
                }
                return orderState(string(body, "payment_token"), order);
            }
            case "POST call/init-call":
                return initCall(verified(exchange), body, out);
            case "GET call/volume": {
                Account account = verified(exchange);
                String query = String.valueOf(exchange.getRequestURI().getQuery());
                if (query.equals("action=up")) {
                    account.volume = Math.min(MAX_VOLUME, account.volume + 1);
                } else if (query.equals("action=down")) {
                    account.volume = Math.max(0, account.volume - 1);
                } else {
                    throw new Failure(400, "action must be up or down");
                }
                out.addProperty("volume", account.volume);
                out.addProperty("max_volume", MAX_VOLUME);
                return out;
            }
            case "GET sounds/list": {
                verified(exchange);
                String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/files/sound-";
                JsonArray data = new JsonArray();
                for (Map.Entry<Long, String> sound : sounds.entrySet()) {
                    JsonObject item = new JsonObject();
                    item.addProperty("id", sound.getKey());
                    item.addProperty("title", sound.getValue());
                    item.addProperty("url_image", base + sound.getKey() + ".png");
                    item.addProperty("url_sound", base + sound.getKey() + ".wav");
                    data.add(item);
                }
                out.add("data", data);
                return out;
            }
            case "GET casino/play":
                return casinoPlay(verified(exchange), out);
            default:
                throw new Failure(404, "Unknown endpoint: " + endpoint);
        }
    }

    private JsonObject validatePhone(HttpExchange exchange, JsonObject body, boolean bySms) {
        String phone = string(body, "phone").replaceFirst("^\\+", "");
        if (!phone.matches("\\d{10,15}")) {
            throw new Failure(400, "Invalid phone number");
        }
        Session current = sessions.get(exchange.getRequestHeaders().getFirst("X-AUTH-Token"));
        if (current != null && current.verified && phone.equals(current.account.phone)) {
            throw new Failure(405, "Phone already verified");
        }
        Account account = accountsByPhone.computeIfAbsent(phone, k -> new Account());
        account.phone = phone;
        JsonObject out = newSession(device(exchange), account, new JsonObject());
        Session session = sessions.get(out.get("auth_token").getAsString());
        session.verified = false;
        String code = String.format(bySms ? "%06d" : "%04d", random.nextInt(bySms ? 1000000 : 10000));
        String id = UUID.randomUUID().toString();
        verifications.put(id, new Verification(session, code));
        // the gateway stand-in: the SMS or the call's spoken code goes to the console
        lastCode = code;
        if (bySms) {
            lastSms = new String[] {"Noise Me", "Noise Me code: " + code};
        }
        System.out.println(bySms
                ? "[sms gateway] from " + lastSms[0] + " to +" + phone + ": " + lastSms[1]
                : "[call gateway] calling +" + phone + ", code " + code);
        out.addProperty(bySms ? "sms_id" : "sip_call_id", id);
        out.addProperty("verify_left", CODE_ATTEMPTS);
        out.addProperty("message", bySms ? "Code sent by SMS" : "Calling with the code");
        return out;
    }

    private JsonObject signUp(HttpExchange exchange, JsonObject body) {
        Session session = session(exchange);
        String id = body.has("sms_id") ? string(body, "sms_id") : string(body, "sip_call_id");
        Verification verification = verifications.get(id);
        if (verification == null || verification.session != session) {
            throw new Failure(404, "Unknown sms_id or sip_call_id");
        }
        Failure wrong = new Failure(verification.left > 0 ? 400 : 429,
                verification.left > 0 ? "Wrong code" : "No attempts left, request a new code");
        verification.left = Math.max(0, verification.left - 1);
        if (wrong.status == 429 || !verification.code.equals(string(body, "code"))) {
            wrong.fields.addProperty("verify_left", verification.left);
            throw wrong;
        }
        verifications.remove(id);
        session.verified = true;
        JsonObject out = new JsonObject();
        out.addProperty("verify_left", verification.left);
        return out;
    }

    private JsonObject newSession(String device, Account account, JsonObject out) {
        String token = UUID.randomUUID().toString();
        Session session = new Session(device, account);
        session.verified = true;
        sessions.put(token, session);
        out.addProperty("auth_token", token);
        out.addProperty("phone", account.phone);
        out.addProperty("balance", account.balance);
        return out;
    }

    private JsonObject balance(Account account, JsonObject out) {
        casinoDay(account);
        out.addProperty("balance", account.balance);
        out.addProperty("balance_casino", account.casinoSecs);
        out.addProperty("limit_exceeded", account.casinoToday >= CASINO_DAILY_LIMIT_SECS);
        out.addProperty("balance_casino_updated", account.minuteAdded);
        account.minuteAdded = false;
        return out;
    }

    private JsonObject createOrder(Account account, JsonObject body) {
        String token = string(body, "payment_token");
        JsonObject pack = packs.get(body.has("min_pack_id") ? body.get("min_pack_id").getAsLong() : 0L);
        for (JsonObject candidate : packs.values()) {
            if (pack == null && candidate.get("sku").getAsString().equals(string(body, "sku"))) {
                pack = candidate;
            }
        }
        if (token.isEmpty() || pack == null) {
            throw new Failure(400, token.isEmpty() ? "payment_token is required" : "Unknown pack");
        }
        String phone = string(body, "buy_phone_number");
        if (pack.get("is_buy_number").getAsBoolean() && !phone.matches("\\d{10,15}")) {
            throw new Failure(400, "buy_phone_number is required for this pack");
        }
        Order order = orders.get(token);
        if (order == null) {
            order = new Order(account, pack, phone.isEmpty() ? account.phone : phone);
            orders.put(token, order);
        } else if (order.account != account) {
            throw new Failure(409, "payment_token belongs to another order");
        }
        return orderState(token, order);
    }

    /** An order completes once its payment is known paid; its minutes are credited once. */
    private JsonObject orderState(String token, Order order) {
        if (!order.complete && paidTokens.containsKey(token)) {
            order.complete = true;
            order.account.balance += order.pack.get("mins").getAsInt() + order.pack.get("mins_gift").getAsInt();
            order.account.wasPurchases = true;
            if (order.pack.get("is_buy_number").getAsBoolean()) {
                order.account.phone = order.phone;
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("is_complete", order.complete);
        out.addProperty("payment_token", token);
        out.addProperty("phone", order.account.phone);
        out.addProperty("balance", order.account.balance);
        out.addProperty("message", order.complete ? "Payment complete" : "Payment not confirmed yet");
        return out;
    }

    private JsonObject initCall(Account account, JsonObject body, JsonObject out) {
        if (!string(body, "phone").replaceFirst("^\\+", "").matches("\\d{3,15}")) {
            throw new Failure(400, "Invalid phone number");
        }
        if (body.has("sound_id") && !body.get("sound_id").isJsonNull()
                && !sounds.containsKey(body.get("sound_id").getAsLong())) {
            throw new Failure(404, "Unknown sound_id");
        }
        if (account.balance <= 0) {
            throw new Failure(402, "Your balance is used up");
        }
        out.addProperty("is_free", account.wasPurchases ? 0 : 1);
        return out;
    }

    private JsonObject casinoPlay(Account account, JsonObject out) {
        casinoDay(account);
        int left = CASINO_DAILY_LIMIT_SECS - account.casinoToday;
        out.addProperty("limit_exceeded", left <= 0);
        if (left <= 0) {
            out.addProperty("secs", 0);
            out.addProperty("message", "Daily limit reached");
            return out;
        }
        int secs = Math.min(left, 5 + random.nextInt(55));
        account.casinoToday += secs;
        account.casinoSecs += secs;
        while (account.casinoSecs >= 60) {
            account.casinoSecs -= 60;
            account.balance++;
            account.minuteAdded = true;
        }
        out.addProperty("secs", secs);
        out.addProperty("key", ++account.casinoPlays);
        out.addProperty("title", "+" + secs + " seconds");
        return out;
    }

    private void casinoDay(Account account) {
        if (!LocalDate.now().equals(account.casinoDay)) {
            account.casinoDay = LocalDate.now();
            account.casinoToday = 0;
            account.casinoPlays = 0;
        }
    }

    private String device(HttpExchange exchange) {
        String device = exchange.getRequestHeaders().getFirst("X-AUTH-Device");
        if (device == null || device.isEmpty()) {
            throw new Failure(400, "X-AUTH-Device is required");
        }
        return device;
    }

    /** The caller's session: token known and issued to the same device, else 401. */
    private Session session(HttpExchange exchange) {
        Session session = sessions.get(String.valueOf(exchange.getRequestHeaders().getFirst("X-AUTH-Token")));
        if (session == null || !session.device.equals(exchange.getRequestHeaders().getFirst("X-AUTH-Device"))) {
            throw new Failure(401, "Unknown token");
        }
        return session;
    }

    private Account verified(HttpExchange exchange) {
        Session session = session(exchange);
        if (!session.verified) {
            throw new Failure(403, "Phone not verified");
        }
        return session.account;
    }

    private static JsonObject readBody(HttpExchange exchange) throws IOException {
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonElement body = text.isBlank() ? new JsonObject() : new JsonParser().parse(text);
        if (!body.isJsonObject()) {
            throw new Failure(400, "Body must be a JSON object");
        }
        return body.getAsJsonObject();
    }

    private static String string(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private byte[] paymentPage(HttpExchange exchange) {
        Session session = sessions.get(String.valueOf(exchange.getRequestHeaders().getFirst("X-AUTH-Token")));
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        String packId = query.getOrDefault("min_pack_id", "");
        JsonObject pack = packId.matches("\\d{1,9}") ? packs.get(Long.valueOf(packId)) : null;
        if (session == null || !session.verified || pack == null) {
            return page("Payment", "<p>" + (pack == null ? "Unknown pack." : "Sign in first.") + "</p>"
                    + "<button onclick=\"Android.response(-1, 'Payment not started')\">Close</button>");
        }
        String token = UUID.randomUUID().toString();
        // No card is charged here, unlike a real card payment page: the order this page opens
        // stays incomplete until markPaid is called with its token, and only a later create-order
        // or complete3ds call with that same token credits the pack's minutes.
        orders.put(token, new Order(session.account, pack, session.account.phone));
        return page("Payment", "<p>" + pack.get("title").getAsString() + ": " + pack.get("mins").getAsInt()
                + " min, " + pack.get("price").getAsDouble() + " " + pack.get("currency").getAsString() + "</p>"
                + "<p>Receipt to: " + escape(query.getOrDefault("receipt_email", "")) + "</p>"
                + "<p>Order " + token + ": this server takes no card payments, the order stays unpaid.</p>"
                + "<button onclick=\"Android.response(0, 'Payment not confirmed')\">Done</button>");
    }

    private static byte[] page(String title, String body) {
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A 2x2 grey PNG: the placeholder image of every sound. */
    private static byte[] makePng() throws IOException {
        BufferedImage image = new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 4; i++) {
            image.setRGB(i % 2, i / 2, 0x888888);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** Half a second of a 440 Hz tone, 8 kHz mono 8-bit: the placeholder sound. */
    private static byte[] makeWav() throws IOException {
        byte[] samples = new byte[4000];
        for (int i = 0; i < samples.length; i++) {
            samples[i] = (byte) (Math.sin(2 * Math.PI * 440 * i / 8000.0) * 60);
        }
        AudioFormat format = new AudioFormat(8000f, 8, 1, true, false);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(samples), format, samples.length),
                AudioFileFormat.Type.WAVE, out);
        return out.toByteArray();
    }
}
