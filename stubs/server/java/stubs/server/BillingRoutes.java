package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stands in for the billing service of the billing-core library (com.billing.core.BillingApiService):
 * paths "/billing/{version}/{product}/...", products and their plans from data/billing.json, errors
 * in the library's shape {"error":{"id","message"}}, with its payment modes and offer codes. Unpaid:
 * every product's entitlement is "inactive" and orders are created "pending" and never paid, even
 * when a coupon covers the whole price; a store receipt (PUT order) can't be verified here. Only a
 * test's own call (setEntitlement) sets another status.
 */
public final class BillingRoutes {

    static final String PREFIX = "/billing/";

    private final JsonObject products;
    private final Map<String, String> entitlement = new HashMap<>();
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();

    BillingRoutes(Store store) {
        products = store.seed("billing").getAsJsonObject().getAsJsonObject("products");
    }

    /** For tests only: the entitlement status of a product (default "inactive"). */
    public void setEntitlement(String product, String status) {
        entitlement.put(product, status);
    }

    /** For tests: the orders created so far, by order id. */
    public Map<String, JsonObject> orders() {
        return orders;
    }

    BackendServer.Reply handle(Request request) {
        String[] part = request.path.substring(PREFIX.length()).split("/");
        if (part.length < 3 || !products.has(part[1])) {
            return error(404, "V404", "No such product");
        }
        String product = part[1];
        String call = request.method + " " + String.join("/", java.util.Arrays.copyOfRange(part, 2, part.length));
        if (call.equals("GET user/entitlement/status")) {
            JsonObject reply = new JsonObject();
            reply.addProperty("status", entitlement.getOrDefault(product, "inactive"));
            return BackendServer.Reply.ok(reply);
        }
        if (call.equals("GET subscriptions")) {
            JsonObject reply = new JsonObject();
            reply.add("results", products.getAsJsonObject(product).getAsJsonArray("plans").deepCopy());
            return BackendServer.Reply.ok(reply);
        }
        if (call.equals("POST order")) {
            return createOrder(product, details(request), null);
        }
        if (call.equals("POST promoCompleteOrder")) {
            return couponCompleteOrder(product, details(request));
        }
        if (call.equals("POST validateOfferCode")) {
            return validateOfferCode(product, details(request));
        }
        if (call.startsWith("GET subscriptions/") && part.length == 5 && part[4].equals("paymentModes")) {
            return paymentModes(product, part[3]);
        }
        if (request.method.equals("POST") && part.length == 4 && part[3].equals("cancellation")) {
            return cancel(details(request).get("purchaseTrxId"));
        }
        if (call.startsWith("GET order/") && part.length == 4) {
            JsonObject order = orders.get(part[3]);
            return order == null ? error(404, "V404", "No such order") : result(order);
        }
        if (call.startsWith("PUT order/") && part.length == 4) {
            return orders.containsKey(part[3]) ? error(400, "V402", "The receipt could not be verified")
                    : error(404, "V404", "No such order");
        }
        if (call.equals("GET transaction/list")) {
            JsonArray list = new JsonArray();
            for (JsonObject order : orders.values()) {
                if (plan(product, order.getAsJsonObject("details").get("subscriptionId")) != null) {
                    list.add(order.deepCopy());
                }
            }
            JsonObject reply = new JsonObject();
            reply.add("results", list);
            return BackendServer.Reply.ok(reply);
        }
        return error(404, "V404", "No such billing call: " + call);
    }

    /** The "details" object of a request body (the cancellation's body itself); empty when absent. */
    private static JsonObject details(Request request) {
        JsonElement body = request.body.isEmpty() ? new JsonObject() : JsonParser.parseString(request.body);
        if (!body.isJsonObject()) {
            return new JsonObject();
        }
        return body.getAsJsonObject().has("details") ? body.getAsJsonObject().getAsJsonObject("details")
                : body.getAsJsonObject();
    }

    /** The product's plan with that subscription id, or null. */
    private JsonObject plan(String product, JsonElement subscriptionId) {
        for (JsonElement each : products.getAsJsonObject(product).getAsJsonArray("plans")) {
            if (each.getAsJsonObject().get("subscriptionId").equals(subscriptionId)) {
                return each.getAsJsonObject();
            }
        }
        return null;
    }

