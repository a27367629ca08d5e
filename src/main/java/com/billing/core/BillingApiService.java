/*
 * Declares the billing REST endpoints for Retrofit, which builds the implementation. BillingClient
 * calls each method and subscribes to the returned Single or Observable. Every path starts with a
 * version segment and a product segment, so one interface serves whatever version and product the
 * config names.
 */
package com.billing.core;

import com.billing.core.model.cancel.CancelPurchaseTrxReqModel;
import com.billing.core.model.cancel.CancelPurchaseTrxResponse;
import com.billing.core.model.createOrder.request.PurchaseOrderRequestModel;
import com.billing.core.model.createOrder.response.PurchaseOrderResponseModel;
import com.billing.core.model.entitlement.Entitlement;
import com.billing.core.model.offercode.request.ValidateOfferCodeRequest;
import com.billing.core.model.offercode.response.ValidateOfferCodeResponse;
import com.billing.core.model.request.UpdatePurchaseRequestModel;
import com.billing.core.model.subscritpion.PaymentModeResponse;
import com.billing.core.model.subscritpion.Subscriptions;
import com.billing.core.model.transactions.Transaction;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface BillingApiService {

    /**
     * Example: version v1 and product kids give GET v1/kids/user/entitlement/status relative to
     * the base URL. Retrofit URL-encodes path values, so a slash inside one does not add a
     * segment.
     */
    @GET("{version}/{product}/user/entitlement/status")
    Single<Entitlement> getUserEntitlement(
            @Path("version") String version,
            @Path("product") String product);

    /**
     * The caller supplies headers as a map, one request header per entry. Entitlement, transaction
     * list, coupon completion, cancellation and coupon validation take no per-call headers.
     */
    @GET("{version}/{product}/subscriptions")
    Single<Subscriptions> getSubscriptionList(
            @Path("version") String version,
            @Path("product") String product,
            @HeaderMap Map<String, String> header
    );

    /**
     * The POST body is the same PurchaseOrderRequestModel type that createOrder sends.
     */
    @POST("{version}/{product}/promoCompleteOrder")
    Single<PurchaseOrderResponseModel> couponCompleteOrder(
            @Path("version") String version,
            @Path("product") String product,
            @Body PurchaseOrderRequestModel purchaseOrderRequestModel);

    @GET("{version}/{product}/transaction/list")
    Single<Transaction> getTransactionLists(
            @Path("version") String version,
            @Path("product") String product
    );

    /**
     * Takes three path values: version, product and the subscription whose payment modes are
     * listed.
     */
    @GET("{version}/{product}/subscriptions/{subscriptionId}/paymentModes")
    Single<PaymentModeResponse> getPaymentModes(
            @Path("version") String version,
            @Path("product") String product,
            @Path("subscriptionId") String subscriptionId,
            @HeaderMap Map<String, String> header);

    /**
     * The only endpoint returning Observable instead of Single. Changing that changes the callback shape its
     * caller must implement.
     */
    @POST("{version}/{product}/order")
    Observable<PurchaseOrderResponseModel> createOrder(
            @Path("version") String version,
            @Path("product") String product,
            @Body PurchaseOrderRequestModel purchaseOrderRequestModel,
            @HeaderMap Map<String, String> header);

    /**
     * PUT to the same path that getOrderById reads with GET, carrying the update body and the
     * headers.
     */
    @PUT("{version}/{product}/order/{orderid}")
    Single<PurchaseOrderResponseModel> updateOrderDetailsToServer(
            @Path("version") String version,
            @Path("product") String product,
            @Path("orderid") String orderId,
            @Body UpdatePurchaseRequestModel updatePurchaseRequestModel,
            @HeaderMap Map<String, String> headers
    );

    @GET("{version}/{product}/order/{orderid}")
    Single<PurchaseOrderResponseModel> getOrderById(
            @Path("version") String version,
            @Path("product") String product,
            @Path("orderid") String orderId,
            @HeaderMap Map<String, String> headers);

    /**
     * gateway fills the third path segment, so one method serves cancellation on any gateway the
     * caller names.
     */
    @POST("{version}/{product}/{gateway}/cancellation")
    Single<CancelPurchaseTrxResponse> cancelTransaction(
            @Path("version") String version,
            @Path("product") String product,
            @Path("gateway") String gateway,
            @Body CancelPurchaseTrxReqModel cancelPurchaseTrxReqModel);

    /**
     * Sends the offer code request as the JSON body, converted by the Gson converter factory that
     * BillingManager registers.
     */
    @POST("{version}/{product}/validateOfferCode")
    Single<ValidateOfferCodeResponse> validateCoupon(
            @Path("version") String version,
            @Path("product") String product,
            @Body ValidateOfferCodeRequest validateOfferCodeRequest
    );
}
