/*
 * Stand-in for the app's backend server: the in-memory state behind one API (accounts, devices,
 * SMS tokens and codes, access and refresh tokens) and the rules the server applies to it. The
 * server holds one per API, because the main and the web-loan backends keep separate users.
 */
package server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Every failure is thrown as an {@link Api.ApiError} carrying the code the app reacts to.
 * Methods are synchronized, so a test thread may read and change the state while the server runs.
 */
public final class Backend {

    static final int BAD_REQUEST = 1001;
    static final int BAD_MOBILE = 1002;
    static final int BAD_PASSWORD = 1003;
    static final int MOBILE_TAKEN = 1004;
    static final int NO_ACCOUNT = 1005;
    static final int BAD_CODE = 1006;
    static final int BAD_LOGIN = 1007;
    /** An SMS code was sent less than a minute ago; the app starts its countdown anyway. */
    static final int CODE_SENT = 1008;
    /** The access token is missing, unknown or expired; the app refreshes it. */
    static final int TOKEN_EXPIRED = 1026;
    /** The deviceId header names no registered device; the main app registers again. */
    static final int UNKNOWN_DEVICE = 1060;
    /** The refresh token is unknown or revoked; the app logs the user out. */
    static final int SESSION_ENDED = 1063;
    /** The smsToken header is missing or unknown; the main app fetches one. */
    static final int BAD_SMS_TOKEN = 1070;

    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");
    private static final long RESEND_MILLIS = 60_000L;

    /** An account, keyed by mobile. The identity fields stay empty until verified. */
    static final class Account {
        final String userId;
        String mobile;
        String name = "";
        String idNumber = "";
        int isVerify;
        int providentFundIdentify;
        int socialSecurityIdentify;
        private String salt;
        private String passwordHash;

        private Account(String userId, String mobile) {
            this.userId = userId;
            this.mobile = mobile;
        }
    }

    /** A login: the account with its refresh token and the access token just issued. */
    static final class Session {
        final Account account;
        final String refreshToken;
        final String accessToken;

        private Session(Account account, String refreshToken, String accessToken) {
            this.account = account;
            this.refreshToken = refreshToken;
            this.accessToken = accessToken;
        }
    }

    private static final class AccessToken {
        final Account account;
        long expiresAt;

        AccessToken(Account account, long expiresAt) {
            this.account = account;
            this.expiresAt = expiresAt;
        }
    }

    private static final class SmsCode {
        final String code;
        final long sentAt;
        boolean used;

