/*
 * setUp takes the test backend, prepares the device host and initialises BillingManager with the
 * backend's billing URL, version v1 and product kids before building a BillingClient. Each test
 * makes client calls whose callbacks, built by record, append one line per result: the
 * responseCode and a summary of the reply, or the failure id and message. Replies arrive
 * asynchronously, so awaitEvents drives DeviceHost.settle until enough lines exist. The order test
 * chains calls, taking the order id from the first line to fetch the order and the transaction
 * list.
 */
package com.billing.core;

import static org.junit.Assert.assertEquals;

import com.billing.core.model.BillingConfig;
import com.billing.core.model.createOrder.request.Details;
import com.billing.core.model.createOrder.request.PurchaseOrderRequestModel;
import com.billing.core.model.createOrder.response.PurchaseOrderResponseModel;
import com.billing.core.model.entitlement.Entitlement;
import com.billing.core.model.offercode.request.ValidateOfferCodeDetails;
import com.billing.core.model.offercode.request.ValidateOfferCodeRequest;
import com.billing.core.model.offercode.response.ValidateOfferCodeResponse;
import com.billing.core.model.subscritpion.Subscriptions;
import com.billing.core.model.transactions.Transaction;
import com.billing.core.util.ResultCallback;
import com.quanoza.tv.vootkids.testing.DeviceHost;
import com.quanoza.tv.vootkids.testing.TestBackend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.BackendServer;

/** The README's example calls (entitlement check, plan list), an order and a coupon, against the billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BillingExampleTest {

    private final List<String> events = new ArrayList<>();
    private BackendServer server;
    private BillingClient billing;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.get();
        DeviceHost.prepare();
        // As in the README: configure once, then build clients.
        BillingConfig config = new BillingConfig();
        config.setBaseURL(server.baseUrl() + "/billing/");
        config.setVersion("v1");
        config.setPATH_PRODUCT("kids");
        BillingManager.getInstance().init(config);
        billing = new BillingClient();
    }

    @After
    public void tearDown() {
        // Puts the kids entitlement back to inactive after each test, since
        // entitlementFollowsTheStatusATestSets turns it active and the first test expects
        // inactive.
        server.billing().setEntitlement("kids", "inactive");
    }

    private <T> ResultCallback<T> record(java.util.function.Function<T, String> what) {
        return new ResultCallback<T>() {
            @Override
            public void onSuccess(T result, int responseCode) {
                events.add(responseCode + " " + what.apply(result));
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
    }

    private void awaitEvents(int count) throws InterruptedException {
        // At most five settle rounds; if the lines still have not arrived the loop just ends and
        // the assertion shows the shortfall.
        for (int i = 0; i < 5 && events.size() < count; i++) {
            DeviceHost.settle();
        }
    }

    @Test
    public void entitlementIsInactiveAndPlansAreListed() throws Exception {
        // The entitlement call is awaited before the plan list is requested, so the two lines
        // arrive in a fixed order.
        billing.getUserEntitlement(this.<Entitlement>record(Entitlement::getStatus));
        awaitEvents(1);
        billing.getSubscriptionList(Collections.emptyMap(), this.<Subscriptions>record(plans -> plans.getResults().stream()
                .map(plan -> plan.getSubscriptionId() + " " + plan.getPrice().getAmount()).collect(Collectors.joining(", "))));
        awaitEvents(2);
        // The leading numbers are the responseCode values the client passed: 1 for the entitlement
        // and 2 for the plan list.
        assertEquals(List.of("1 inactive", "2 kids_monthly 99.0, kids_yearly 799.0"), events);
    }

    @Test
    public void entitlementFollowsTheStatusATestSets() throws Exception {
        server.billing().setEntitlement("kids", "active");
        billing.getUserEntitlement(this.<Entitlement>record(Entitlement::getStatus));
        awaitEvents(1);
        assertEquals(List.of("1 active"), events);
    }

    @Test
    public void anOrderIsCreatedButNeverPaid() throws Exception {
        Details details = new Details();
        details.setSubscriptionId("kids_monthly");
        PurchaseOrderRequestModel order = new PurchaseOrderRequestModel();
        order.setDetails(details);
        billing.createOrder(order, Collections.emptyMap(), this.<PurchaseOrderResponseModel>record(
                reply -> reply.getResult().getOrderId() + " " + reply.getResult().getDetails().getStatus()
                        + " " + reply.getResult().getDetails().isPgSuccess()));
        awaitEvents(1);
        // The first line holds 3, the order id, pending and false, so token 1 after splitting on
        // spaces is the order id.
        String orderId = events.get(0).split(" ")[1];
        billing.getOrderById(orderId, Collections.emptyMap(), this.<PurchaseOrderResponseModel>record(
                reply -> reply.getResult().getDetails().getSKU() + " " + reply.getResult().getDetails().getStatus()));
        awaitEvents(2);
        billing.getTransactionLists(this.<Transaction>record(list -> list.getResults().get(0).getOrderId()
                + " " + list.getResults().get(0).getDetails().getStatus()));
        awaitEvents(3);
        // Creating the order gives responseCode 3, status pending and no payment; fetching it
        // returns SKU kids.monthly, and the first transaction is the same order, still pending.
        assertEquals(List.of("3 " + orderId + " pending false", "2 kids.monthly pending", "2 " + orderId + " pending"),
                events);
    }

    @Test
    public void anUnknownCouponIsRefusedWithTheServerId() throws Exception {
        ValidateOfferCodeDetails details = new ValidateOfferCodeDetails();
        details.setSubscriptionId("kids_monthly");
        details.setOfferCode("NOSUCHCODE");
        ValidateOfferCodeRequest request = new ValidateOfferCodeRequest();
        request.setDetails(details);
        billing.validateCoupon(request, this.<ValidateOfferCodeResponse>record(reply -> "valid"));
        awaitEvents(1);
        assertEquals(List.of("failure V400 This coupon is not valid"), events);
    }

    @Test
    public void anOrderWithoutAPlanIsRefusedWithTheServerId() throws Exception {
        // An order with no Details is refused with id V400 and the server's message, so the
        // success mapper never runs.
        billing.createOrder(new PurchaseOrderRequestModel(), Collections.emptyMap(),
                this.<PurchaseOrderResponseModel>record(reply -> "order"));
        awaitEvents(1);
        assertEquals(List.of("failure V400 Please choose a plan"), events);
    }
}