    /** The product's offer code with that code, or null. */
    private JsonObject offerCode(String product, JsonElement code) {
        for (JsonElement each : products.getAsJsonObject(product).getAsJsonArray("offerCodes")) {
            if (each.getAsJsonObject().get("offerCode").equals(code)) {
                return each.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * A new order for a plan of the product, "pending" (unpaid); an unknown plan is refused. A
     * coupon's details (offerInfo) are kept on the order, which still isn't paid.
     */
    private BackendServer.Reply createOrder(String product, JsonObject details, JsonObject offerInfo) {
        JsonObject found = plan(product, details.get("subscriptionId"));
        if (found == null) {
            return error(400, "V400", "Please choose a plan");
        }
        JsonObject order = new JsonObject();
        order.addProperty("orderId", "order-" + (orders.size() + 1));
        JsonObject state = new JsonObject();
        state.add("subscriptionId", found.get("subscriptionId"));
        state.add("SKU", found.get("SKU"));
        state.addProperty("status", "pending");
        state.addProperty("pg_success", false);
        if (offerInfo != null) {
            state.addProperty("isOfferCodeValid", true);
            state.add("offercodeInfo", offerInfo);
        }
        order.add("details", state);
        orders.put(order.get("orderId").getAsString(), order);
        return result(order);
    }

    /** The price of the plan after the offer code's discount. */
    private BackendServer.Reply validateOfferCode(String product, JsonObject details) {
        JsonObject plan = plan(product, details.get("subscriptionId"));
        JsonObject offer = offerCode(product, details.get("offerCode"));
        if (plan == null) {
            return error(400, "V400", "Please choose a plan");
        }
        if (offer == null) {
            return error(400, "V400", "This coupon is not valid");
        }
        double price = plan.getAsJsonObject("price").get("amount").getAsDouble();
        int percent = offer.get("percent").getAsInt();
        JsonObject result = new JsonObject();
        result.add("pakageID", plan.get("subscriptionId"));
        result.addProperty("price", price);
        result.add("offerID", offer.get("offerID"));
        result.add("offerCode", offer.get("offerCode"));
        result.addProperty("discountedPrice", price * (100 - percent) / 100);
        result.addProperty("fullDiscount", percent == 100);
        result.add("packageDuration", plan.get("packageDuration"));
        result.add("durationType", plan.get("durationType"));
        JsonObject reply = new JsonObject();
        reply.add("result", result);
        return BackendServer.Reply.ok(reply);
    }

    /** Only a coupon that covers the whole price makes an order here, and that order stays pending. */
    private BackendServer.Reply couponCompleteOrder(String product, JsonObject details) {
        BackendServer.Reply validated = validateOfferCode(product, details);
        if (validated.status != 200) {
            return validated;
        }
        JsonObject offer = validated.body.getAsJsonObject().getAsJsonObject("result");
        if (!offer.get("fullDiscount").getAsBoolean()) {
            return error(400, "V400", "This coupon does not cover the whole price");
        }
        JsonObject info = new JsonObject();
        info.add("offerCode", offer.get("offerCode"));
        info.addProperty("discount", "100%");
        info.add("actualAmount", offer.get("price"));
        info.addProperty("totalAMount", 0.0);
        info.addProperty("fullDiscount", true);
        return createOrder(product, details, info);
    }

    /** The product's payment modes for a plan; freeTrial where the plan has a preview (trial) module. */
    private BackendServer.Reply paymentModes(String product, String subscriptionId) {
        JsonObject plan = plan(product, new JsonPrimitive(subscriptionId));
        if (plan == null) {
            return error(404, "V404", "No such plan");
        }
        JsonArray modes = products.getAsJsonObject(product).getAsJsonArray("paymentModes").deepCopy();
        JsonArray gateways = new JsonArray();
        for (JsonElement mode : modes) {
            mode.getAsJsonObject().addProperty("freeTrial", plan.has("previewModule"));
            if (!gateways.contains(mode.getAsJsonObject().get("paymentGateway"))) {
                gateways.add(mode.getAsJsonObject().get("paymentGateway"));
            }
        }
        JsonObject result = new JsonObject();
        result.add("paymentModes", modes);
        result.add("pgs", gateways);
        JsonArray results = new JsonArray();
        results.add(result);
        JsonObject reply = new JsonObject();
        reply.add("results", results);
        return BackendServer.Reply.ok(reply);
    }

    /** Cancels an order (any gateway): it is marked "cancelled"; an unknown order is refused. */
    private BackendServer.Reply cancel(JsonElement orderId) {
        JsonObject order = orderId == null ? null : orders.get(orderId.getAsString());
        if (order == null) {
            return error(404, "V404", "No such order");
        }
        order.getAsJsonObject("details").addProperty("status", "cancelled");
        JsonObject reply = new JsonObject();
        reply.add("purchaseTrxId", orderId);
        reply.addProperty("status", "cancelled");
        return BackendServer.Reply.ok(reply);
    }

    private static BackendServer.Reply result(JsonObject order) {
        JsonObject reply = new JsonObject();
        reply.add("result", order.deepCopy());
        return BackendServer.Reply.ok(reply);
    }

    private static BackendServer.Reply error(int status, String id, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("id", id);
        error.addProperty("message", message);
        JsonObject body = new JsonObject();
        body.add("error", error);
        return new BackendServer.Reply(status, body);
    }
}
