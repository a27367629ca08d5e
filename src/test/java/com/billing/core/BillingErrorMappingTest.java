/*
 * Feeds errors straight into a BillingClient$1 handler whose callback field is set to a recorder,
 * and checks how the JSON error body maps to ResultCallback calls. A body with no error id, or an
 * error that is not an HttpException, becomes failure T01 with a fixed message. Id V500 produces
 * only onFinish, and another id such as V401 is passed on with the server's message. The last test
 * checks that Gson reads the uppercase SKU key into Details.
 */
package com.billing.core;

import static org.junit.Assert.assertEquals;

import com.billing.core.model.createOrder.request.Details;
import com.billing.core.util.ResultCallback;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.junit.Test;
import retrofit2.HttpException;
import retrofit2.Response;

public class BillingErrorMappingTest {

    private final List<String> events = new ArrayList<>();

    private final ResultCallback<Object> callback = new ResultCallback<Object>() {
        @Override
        public void onSuccess(Object result, int responseCode) {
            events.add("success " + responseCode);
        }

        @Override
        public void onFailure(String errorCode, String errorMessage) {
            events.add("failure " + errorCode + " " + errorMessage);
        }

        @Override
        public void onFinish() {
            events.add("finish");
        }
    };

    private static HttpException httpError(String body) {
        return new HttpException(Response.error(400,
                ResponseBody.create(MediaType.parse("application/json"), body)));
    }

    private void entitlementError(Throwable error) {
        BillingClient$1 handler = new BillingClient$1();
        handler.callback = callback;
        handler.onError(error);
    }

    @Test
    public void errorWithoutIdIsT01() {
        entitlementError(new RuntimeException("offline"));
        entitlementError(httpError("{}"));
        assertEquals("failure T01 Something went wrong. Please try again after sometime", events.get(0));
        // An offline exception and an empty JSON body give the identical failure line.
        assertEquals(events.get(0), events.get(1));
    }

    @Test
    public void v500EndsSilently() {
        entitlementError(httpError("{\"error\":{\"id\":\"V500\",\"message\":\"later\"}}"));
        // V500 yields onFinish as the first event, with no failure reported before it.
        assertEquals("finish", events.get(0));
    }

    @Test
    public void otherIdsArePassedOn() {
        entitlementError(httpError("{\"error\":{\"id\":\"V401\",\"message\":\"Not subscribed\"}}"));
        assertEquals("failure V401 Not subscribed", events.get(0));
    }

    @Test
    public void orderDetailsParseTheUppercaseSkuKey() {
        Details details = new Gson().fromJson("{\"SKU\":\"plan_1\",\"subscriptionId\":\"s1\"}", Details.class);
        assertEquals("plan_1", details.getSKU());
    }
}
