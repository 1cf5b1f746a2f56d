/*
 * The app's backend, replaced for local runs and tests. The real hosts (api.example for the
 * "zennetro/..." paths, common-api.example for the "common/v1/..." paths and the slider page host)
 * do not exist here; this server stands for all three on one loopback port and does the work of
 * every endpoint the app calls from its own in-memory state: accounts, passwords, verification
 * codes, tokens, WeChat accounts, profile fields, phone/e-mail binding, account deletion, the
 * slider page and its tickets, feedback types, pictures and entries, the latest version record and
 * the APK download.
 *
 * Wire format as the app reads it (MyGsonResponseBodyConverter): requests are plain JSON (or query
 * parameters), answers are {"code":..,"msg":..,"data":..} with msg and data AES-encrypted (Cipher
 * "AES", key JNIUtil.getAppPOW() padded with '0' to 16 characters, Base64). data holds the
 * ciphertext of the JSON text of the answer, or of a plain value such as true or "12,13".
 *
 * Result codes (all from the list ApiCodeUtil shows; the texts are the app's code_* strings):
 *   200   success
 *   10000 bad request: a field missing or malformed, unknown type or platform
 *   10001 account not found
 *   10002 wrong password (also: password login to an account that has none)
 *   10003 verification code wrong, used or expired
 *   10004 slider ticket missing, used or expired
 *   10005 not allowed for this account (not the signed-in user's own account, current account not
 *         verified before a change, third-party deletion of an account with phone or e-mail)
 *   10006 token missing, unknown or expired
 *   10012 account already exists (register shows the server msg for it)
 *   500   server error
 */
package com.cn.zennetro.stubs.server;

