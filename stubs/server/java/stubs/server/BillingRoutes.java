package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stands in for the billing service of the billing-core library (com.billing.core.BillingApiService):
 * paths "/billing/{version}/{product}/...", products and their plans from data/billing.json, errors
 * in the library's shape {"error":{"id","message"}}. Unpaid: every product's entitlement is
 * "inactive" and orders are created "pending" and never paid; a store receipt (PUT order) can't be
 * verified here. Only a test's own call (setEntitlement) sets another status.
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
            return createOrder(product, request);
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
            JsonObject reply = new JsonObject();
            reply.add("results", new JsonArray());
            return BackendServer.Reply.ok(reply);
        }
        return error(404, "V404", "No such billing call: " + call);
    }

    /** A new order for a plan of the product, "pending" (unpaid); an unknown plan is refused. */
    private BackendServer.Reply createOrder(String product, Request request) {
        JsonElement body = request.body.isEmpty() ? new JsonObject() : JsonParser.parseString(request.body);
        JsonObject details = body.isJsonObject() && body.getAsJsonObject().has("details")
                ? body.getAsJsonObject().getAsJsonObject("details") : new JsonObject();
        String plan = details.has("subscriptionId") ? details.get("subscriptionId").getAsString() : null;
        JsonObject found = null;
        for (JsonElement each : products.getAsJsonObject(product).getAsJsonArray("plans")) {
            if (each.getAsJsonObject().get("subscriptionId").getAsString().equals(plan)) {
                found = each.getAsJsonObject();
            }
        }
        if (found == null) {
            return error(400, "V400", "Please choose a plan");
        }
        JsonObject order = new JsonObject();
        order.addProperty("orderId", "order-" + (orders.size() + 1));
        JsonObject state = new JsonObject();
        state.addProperty("subscriptionId", plan);
        state.add("SKU", found.get("SKU"));
        state.addProperty("status", "pending");
        state.addProperty("pg_success", false);
        order.add("details", state);
        orders.put(order.get("orderId").getAsString(), order);
        return result(order);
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