        SmsCode(String code, long sentAt) {
            this.code = code;
            this.sentAt = sentAt;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final String smsTag;
    private final Pattern passwordRule;
    private final String mobileMessage;
    private final String passwordMessage;

    private final Map<String, Account> accounts = new HashMap<>();
    /** deviceId → aesKey. */
    private final Map<String, String> devices = new HashMap<>();
    private final Set<String> smsTokens = new HashSet<>();
    /** "mobile purpose" → the last code sent. */
    private final Map<String, SmsCode> codes = new HashMap<>();
    /** refresh token → account, while the session lasts. */
    private final Map<String, Account> sessions = new HashMap<>();
    private final Map<String, AccessToken> accessTokens = new HashMap<>();
    private long accessTokenTtl = 30 * 60_000L;
    private int nextUserId = 100001;

    /**
     * @param smsTag tag of the line printed for each SMS sent
     * @param passwordRule the password format this API accepts, with its message and the
     *                     mobile-format message, as the app's screens word them
     */
    Backend(String smsTag, Pattern passwordRule, String mobileMessage, String passwordMessage) {
        this.smsTag = smsTag;
        this.passwordRule = passwordRule;
        this.mobileMessage = mobileMessage;
        this.passwordMessage = passwordMessage;
    }

    // ---- for tests ----

    /** The last code sent to the mobile for the purpose (e.g. "register"), or null. */
    public synchronized String lastSmsCode(String mobile, String purpose) {
        SmsCode sms = codes.get(mobile + " " + purpose);
        return sms == null ? null : sms.code;
    }

    /** Lifetime of the access tokens issued from now on. */
    public synchronized void setAccessTokenTtl(long millis) {
        accessTokenTtl = millis;
    }

    /** Ends the lifetime of every access token issued so far, so their next use answers 1026. */
    public synchronized void expireAccessTokens() {
        long now = System.currentTimeMillis();
        for (AccessToken token : accessTokens.values()) {
            token.expiresAt = Math.min(token.expiresAt, now);
        }
    }

    /** Revokes every session of the mobile's account: refreshing answers 1063 from now on. */
    public synchronized void revokeSessions(String mobile) {
        Account account = accounts.get(mobile);
        sessions.values().removeIf(a -> a == account);
        accessTokens.values().removeIf(t -> t.account == account);
    }

    // ---- devices and SMS tokens ----

    /** Registers a device; returns its new id. */
    synchronized String registerDevice() {
        String deviceId = randomHex(16);
        devices.put(deviceId, randomHex(8));
        return deviceId;
    }

    synchronized String aesKey(String deviceId) {
        return devices.get(deviceId);
    }

    synchronized void requireDevice(String deviceId) {
        if (deviceId == null || !devices.containsKey(deviceId)) {
            throw new Api.ApiError(UNKNOWN_DEVICE, "设备未注册");
        }
    }

    synchronized String issueSmsToken() {
        String token = randomHex(16);
        smsTokens.add(token);
        return token;
    }

    synchronized void requireSmsToken(String token) {
        if (token == null || !smsTokens.contains(token)) {
            throw new Api.ApiError(BAD_SMS_TOKEN, "短信令牌无效");
        }
    }

    // ---- SMS codes ----

    /**
     * Sends a new 6-digit code, "sending" being one line on stdout. Within a minute of the last
     * send for the same mobile and purpose it answers 1008 and the earlier code stays valid.
     */
    synchronized void sendCode(String mobile, String purpose) {
        String key = mobile + " " + purpose;
        long now = System.currentTimeMillis();
        SmsCode last = codes.get(key);
        if (last != null && now - last.sentAt < RESEND_MILLIS) {
            throw new Api.ApiError(CODE_SENT, "验证码已发送，请稍后再试");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(key, new SmsCode(code, now));
        System.out.println("[" + smsTag + "] " + mobile + " " + purpose + " " + code);
    }

    /** Checks the code against the last one sent and uses it up. */
    synchronized void useCode(String mobile, String purpose, String code) {
        SmsCode sms = codes.get(mobile + " " + purpose);
        if (sms == null || sms.used || !sms.code.equals(code)) {
            throw new Api.ApiError(BAD_CODE, "验证码错误");
        }
        sms.used = true;
    }

    // ---- accounts ----

    void checkMobile(String mobile) {
        if (mobile == null || !MOBILE.matcher(mobile).matches()) {
            throw new Api.ApiError(BAD_MOBILE, mobileMessage);
        }
    }

    void checkPassword(String password) {
        if (password == null || !passwordRule.matcher(password).matches()) {
            throw new Api.ApiError(BAD_PASSWORD, passwordMessage);
        }
    }

    synchronized boolean exists(String mobile) {
        return accounts.containsKey(mobile);
    }

    synchronized void requireNew(String mobile) {
        if (accounts.containsKey(mobile)) {
            throw new Api.ApiError(MOBILE_TAKEN, "该手机号已注册");
        }
    }

    synchronized Account account(String mobile) {
        Account account = accounts.get(mobile);
        if (account == null) {
            throw new Api.ApiError(NO_ACCOUNT, "该手机号未注册");
        }
        return account;
    }

    /** Registers the mobile with the code sent for "register". */
    synchronized Account register(String mobile, String password, String code) {
        checkMobile(mobile);
        checkPassword(password);
        requireNew(mobile);
        useCode(mobile, "register", code);
        Account account = new Account(String.valueOf(nextUserId++), mobile);
        setPassword(account, password);
        accounts.put(mobile, account);
        return account;
    }

    /** Password login. */
    synchronized Account login(String mobile, String password) {
        checkMobile(mobile);
        Account account = accounts.get(mobile);
        if (account == null || password == null || !hash(account.salt, password).equals(account.passwordHash)) {
            throw new Api.ApiError(BAD_LOGIN, "手机号或密码错误");
        }
        return account;
    }

    /**
     * Old-user login: the code sent for "olduser" proves the mobile; a password given with it
     * becomes the account's password.
     */
    synchronized Account loginWithCode(String mobile, String code, String password) {
        checkMobile(mobile);
        boolean newPassword = password != null && !password.isEmpty();
        if (newPassword) {
            checkPassword(password);
        }
        Account account = account(mobile);
        useCode(mobile, "olduser", code);
        if (newPassword) {
            setPassword(account, password);
        }
        return account;
    }

    /** Sets a new password with the code sent for "forgetpassword" and ends the old sessions. */
    synchronized Account resetPassword(String mobile, String code, String password) {
        checkMobile(mobile);
        checkPassword(password);
        Account account = account(mobile);
        useCode(mobile, "forgetpassword", code);
        setPassword(account, password);
        revokeSessions(mobile);
        return account;
    }

    private void setPassword(Account account, String password) {
        account.salt = randomHex(8);
        account.passwordHash = hash(account.salt, password);
    }

    // ---- tokens ----

    /** Opens a session: a new refresh token and a first access token. */
    synchronized Session startSession(Account account) {
        String refreshToken = randomHex(24);
        sessions.put(refreshToken, account);
        return new Session(account, refreshToken, issueAccessToken(account));
    }

    /** A new access token for a live session; the refresh token stays the same. */
    synchronized Session refresh(String refreshToken) {
        Account account = refreshToken == null ? null : sessions.get(refreshToken);
        if (account == null) {
            throw new Api.ApiError(SESSION_ENDED, "登录已失效，请重新登录");
        }
        return new Session(account, refreshToken, issueAccessToken(account));
    }

    /** The account behind a valid access token (the accessToken header). */
    synchronized Account user(String accessToken) {
        AccessToken token = accessToken == null ? null : accessTokens.get(accessToken);
        if (token == null || System.currentTimeMillis() >= token.expiresAt) {
            throw new Api.ApiError(TOKEN_EXPIRED, "登录已过期");
        }
        return token.account;
    }

    private String issueAccessToken(Account account) {
        String accessToken = randomHex(24);
        accessTokens.put(accessToken, new AccessToken(account, System.currentTimeMillis() + accessTokenTtl));
        return accessToken;
    }

    // ---- helpers ----

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return hex(b);
    }

    /** SHA-256 of salt + password, in hex. */
    private static String hash(String salt, String password) {
        try {
            return hex(MessageDigest.getInstance("SHA-256")
                    .digest((salt + password).getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    // ---- a logged-in account's own changes ----

    /** Checks the account's password, as changing the bound phone asks for it. */
    synchronized void requirePassword(Account account, String password) {
        if (password == null || !hash(account.salt, password).equals(account.passwordHash)) {
            throw new Api.ApiError(BAD_LOGIN, "密码错误");
        }
    }

    /** Binds the account to a new mobile with the code sent to that mobile for "modifymobile". */
    synchronized void changeMobile(Account account, String mobile, String code) {
        checkMobile(mobile);
        requireNew(mobile);
        useCode(mobile, "modifymobile", code);
        accounts.remove(account.mobile);
        account.mobile = mobile;
        accounts.put(mobile, account);
    }

    /** Sets a new password with the code sent for "modifypassword" and ends the account's sessions. */
    synchronized void changePassword(Account account, String code, String password) {
        checkPassword(password);
        useCode(account.mobile, "modifypassword", code);
        setPassword(account, password);
        revokeSessions(account.mobile);
    }

    /** Records the mobile's account as verified under the name and ID number (for tests). */
    public synchronized void verifyIdentity(String mobile, String name, String idNumber) {
        Account account = account(mobile);
        account.name = name;
        account.idNumber = idNumber;
        account.isVerify = 1;
    }

    // ---- social-security and provident-fund verification (LoanRoutes) ----

    private long verifyMillis;

    /**
     * How long the data provider takes to finish a verification task; checking a task sooner
     * answers 1048 (still in progress). 0 by default.
     */
    public synchronized void setVerifyMillis(long millis) {
        verifyMillis = millis;
    }

    synchronized long verifyMillis() {
        return verifyMillis;
    }

    // ---- the user's own settings and feedback (MeRoutes) ----

    /** userId → push switch, 1 on and 0 off; an account that never set it has it on. */
    private final Map<String, Integer> pushSwitches = new HashMap<>();
    /** userId → the feedback texts sent, oldest first. */
    private final Map<String, java.util.List<String>> feedbacks = new HashMap<>();

    synchronized void setPushSwitch(Account account, int status) {
        pushSwitches.put(account.userId, status);
    }

    /** The push switch the mobile's account keeps on the server: 1 on, 0 off. */
    public synchronized int pushSwitch(String mobile) {
        return pushSwitches.getOrDefault(account(mobile).userId, 1);
    }

    synchronized void addFeedback(Account account, String content) {
        feedbacks.computeIfAbsent(account.userId, k -> new java.util.ArrayList<>()).add(content);
    }

    /** The feedback texts the mobile's account sent, oldest first. */
    public synchronized java.util.List<String> feedback(String mobile) {
        return new java.util.ArrayList<>(feedbacks.getOrDefault(account(mobile).userId, new java.util.ArrayList<>()));
    }

    // ---- web-loan authentication data (per account) ----

    /** userId + " " + kind → what the account submitted under that kind, e.g. "realData". */
    private final Map<String, com.google.gson.JsonObject> records = new HashMap<>();
    /** url → the account that uploaded the image. */
    private final Map<String, Account> imageOwners = new HashMap<>();
    /** url → the image's bytes. */
    private final Map<String, byte[]> images = new HashMap<>();

    synchronized void putRecord(Account account, String kind, com.google.gson.JsonObject record) {
        records.put(account.userId + " " + kind, record.deepCopy());
    }

    /** A copy of the account's record of the kind, or null. */
    synchronized com.google.gson.JsonObject record(Account account, String kind) {
        com.google.gson.JsonObject record = records.get(account.userId + " " + kind);
        return record == null ? null : record.deepCopy();
    }

    /** For tests: the record of the mobile's account (e.g. "realName"), as JSON text, or null. */
    public synchronized String record(String mobile, String kind) {
        Account account = accounts.get(mobile);
        com.google.gson.JsonObject record = account == null ? null : records.get(account.userId + " " + kind);
        return record == null ? null : record.toString();
    }

    /** Keeps an uploaded image; returns its url. */
    synchronized String storeImage(Account account, String fileName, byte[] bytes) {
        String url = "/upload/" + randomHex(8) + "/" + fileName;
        imageOwners.put(url, account);
        images.put(url, bytes);
        return url;
    }

    /** True for an image the account uploaded. */
    synchronized boolean ownsImage(Account account, String url) {
        return url != null && imageOwners.get(url) == account;
    }

    /** For tests: the bytes of an uploaded image, by its url, or null. */
    public synchronized byte[] image(String url) {
        return images.get(url);
    }
}
