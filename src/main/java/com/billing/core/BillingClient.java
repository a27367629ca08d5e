/*
 * Wraps each billing endpoint in a method that takes a ResultCallback and returns a Disposable for
 * the running request. Each method creates its own handler, attaches the callback and builds the
 * request with the version and product from the shared config. It then hands both to one of two
 * subscribe helpers, and the handler turns the reply or error into calls on the callback.
 */
package com.billing.core;

import com.billing.core.model.BillingConfig;
import com.billing.core.model.cancel.CancelPurchaseTrxReqModel;
import com.billing.core.model.createOrder.request.PurchaseOrderRequestModel;
import com.billing.core.model.offercode.request.ValidateOfferCodeRequest;
import com.billing.core.model.request.UpdatePurchaseRequestModel;
import com.billing.core.util.ResultCallback;

import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Needs BillingManager.init first; while its component is null, construction throws
 * NullPointerException. The component hands the client its service and config in onClientReady.
 * Each call runs its endpoint on the io scheduler and reports to the callback on the main thread
 * through its handler (BillingClient$1..$10); the returned handler can be disposed.
 */
public class BillingClient {

    /**
     * Set by BillingManager's component during construction, and every endpoint method calls
     * through it.
     */
    private BillingApiService apiService;
    /**
     * Supplies the version and product path segments for every request, and is read at call time.
     */
    private BillingConfig config;

    /**
     * The component calls setApiService and setConfig synchronously here, so both fields are
     * filled by the time the constructor returns.
     */
    public BillingClient() {
        BillingManager.getInstance().getComponent().onClientReady(this);
    }

    public void setApiService(BillingApiService apiService) {
        this.apiService = apiService;
    }

    public void setConfig(BillingConfig config) {
        this.config = config;
    }

    /**
     * Runs the request on the io scheduler and delivers results on the main thread. subscribeWith
     * returns the same observer it was given, which is why that observer can be returned as the
     * Disposable.
     */
    private <T, O extends DisposableSingleObserver<T>> O subscribe(Single<T> single, O observer) {
        return single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(observer);
    }

    /**
     * Observable overload, used only by createOrder, whose endpoint returns an Observable and
     * whose handler is a DisposableObserver.
     */
    private <T, O extends DisposableObserver<T>> O subscribe(Observable<T> observable, O observer) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(observer);
    }

    /** Entitlement status; success code 1. */
    public Disposable getUserEntitlement(ResultCallback callback) {
        BillingClient$1 observer = new BillingClient$1();
        // The callback is set before subscribing because subscribing starts the request, and the
        // handler reads this field when a result arrives.
        observer.callback = callback;
        // Example: a config with version v2 and product p requests v2/p/user/entitlement/status.
        return subscribe(apiService.getUserEntitlement(config.getVersion(), config.getPATH_PRODUCT()), observer);
    }

    /** Plan list. */
    public Disposable getSubscriptionList(Map<String, String> headers, ResultCallback callback) {
        BillingClient$2 observer = new BillingClient$2();
        observer.callback = callback;
        // The headers pass unchanged to the endpoint's HeaderMap, one request header per entry.
        return subscribe(apiService.getSubscriptionList(config.getVersion(), config.getPATH_PRODUCT(), headers), observer);
    }

    /** Completes an order paid in full by a coupon. */
    public Disposable couponCompleteOrder(PurchaseOrderRequestModel request, ResultCallback callback) {
        BillingClient$3 observer = new BillingClient$3();
        observer.callback = callback;
        return subscribe(apiService.couponCompleteOrder(config.getVersion(), config.getPATH_PRODUCT(), request), observer);
    }

    public Disposable getTransactionLists(ResultCallback callback) {
        BillingClient$4 observer = new BillingClient$4();
        observer.callback = callback;
        return subscribe(apiService.getTransactionLists(config.getVersion(), config.getPATH_PRODUCT()), observer);
    }

    /** Sends a store receipt for the order. */
    public Disposable updateOrderDetailsToServer(String orderId, UpdatePurchaseRequestModel request,
                                                      Map<String, String> headers, ResultCallback callback) {
        BillingClient$5 observer = new BillingClient$5();
        observer.callback = callback;
        return subscribe(apiService.updateOrderDetailsToServer(config.getVersion(), config.getPATH_PRODUCT(), orderId,
                request, headers), observer);
    }

    /** Creates an order; success code 3. */
    public Disposable createOrder(PurchaseOrderRequestModel request, Map<String, String> headers,
                                       ResultCallback callback) {
        // BillingClient$6 is a DisposableObserver, so this call picks the Observable overload of
        // subscribe.
        BillingClient$6 observer = new BillingClient$6();
        observer.callback = callback;
        return subscribe(apiService.createOrder(config.getVersion(), config.getPATH_PRODUCT(), request, headers), observer);
    }

    public Disposable cancelTransaction(String gateway, CancelPurchaseTrxReqModel request, ResultCallback callback) {
        BillingClient$7 observer = new BillingClient$7();
        observer.callback = callback;
        // gateway passes through as the third path segment of the cancellation URL.
        return subscribe(apiService.cancelTransaction(config.getVersion(), config.getPATH_PRODUCT(), gateway, request), observer);
    }

    public Disposable validateCoupon(ValidateOfferCodeRequest request, ResultCallback callback) {
        BillingClient$8 observer = new BillingClient$8();
        observer.callback = callback;
        // The offer code request becomes the JSON body of the POST.
        return subscribe(apiService.validateCoupon(config.getVersion(), config.getPATH_PRODUCT(), request), observer);
    }

    public Disposable getOrderById(String orderId, Map<String, String> headers, ResultCallback callback) {
        BillingClient$9 observer = new BillingClient$9();
        observer.callback = callback;
        // orderId fills the order path segment, the same one that updateOrderDetailsToServer uses
        // with PUT.
        return subscribe(apiService.getOrderById(config.getVersion(), config.getPATH_PRODUCT(), orderId, headers), observer);
    }

    public Disposable getPaymentModes(String subscriptionId, Map<String, String> headers, ResultCallback callback) {
        BillingClient$10 observer = new BillingClient$10();
        observer.callback = callback;
        // subscriptionId becomes the path segment just before paymentModes.
        return subscribe(apiService.getPaymentModes(config.getVersion(), config.getPATH_PRODUCT(), subscriptionId, headers),
                observer);
    }
}