import com.cn.zennetro.common.utils.JNIUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public final class ReplacementServer {

    /** What the server answers about versions and downloads, and how long tokens live. */
    public static final class Settings {
        public String latestVersion = "1.6.0";
        /** 1 forced, 2 optional (sent only to clients older than latestVersion). */
        public int forceUpdate = 2;
        public String remark = "";
        /** APK served at /files/<apkName>; null: a small file written to a temp folder at start. */
        public String apkFile = null;
        public String apkName = "app-release.apk";
        public long tokenTtlMillis = 30L * 24 * 3600 * 1000;

        /** For the command line: -Dreplacement.latestVersion, .forceUpdate, .remark, .apkFile, .apkName */
        public static Settings fromSystemProperties() {
            Settings s = new Settings();
            s.latestVersion = System.getProperty("replacement.latestVersion", s.latestVersion);
            s.forceUpdate = Integer.parseInt(System.getProperty("replacement.forceUpdate", "" + s.forceUpdate));
            s.remark = System.getProperty("replacement.remark", s.remark);
            s.apkFile = System.getProperty("replacement.apkFile", s.apkFile);
            s.apkName = System.getProperty("replacement.apkName", s.apkName);
            return s;
        }
    }

    /** One stored feedback entry (UpSuggestionRequest fields plus what the server adds). */
    public static final class Feedback {
        public int id;
        public int userId;
        public String proId;
        public int module;
        public Integer typeId;
        public String type;
        public String content;
        public String picIds;
        public String origin;
        public long createTime;
    }

    private static final class User {
        int userId;
        String phone = "", email = "", wechat = "";
        String password; // Base64 text as the app sends it; null = none set (pwNull)
        String nickName = "", avatar = "", proId = "", createType = "";
        long createTime;
        long verifiedUntil; // set by verifyCurrentAccount, needed to replace a bound phone/e-mail
    }

    /** A token (user, expiry) or a verification code (value, expiry). */
    private static final class Entry {
        final String value;
        final int userId;
        final long until;
        Entry(String value, int userId, long until) { this.value = value; this.userId = userId; this.until = until; }
    }

    /** A refusal with one of the result codes above. */
    private static final class ApiError extends RuntimeException {
        final int code;
        ApiError(int code, String msg) { super(msg); this.code = code; }
    }

    private interface Endpoint { Object handle(Call call); }

    /** One API request: its fields (query parameters, then JSON body), token and raw body. */
    private static final class Call {
        final JsonObject fields = new JsonObject();
        String token, host, proId, contentType;
        byte[] body;
    }

    private static final long CODE_TTL = 10 * 60 * 1000, TICKET_TTL = 10 * 60 * 1000, VERIFIED_TTL = 10 * 60 * 1000;
    private static final Pattern PHONE = Pattern.compile("^\\+86 \\d{11}$");
    private static final Pattern EMAIL = Pattern.compile("^\\w+([-+.]\\w*)*@\\w+([-.]\\w*)*\\.\\w+([-.]\\w*)*$");
    private static final List<String> PURPOSES = List.of(
            "LOGIN", "REGISTER", "FORGET_PASSWORD", "LOGOFF", "CURRENT_ACCOUNT", "EDIT_PHONE", "EDIT_EMAIL");

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private final SecureRandom random = new SecureRandom();
    private final Settings settings;
    private final long startTime = System.currentTimeMillis();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Entry> tokens = new HashMap<>();   // token -> user, expiry
    private final Map<String, Entry> codes = new HashMap<>();    // "account|purpose" -> code, expiry
    private final Map<String, Long> tickets = new HashMap<>();   // slider ticket -> expiry
    private final Map<Integer, byte[]> pictures = new LinkedHashMap<>();
    private final List<Feedback> feedbacks = new ArrayList<>();
    private final List<Map<String, Object>> feedbackTypes = new ArrayList<>();
    private int nextUserId = 10001, nextPictureId = 1, nextFeedbackId = 1;
    private HttpServer http;
    private Path apkPath;

    private ReplacementServer(Settings settings) {
        this.settings = settings;
        routes();
        // Feedback types: {id, CN, IT, EN}; id 213 is one the app hides from its list.
        String[][] types = {
                {"211", "释义错误", "Errore nella definizione", "Wrong definition"},
                {"212", "功能建议", "Suggerimento", "Feature suggestion"},
                {"213", "内部反馈", "Feedback interno", "Internal feedback"},
                {"214", "程序故障", "Malfunzionamento", "App problem"},
                {"215", "其他", "Altro", "Other"}};
        for (String[] t : types) {
            Map<String, Object> item = new LinkedHashMap<>();
            Map<String, String> names = new LinkedHashMap<>();
            names.put("IT", t[2]);
            names.put("CN", t[1]);
            names.put("EN", t[3]);
            item.put("id", Integer.parseInt(t[0]));
            item.put("typeId", 2);
            item.put("itemId", Integer.parseInt(t[0]) - 200);
            item.put("itemDescribe", t[3]);
            item.put("manyLanguage", gson.toJson(names));
            item.put("status", 1);
            item.put("createTime", startTime);
            item.put("checked", false);
            feedbackTypes.add(item);
        }
    }

    // ---------------------------------------------------------------- public API

    /** Starts on 127.0.0.1:port (0 = any free port) with the built-in settings. */
    public static ReplacementServer start(int port) throws IOException {
        return start(port, new Settings());
    }

    public static ReplacementServer start(int port, Settings settings) throws IOException {
        ReplacementServer server = new ReplacementServer(settings);
        if (settings.apkFile != null) {
            server.apkPath = Path.of(settings.apkFile);
        } else {
            Path dir = Files.createTempDirectory("replacement-server");
            server.apkPath = dir.resolve(settings.apkName);
            Files.write(server.apkPath, ("Placeholder package " + settings.latestVersion + " for local runs\n")
                    .getBytes(StandardCharsets.UTF_8));
            dir.toFile().deleteOnExit(); // deleted after the file: the last registered goes first
            server.apkPath.toFile().deleteOnExit();
        }
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.http.createContext("/", server::exchange);
        server.http.start();
        return server;
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() { http.stop(0); }

    /** The last code "sent" to account ("+86 " + 11 digits, or an e-mail) for purpose, or null. */
    public synchronized String lastCode(String account, String purpose) {
        Entry entry = codes.get(accountKey(account) + "|" + purpose);
        return entry == null ? null : entry.value;
    }

    /** Whether an account with this phone, e-mail or WeChat key (the code its login forwarded) exists. */
    public synchronized boolean hasAccount(String account) {
        return findUser(accountKey(account)) != null || findWechat(account) != null;
    }

    /** The feedback entries stored so far, oldest first. */
    public synchronized List<Feedback> feedbacks() {
        return Collections.unmodifiableList(new ArrayList<>(feedbacks));
    }

    /** The bytes of an uploaded picture by its id, or null. */
    public synchronized byte[] picture(int id) {
        byte[] p = pictures.get(id);
        return p == null ? null : p.clone();
    }

    public static void main(String[] args) throws Exception {
        System.loadLibrary("native-lib");
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        ReplacementServer server = start(port, Settings.fromSystemProperties());
        System.out.println("Replacement server at " + server.baseUrl());
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- routes

    private void routes() {
        endpoints.put("zennetro/verifyCode/sendVerifyCode", this::sendVerifyCode);
        endpoints.put("zennetro/login/register", this::register);
        endpoints.put("zennetro/login/loginByPassword", this::loginByPassword);
        endpoints.put("zennetro/login/loginByVerifyCode", this::loginByVerifyCode);
        endpoints.put("zennetro/login/loginByThird", this::loginByThird);
        endpoints.put("zennetro/login/forgetPassword", this::forgetPassword);
        endpoints.put("zennetro/login/editPassword", this::editPassword);
        endpoints.put("zennetro/login/tokenValid", this::tokenValid);
        endpoints.put("zennetro/login/logOut", this::logOut);
        endpoints.put("zennetro/login/logoff", this::logoff);
        endpoints.put("zennetro/login/thirdLogoff", this::thirdLogoff);
        endpoints.put("zennetro/userBase/queryUser", c -> userResult(user(c), c.token));
        endpoints.put("zennetro/userBase/editBaseJson", this::editBaseJson);
        endpoints.put("zennetro/userBind/editPhone", c -> editAccount(c, "phone", "EDIT_PHONE"));
        endpoints.put("zennetro/userBind/editEmail", c -> editAccount(c, "email", "EDIT_EMAIL"));
        endpoints.put("zennetro/userBind/verifyCurrentAccount", this::verifyCurrentAccount);
        endpoints.put("common/v1/itemLanguage/list", c -> feedbackTypes);
        endpoints.put("common/v1/feedback/uploadPic", this::uploadPic);
        endpoints.put("common/v1/feedback/add", this::feedbackAdd);
        endpoints.put("common/v1/version/last", this::versionLast);
        endpoints.put("common/v1/version/downloadAddress", this::downloadAddress);
    }

    private Object sendVerifyCode(Call c) {
        String purpose = field(c, "verifyCodeType");
        if (purpose == null || !PURPOSES.contains(purpose)) throw new ApiError(10000, "Unknown code type");
        String account = account(c);
        String ticket = field(c, "token");
        Long ticketExpiry = ticket == null ? null : tickets.remove(ticket);
        if (ticketExpiry == null || ticketExpiry < System.currentTimeMillis()) throw new ApiError(10004, "Slider check failed");
        User owner = findUser(account);
        switch (purpose) {
            case "REGISTER":
                if (owner != null) throw new ApiError(10012, "Account already exists");
                break;
            case "LOGIN":
            case "FORGET_PASSWORD":
                if (owner == null) throw new ApiError(10001, "Account not found");
                break;
            case "LOGOFF":
            case "CURRENT_ACCOUNT":
                if (owner != user(c)) throw new ApiError(10005, "Not your account");
                break;
            default: // EDIT_PHONE, EDIT_EMAIL: the new account, free or already this user's
                User me = user(c);
                if (account.contains("@") == purpose.equals("EDIT_PHONE")) throw new ApiError(10000, "Wrong account type");
                if (owner != null && owner != me) throw new ApiError(10012, "Account already exists");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(account + "|" + purpose, new Entry(code, 0, System.currentTimeMillis() + CODE_TTL));
        System.out.println("[code] " + account + " " + purpose + " " + code);
        return true;
    }

    private Object register(Call c) {
        String account = account(c);
        String password = required(c, "password");
        if (findUser(account) != null) throw new ApiError(10012, "Account already exists");
        useCode(account, "REGISTER", field(c, "verifyCode"));
        User u = newUser(c, account.contains("@") ? "EMAIL" : "PHONE");
        if (account.contains("@")) u.email = account; else u.phone = account;
        u.password = password;
        return userResult(u, issueToken(u));
    }

    private Object loginByPassword(Call c) {
        User u = existingUser(account(c));
        String password = required(c, "password");
        if (u.password == null || !u.password.equals(password)) throw new ApiError(10002, "Wrong password");
        return userResult(u, issueToken(u));
    }

    private Object loginByVerifyCode(Call c) {
        String account = account(c);
        User u = existingUser(account);
        useCode(account, "LOGIN", field(c, "verifyCode"));
        return userResult(u, issueToken(u));
    }

    private Object loginByThird(Call c) {
        if (!"WECHAT".equals(field(c, "thirdType"))) throw new ApiError(10000, "Unknown sign-in type");
        String key = required(c, "thirdAccount");
        User u = findWechat(key);
        if (u == null) {
            u = newUser(c, "WECHAT");
            u.wechat = key;
            u.nickName = "WeChat " + u.userId;
        }
        return userResult(u, issueToken(u));
    }

    private Object forgetPassword(Call c) {
        String account = account(c);
        User u = existingUser(account);
        String password = required(c, "password");
        useCode(account, "FORGET_PASSWORD", field(c, "verifyCode"));
        u.password = password;
        return true;
    }

    private Object editPassword(Call c) {
        User u = user(c);
        String old = field(c, "oldPw");
        String password = required(c, "password");
        // An account without a password (pwNull) matches an empty old password.
        if (!(u.password == null ? "" : u.password).equals(old == null ? "" : old)) {
            throw new ApiError(10002, "Wrong password");
        }
        u.password = password;
        return true;
    }

    private Object tokenValid(Call c) {
        return tokenUser(c.token) != null;
    }

    private Object logOut(Call c) {
        // Signing out an already invalid token has nothing left to do and still succeeds.
        if (c.token != null) tokens.remove(c.token);
        return true;
    }

    private Object logoff(Call c) {
        User u = user(c);
        String code = required(c, "verifyCode");
        if (!(tryCode(u.phone, code) || tryCode(u.email, code))) throw new ApiError(10003, "Wrong verification code");
        deleteUser(u);
        return true;
    }

    private boolean tryCode(String account, String code) {
        if (account.isEmpty()) return false;
        try {
            useCode(account, "LOGOFF", code);
            return true;
        } catch (ApiError e) {
            return false;
        }
    }

    private Object thirdLogoff(Call c) {
        User u = user(c);
        if (!u.phone.isEmpty() || !u.email.isEmpty()) throw new ApiError(10005, "Account has phone or e-mail");
        deleteUser(u);
        return true;
    }

    private Object editBaseJson(Call c) {
        User u = user(c);
        String nickName = field(c, "nickName"), avatar = field(c, "avatar");
        if (nickName == null && avatar == null) throw new ApiError(10000, "Nothing to change");
        if (nickName != null) u.nickName = nickName;
        if (avatar != null) u.avatar = avatar;
        return true;
    }

    private Object editAccount(Call c, String kind, String purpose) {
        User u = user(c);
        String account = accountKey(required(c, kind));
        if (kind.equals("phone") ? !PHONE.matcher(account).matches() : !EMAIL.matcher(account).matches()) {
            throw new ApiError(10000, "Malformed " + kind);
        }
        User owner = findUser(account);
        if (owner != null && owner != u) throw new ApiError(10012, "Account already exists");
        String current = kind.equals("phone") ? u.phone : u.email;
        // Replacing a bound phone or e-mail needs the current account verified first.
        if (!current.isEmpty() && u.verifiedUntil < System.currentTimeMillis()) {
            throw new ApiError(10005, "Verify the current account first");
        }
        useCode(account, purpose, field(c, "verifyCode"));
        if (kind.equals("phone")) u.phone = account; else u.email = account;
        if (!current.isEmpty()) u.verifiedUntil = 0;
        return true;
    }

    private Object verifyCurrentAccount(Call c) {
        User u = user(c);
        String account = account(c);
        if (!account.equals(u.phone) && !account.equals(u.email)) throw new ApiError(10005, "Not your account");
        useCode(account, "CURRENT_ACCOUNT", field(c, "verifyCode"));
        u.verifiedUntil = System.currentTimeMillis() + VERIFIED_TTL;
        return true;
    }

    private Object uploadPic(Call c) {
        user(c);
        List<String> ids = new ArrayList<>();
        for (byte[] p : multipart(c)) {
            pictures.put(nextPictureId, p);
            ids.add(String.valueOf(nextPictureId++));
        }
        if (ids.isEmpty()) throw new ApiError(10000, "No pictures");
        return String.join(",", ids);
    }

    private Object feedbackAdd(Call c) {
        User u = user(c);
        Feedback f = new Feedback();
        f.content = required(c, "content");
        f.picIds = field(c, "picIds") == null ? "" : field(c, "picIds");
        for (String id : f.picIds.split(",")) {
            if (!id.isBlank() && !(id.trim().matches("\\d+") && pictures.containsKey(Integer.parseInt(id.trim())))) {
                throw new ApiError(10000, "Unknown picture " + id.trim());
            }
        }
        f.id = nextFeedbackId++;
        f.userId = u.userId;
        f.proId = field(c, "proId");
        f.module = field(c, "module") == null ? 0 : number(c, "module");
        f.typeId = field(c, "typeId") == null ? null : number(c, "typeId");
        f.type = field(c, "type") != null ? field(c, "type") : f.typeId != null ? f.typeId.toString() : "";
        f.origin = field(c, "origin");
        f.createTime = System.currentTimeMillis();
        feedbacks.add(f);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("id", f.id);
        r.put("userId", f.userId);
        r.put("type", f.type);
        r.put("content", f.content);
        r.put("picIds", f.picIds);
        r.put("createTime", f.createTime);
        return r;
    }

    private Object versionLast(Call c) {
        platform(c);
        String clientVersion = field(c, "versionStr");
        boolean newer = clientVersion == null || compareVersions(settings.latestVersion, clientVersion) > 0;
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("createTime", startTime);
        r.put("effectTime", startTime);
        r.put("forceUpdate", newer ? settings.forceUpdate : 0);
        r.put("id", 1);
        r.put("link", filesUrl(c) + settings.apkName);
        r.put("platform", "ANDROID");
        r.put("remark", settings.remark);
        r.put("versionStr", settings.latestVersion);
        return r;
    }

    private Object downloadAddress(Call c) {
        platform(c);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("id", 1);
        r.put("proId", c.proId == null ? "" : c.proId);
        r.put("platform", "ANDROID");
        r.put("onLineName", settings.apkName);
        r.put("onLinePath", filesUrl(c));
        return r;
    }

    // ---------------------------------------------------------------- state helpers

    private User newUser(Call c, String createType) {
        User u = new User();
        u.userId = nextUserId++;
        u.createType = createType;
        u.createTime = System.currentTimeMillis();
        u.proId = c.proId == null ? "" : c.proId;
        users.put(u.userId, u);
        return u;
    }

    private void deleteUser(User u) {
        users.remove(u.userId);
        tokens.values().removeIf(t -> t.userId == u.userId);
    }

    private User findUser(String key) {
        for (User u : users.values()) {
            if (key.equals(u.phone) || key.equals(u.email)) return u;
        }
        return null;
    }

    private User findWechat(String key) {
        for (User u : users.values()) {
            if (key.equals(u.wechat)) return u;
        }
        return null;
    }

    private User existingUser(String account) {
        User u = findUser(account);
        if (u == null) throw new ApiError(10001, "Account not found");
        return u;
    }

    private String issueToken(User u) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder token = new StringBuilder();
        for (byte x : b) token.append(String.format("%02x", x));
        tokens.put(token.toString(), new Entry(null, u.userId, System.currentTimeMillis() + settings.tokenTtlMillis));
        return token.toString();
    }

    private User tokenUser(String token) {
        Entry t = token == null ? null : tokens.get(token);
        if (t == null) return null;
        if (t.until < System.currentTimeMillis()) {
            tokens.remove(token);
            return null;
        }
        return users.get(t.userId);
    }

    /** The signed-in user of this call, or 10006. */
    private User user(Call c) {
        User u = tokenUser(c.token);
        if (u == null) throw new ApiError(10006, "Token invalid");
        return u;
    }

    /** Checks and uses up the code last sent to account for purpose. */
    private void useCode(String account, String purpose, String code) {
        String key = account + "|" + purpose;
        Entry entry = codes.get(key);
        if (code == null || entry == null || entry.until < System.currentTimeMillis() || !entry.value.equals(code)) {
            throw new ApiError(10003, "Wrong verification code");
        }
        codes.remove(key);
    }

    private Map<String, Object> userResult(User u, String token) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("userId", u.userId);
        r.put("nickName", u.nickName);
        r.put("avatar", u.avatar);
        for (String k : new String[]{"sex", "birthday", "area", "identity", "inviteCode", "parentInviteCode"}) r.put(k, "");
        r.put("orangeSeed", 0);
        r.put("points", 0);
        r.put("pointsLevel", 0);
        r.put("status", "0");
        r.put("delFlag", "0");
        r.put("type", "USER");
        r.put("createType", u.createType);
        r.put("createTime", u.createTime);
        r.put("phone", u.phone);
        r.put("email", u.email);
        r.put("proId", u.proId);
        r.put("token", token == null ? "" : token);
        r.put("userName", !u.phone.isEmpty() ? u.phone : !u.email.isEmpty() ? u.email : u.nickName);
        r.put("pwNull", u.password == null);
        return r;
    }

    // ---------------------------------------------------------------- request helpers

    /** A text field, trimmed; null when absent, JSON null, blank or the text "null". */
    private static String field(Call c, String name) {
        JsonElement e = c.fields.get(name);
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) return null;
        String s = e.getAsString().trim();
        return s.isEmpty() || s.equals("null") ? null : s;
    }

    private static int number(Call c, String name) {
        try {
            return Integer.parseInt(field(c, name));
        } catch (NumberFormatException e) {
            throw new ApiError(10000, "Malformed " + name);
        }
    }

    private static String required(Call c, String name) {
        String s = field(c, name);
        if (s == null) throw new ApiError(10000, "Missing " + name);
        return s;
    }

    /** The account a request names: its phone if given, else its e-mail; checked for form. */
    private static String account(Call c) {
        String phone = field(c, "phone"), email = field(c, "email");
        if (phone != null) {
            if (!PHONE.matcher(phone).matches()) throw new ApiError(10000, "Malformed phone");
            return phone;
        }
        if (email != null) {
            if (!EMAIL.matcher(email).matches()) throw new ApiError(10000, "Malformed e-mail");
            return accountKey(email);
        }
        throw new ApiError(10000, "Missing phone or e-mail");
    }

    private static String accountKey(String account) {
        String s = account.trim();
        return s.contains("@") ? s.toLowerCase() : s;
    }

    private static void platform(Call c) {
        String p = field(c, "platform");
        if (p != null && !p.equals("ANDROID")) throw new ApiError(10000, "Unknown platform");
    }

    private String filesUrl(Call c) {
        return (c.host != null ? "http://" + c.host + "/" : baseUrl()) + "files/";
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\D+"), y = b.split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    /** The file parts (those with a file name or a content type) of a multipart body, any part name. */
    private static List<byte[]> multipart(Call c) {
        List<byte[]> parts = new ArrayList<>();
        String type = c.contentType == null ? "" : c.contentType;
        int at = type.indexOf("boundary=");
        if (!type.startsWith("multipart/") || at < 0) return parts;
        byte[] boundary = ("--" + type.substring(at + 9).split(";")[0].replace("\"", "").trim())
                .getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = c.body;
        int pos = indexOf(body, boundary, 0);
        while (pos >= 0) {
            int start = pos + boundary.length + 2; // past the boundary and its CRLF
            int next = indexOf(body, boundary, start);
            if (next < 0) break;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headersEnd > 0 && headersEnd + 4 <= next - 2) { // the data ends with CRLF
                String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8).toLowerCase();
                if (headers.contains("filename=") || headers.contains("content-type:")) {
                    parts.add(Arrays.copyOfRange(body, headersEnd + 4, next - 2));
                }
            }
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- HTTP

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            if (path.equals("sms/slider")) {
                sliderPage(ex);
            } else if (path.startsWith("files/")) {
                file(ex, path.substring("files/".length()));
            } else if (endpoints.containsKey(path)) {
                api(ex, path);
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "Not found\n".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", "Server error\n".getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String path) throws IOException {
        Call c = new Call();
        c.body = ex.getRequestBody().readAllBytes();
        c.contentType = ex.getRequestHeaders().getFirst("Content-Type");
        c.host = ex.getRequestHeaders().getFirst("Host");
        c.proId = ex.getRequestHeaders().getFirst("PROID");
        Map<String, String> query = query(ex.getRequestURI().getRawQuery());
        query.forEach(c.fields::addProperty);
        String token = ex.getRequestHeaders().getFirst("TOKEN");
        c.token = token != null && !token.isBlank() ? token.trim() : query.get("TOKEN");
        int code = 200;
        String msg = "Success";
        Object data = null;
        synchronized (this) {
            try {
                String text = new String(c.body, StandardCharsets.UTF_8).trim();
                if (!text.isEmpty() && (c.contentType == null || !c.contentType.startsWith("multipart/"))) {
                    JsonElement json;
                    try {
                        json = JsonParser.parseString(text);
                    } catch (RuntimeException e) {
                        throw new ApiError(10000, "Malformed JSON");
                    }
                    if (!json.isJsonObject()) throw new ApiError(10000, "Malformed JSON");
                    json.getAsJsonObject().entrySet().forEach(e -> c.fields.add(e.getKey(), e.getValue()));
                }
                data = endpoints.get(path).handle(c);
            } catch (ApiError e) {
                code = e.code;
                msg = e.getMessage();
            } catch (RuntimeException e) {
                e.printStackTrace();
                code = 500;
                msg = "Server error";
            }
        }
        System.out.println("[api] " + ex.getRequestMethod() + " /" + path + " -> " + code);
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty("msg", encrypt(msg.replaceAll("[\"\\\\]", "")));
        // data is always present (null when there is none): the app's converter reads it unchecked.
        if (data != null) envelope.addProperty("data", encrypt(data instanceof String ? (String) data : gson.toJson(data)));
        else envelope.add("data", JsonNull.INSTANCE);
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    private void sliderPage(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        String ts = q.get("Ts"), sign = q.get("Sign");
        if (ts == null || sign == null || !md5Hex(md5Hex(JNIUtil.INSTANCE.getVerifyPOW() + ts)).equalsIgnoreCase(sign)) {
            send(ex, 403, "text/plain; charset=utf-8", "Bad signature\n".getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] b = new byte[12];
        random.nextBytes(b);
        String ticket = Base64.getUrlEncoder().withoutPadding().encodeToString(b);
        synchronized (this) {
            tickets.put(ticket, System.currentTimeMillis() + TICKET_TTL);
        }
        String html = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>Check</title></head>\n"
                + "<body style=\"font-family:sans-serif;text-align:center;color:#222222;background:#FFFFFF\">\n"
                + "<div id=\"slider\" data-ticket=\"" + ticket + "\">\n"
                + "<p>Slide to the right</p>\n"
                + "<input id=\"bar\" type=\"range\" min=\"0\" max=\"100\" value=\"0\" style=\"width:80%\">\n"
                + "<p><button id=\"cancel\">Cancel</button></p>\n</div>\n"
                + "<script>\n"
                + "var box = document.getElementById('slider'), bar = document.getElementById('bar');\n"
                + "bar.addEventListener('change', function () {\n"
                + "  if (Number(bar.value) >= 100) window.mobile.sendData(box.getAttribute('data-ticket'));\n"
                + "  else bar.value = 0;\n"
                + "});\n"
                + "document.getElementById('cancel').addEventListener('click', function () { window.mobile.closeWeb(''); });\n"
                + "</script>\n</body></html>\n";
        send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private void file(HttpExchange ex, String name) throws IOException {
        if (!name.equals(settings.apkName) || !Files.isRegularFile(apkPath)) {
            send(ex, 404, "text/plain; charset=utf-8", "Not found\n".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, "application/vnd.android.package-archive", Files.readAllBytes(apkPath));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(status, head ? -1 : body.length);
        if (!head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    // ---------------------------------------------------------------- crypto (as AESUtil / ContentStringUtil)

    private static String encrypt(String text) {
        try {
            StringBuilder key = new StringBuilder(JNIUtil.INSTANCE.getAppPOW());
            while (key.length() < 16) key.append('0');
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.toString().getBytes(StandardCharsets.UTF_8), "AES"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String md5Hex(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
