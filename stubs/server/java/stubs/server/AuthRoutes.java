package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Stands in for the auth service (config assets.authNew.authdomain, served under /auth/) and the
 * subscription-status service (config assets.sms, served under /sms/smsv4/int/ps): device activation
 * codes (#111), sign-in with a code or with e-mail/mobile and password (#103), partner sign-in (#100),
 * and the entitlement status (#141). Accounts, sessions and codes live in Store.accounts().
 * The phone's side of code sign-in (ACTIVATE_PATH: code, e-mail and password) is an HTTP route that
 * the app never calls; a person or a test calls it while the TV polls.
 */
final class AuthRoutes {

    static final String ACTIVATION_CODE_PATH = "/auth/v2/get-device-activation-code.json";
    static final String LOGIN_PATH = "/auth/v2/login.json";
    static final String PARTNER_SIGN_IN_PATH = "/auth/v2/partner/sign-in.json";
    static final String ACTIVATE_PATH = "/auth/v2/activate-device.json";
    static final String SUBSCRIPTION_STATUS_PATH = "/sms/smsv4/int/ps/v1/vootKids/user/entitlement/status";

    private final Accounts accounts;
    private final java.util.function.Supplier<String> baseUrl;

    AuthRoutes(Accounts accounts, java.util.function.Supplier<String> baseUrl) {
        this.accounts = accounts;
        this.baseUrl = baseUrl;
    }

    /** #111: a new code for the device, with its lifetime and the polling interval. */
    BackendServer.Reply activationCode(Request request) {
        JsonObject body = body(request);
        String deviceId = body == null ? null : Accounts.text(body, "deviceId");
        if (isBlank(deviceId)) {
            return BackendServer.Reply.error(400, "api/failed", "deviceId is required");
        }
        Accounts.ActivationCode code = accounts.newCode(deviceId);
        JsonObject reply = new JsonObject();
        reply.addProperty("deviceActivationCode", code.code);
        reply.addProperty("expiresIn", accounts.codeLifetimeSeconds());
        reply.addProperty("pollingInterval", Accounts.POLLING_INTERVAL_SECONDS);
        reply.addProperty("url", baseUrl.get() + "/activate");
        return BackendServer.Reply.ok(reply);
    }

    /** The phone's step: the owner of a seed account approves a code shown on a TV. */
    BackendServer.Reply activate(Request request) {
        JsonObject body = body(request);
        if (body == null) {
            return BackendServer.Reply.error(400, "api/failed", "code, email and password are required");
        }
        JsonObject account = accounts.byEmailOrMobile(Accounts.text(body, "email"));
        if (!Accounts.passwordMatches(account, Accounts.text(body, "password"))) {
            return BackendServer.Reply.error(401, "auth/invalid-credentials", "The e-mail or password is incorrect.");
        }
        Accounts.ActivationCode code = accounts.code(Accounts.text(body, "code"));
        BackendServer.Reply invalid = checkCode(code);
        if (invalid != null) {
            return invalid;
        }
        code.approvedBy = Accounts.text(account, "uId");
        JsonObject reply = new JsonObject();
        reply.addProperty("activated", true);
        return BackendServer.Reply.ok(reply);
    }

    /** #103: with deviceActivationCode once a phone approved it, or with mobileOrEmail and password. */
    BackendServer.Reply login(Request request) {
        JsonObject body = body(request);
        if (body == null) {
            return BackendServer.Reply.error(400, "api/failed", "A request body is required");
        }
        if (body.has("deviceActivationCode")) {
            Accounts.ActivationCode code = accounts.code(Accounts.text(body, "deviceActivationCode"));
            BackendServer.Reply invalid = checkCode(code);
            if (invalid != null) {
                return invalid;
            }
            if (code.approvedBy == null) {
                return BackendServer.Reply.error(400, "auth/activation-pending", "The code is not activated yet.");
            }
            accounts.useCode(code);
            return BackendServer.Reply.ok(signedIn(accounts.byId(code.approvedBy)));
        }
        String login = Accounts.text(body, "mobileOrEmail");
        String password = Accounts.text(body, "password");
        if (isBlank(login) || isBlank(password)) {
            return BackendServer.Reply.error(400, "api/failed", "mobileOrEmail and password are required");
        }
        JsonObject account = accounts.byEmailOrMobile(login);
        if (!Accounts.passwordMatches(account, password)) {
            return BackendServer.Reply.error(401, "auth/invalid-credentials", "The e-mail or password is incorrect.");
        }
        return BackendServer.Reply.ok(signedIn(account));
    }

    /** #100: a partner's subscriber (partnerType, data.dsn) with the token the partner app gave. */
    BackendServer.Reply partnerSignIn(Request request) {
        JsonObject body = body(request);
        JsonObject data = body == null || !body.has("data") || !body.get("data").isJsonObject() ? null : body.getAsJsonObject("data");
        if (data == null || isBlank(Accounts.text(body, "partnerType")) || isBlank(Accounts.text(data, "token"))) {
            return BackendServer.Reply.error(400, "api/failed", "partnerType and data.token are required");
        }
        String externalId = Accounts.text(data, "dsn") != null ? Accounts.text(data, "dsn") : Accounts.text(data, "externalId");
        JsonObject account = accounts.byPartner(Accounts.text(body, "partnerType"), externalId);
        if (account == null || !Accounts.text(data, "token").equals(Accounts.text(account, "partnerToken"))) {
            return BackendServer.Reply.error(401, "auth/invalid-partner-token", "The partner token is not valid for this subscriber.");
        }
        return BackendServer.Reply.ok(signedIn(account));
    }

    /** #141: the status of the account signed in with the "accesstoken" header. */
    BackendServer.Reply subscriptionStatus(Request request) {
        if (!accounts.subscriptionServiceUp()) {
            return BackendServer.Reply.error(503, "api/failed", "The subscription service is not available.");
        }
        JsonObject account = accounts.byToken(request.header("accesstoken"));
        if (account == null) {
            return BackendServer.Reply.error(401, "auth/invalid-token", "The access token is missing or not valid.");
        }
        JsonObject reply = new JsonObject();
        String uId = Accounts.text(account, "uId");
        reply.addProperty("status", accounts.subscriptionStatus(uId));
        Long activeTill = accounts.activeTill(uId);
        if (activeTill != null) {
            JsonObject date = new JsonObject();
            date.addProperty("timeStamp", activeTill);
            reply.add("activeTillDate", date);
        }
        return BackendServer.Reply.ok(reply);
    }

    private static BackendServer.Reply checkCode(Accounts.ActivationCode code) {
        if (code == null) {
            return BackendServer.Reply.error(400, "auth/invalid-code", "The code is not valid.");
        }
        if (code.expired()) {
            return BackendServer.Reply.error(400, "auth/code-expired", "The code has expired.");
        }
        return null;
    }

    /** The sign-in answer the app's SignInResponse reads, for a new session of the account. */
    private JsonObject signedIn(JsonObject account) {
        Accounts.Session session = accounts.signIn(account);
        JsonObject token = new JsonObject();
        token.addProperty("accessToken", session.accessToken);
        token.addProperty("refreshToken", session.refreshToken);
        token.addProperty("expirationTime", session.expiresAtMillis / 1000);
        JsonObject reply = new JsonObject();
        reply.add("authToken", token);
        for (String name : new String[] {"uId", "kUserId", "householdId", "email", "mobile", "countryCode", "pin", "kToken", "kTokenId", "partnerType", "externalId"}) {
            if (account.has(name)) {
                reply.add(name, account.get(name));
            }
        }
        reply.addProperty("ks", session.accessToken);
        reply.addProperty("parentKs", session.accessToken);
        return reply;
    }

    private static JsonObject body(Request request) {
        try {
            JsonElement body = JsonParser.parseString(request.body);
            return body.isJsonObject() ? body.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }
}
