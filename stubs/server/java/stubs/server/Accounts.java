package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the backend's account database: the accounts of data/accounts.json with their
 * passwords, the sessions (access and refresh tokens) handed out on sign-in, the device activation
 * codes and each account's subscription status. Other areas read accounts through Store.accounts():
 * byToken(accessToken) for a request's "accesstoken" header, byId(uId).
 */
public final class Accounts {

    /** The polling interval the TV is told to use, in seconds. */
    static final int POLLING_INTERVAL_SECONDS = 2;
    /** Seconds an access token is valid. */
    static final long TOKEN_LIFETIME_SECONDS = 24 * 3600;

    private static final String CODE_LETTERS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    private final Map<String, JsonObject> byId = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new LinkedHashMap<>();
    private final Map<String, ActivationCode> codes = new LinkedHashMap<>();
    private volatile boolean subscriptionServiceUp = true;
    /** Seconds an activation code lives. */
    private volatile int codeLifetimeSeconds = 300;
    private final Map<String, String> subscriptionStatus = new ConcurrentHashMap<>();
    /** Per account: the end of the paid period (epoch seconds), where billing reported one. */
    private final Map<String, Long> activeTill = new ConcurrentHashMap<>();

    Accounts(JsonElement seed) {
        for (JsonElement account : seed.getAsJsonObject().getAsJsonArray("accounts")) {
            JsonObject object = account.getAsJsonObject();
            byId.put(object.get("uId").getAsString(), object);
        }
    }

    /** A signed-in session: whose it is and until when its access token holds (epoch millis). */
    public static final class Session {
        public final String uId;
        public final String accessToken;
        public final String refreshToken;
        public final long expiresAtMillis;

        Session(String uId, String accessToken, String refreshToken, long expiresAtMillis) {
            this.uId = uId;
            this.accessToken = accessToken;
            this.refreshToken = refreshToken;
            this.expiresAtMillis = expiresAtMillis;
        }
    }

    /** A device activation code: the device that asked, its expiry, and the account that approved it. */
    static final class ActivationCode {
        final String code;
        final String deviceId;
        final long expiresAtMillis;
        String approvedBy;

        ActivationCode(String code, String deviceId, long expiresAtMillis) {
            this.code = code;
            this.deviceId = deviceId;
            this.expiresAtMillis = expiresAtMillis;
        }

        boolean expired() {
            return System.currentTimeMillis() >= expiresAtMillis;
        }
    }

    /** The account with this id, or null. */
    public JsonObject byId(String uId) {
        return uId == null ? null : byId.get(uId);
    }

    /** The account whose e-mail (any case) or mobile number is given, or null. */
    public JsonObject byEmailOrMobile(String emailOrMobile) {
        if (emailOrMobile == null) {
            return null;
        }
        String wanted = emailOrMobile.trim();
        for (JsonObject account : byId.values()) {
            if (wanted.equalsIgnoreCase(text(account, "email")) || wanted.equals(text(account, "mobile"))) {
                return account;
            }
        }
        return null;
    }

    /** The account of a partner's subscriber (partner type and its external id), or null. */
    JsonObject byPartner(String partnerType, String externalId) {
        for (JsonObject account : byId.values()) {
            if (partnerType != null && partnerType.equalsIgnoreCase(text(account, "partnerType"))
                    && externalId != null && externalId.equals(text(account, "externalId"))) {
                return account;
            }
        }
        return null;
    }

    /** The account signed in with this access token while it is valid, or null. */
    public JsonObject byToken(String accessToken) {
        Session session = accessToken == null ? null : sessions.get(accessToken);
        if (session == null || System.currentTimeMillis() >= session.expiresAtMillis) {
            return null;
        }
        return byId.get(session.uId);
    }

    /** The account exists and the password is its own. */
    static boolean passwordMatches(JsonObject account, String password) {
        return account != null && password != null && password.equals(text(account, "password"));
    }

    /** Opens a new session for the account: new access and refresh tokens. */
    Session signIn(JsonObject account) {
        Session session = new Session(text(account, "uId"), token(32), token(32),
                System.currentTimeMillis() + TOKEN_LIFETIME_SECONDS * 1000);
        sessions.put(session.accessToken, session);
        return session;
    }

    /** Issues a fresh code for the device; the device's earlier codes stop counting. */
    ActivationCode newCode(String deviceId) {
        codes.values().removeIf(c -> c.deviceId.equals(deviceId) || c.expired());
        String code;
        do {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                builder.append(CODE_LETTERS.charAt(RANDOM.nextInt(CODE_LETTERS.length())));
            }
            code = builder.toString();
        } while (codes.containsKey(code));
        ActivationCode issued = new ActivationCode(code, deviceId,
                System.currentTimeMillis() + codeLifetimeSeconds * 1000L);
        codes.put(code, issued);
        return issued;
    }

    /** The code as issued (any case), or null if it was never issued or is replaced. */
    ActivationCode code(String code) {
        return code == null ? null : codes.get(code.trim().toUpperCase());
    }

    /** Removes a code once a device has signed in with it. */
    void useCode(ActivationCode code) {
        codes.remove(code.code);
    }

    int codeLifetimeSeconds() {
        return codeLifetimeSeconds;
    }

    /** For tests only (no HTTP route): how long the codes issued from now on live. */
    public void setCodeLifetimeSeconds(int seconds) {
        codeLifetimeSeconds = seconds;
    }

    /** The account's subscription status: "new" (never paid) unless a test set another. */
    public String subscriptionStatus(String uId) {
        return subscriptionStatus.getOrDefault(uId, "new");
    }

    /** For tests only (no HTTP route): what the billing service would report for this account. */
    public void setSubscriptionStatus(String uId, String status) {
        subscriptionStatus.put(uId, status);
        activeTill.remove(uId);
    }

    /** For tests only (no HTTP route): a status with the end of its paid period (epoch seconds). */
    public void setSubscriptionStatus(String uId, String status, long activeTillSeconds) {
        setSubscriptionStatus(uId, status);
        activeTill.put(uId, activeTillSeconds);
    }

    /** The end of the account's paid period (epoch seconds), or null when none was reported. */
    public Long activeTill(String uId) {
        return activeTill.get(uId);
    }

    boolean subscriptionServiceUp() {
        return subscriptionServiceUp;
    }

    /** For tests only (no HTTP route): the billing service stops or starts answering. */
    public void setSubscriptionServiceUp(boolean up) {
        subscriptionServiceUp = up;
    }

    static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static String token(int length) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < length; i++) {
            builder.append(Character.forDigit(RANDOM.nextInt(16), 16));
        }
        return builder.toString();
    }
}
